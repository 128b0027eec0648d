// Stand-in for the face-cover SDK's cover kinds.
package com.youyi.yyfacecoverview;

public enum CoverType {
    Mosaic
}
