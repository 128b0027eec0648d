// Stand-in for the permission SDK: checks the storage-read permission, and asks the system for it
// when it is missing.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class YYPerUtils {

    public static void sdMIThree(Activity activity, String reason, OnPerListener listener) {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "");
        } else {
            activity.requestPermissions(new String[]{permission}, 1);
            listener.result(false, reason);
        }
    }
}
