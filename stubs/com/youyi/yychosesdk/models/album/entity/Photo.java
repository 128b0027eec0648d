// Stand-in for the picker SDK's photo entry.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;
}
