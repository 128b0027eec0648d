// Stand-in for the picker SDK: a list dialog of the pictures in the public Pictures folder.
package com.youyi.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class YYChoseSDK {

    private final Context mContext;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> mResult, boolean isSuccess);

        void onCancel();
    }

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    public void chosePic(boolean showCamera, int count, OnSelectListener listener) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String[] names = dir.list((folder, name) -> name.matches("(?i).+\\.(png|jpe?g|webp|bmp|gif)"));
        if (names == null || names.length == 0) {
            listener.onResult(new ArrayList<>(), false);
            return;
        }
        Arrays.sort(names);
        new AlertDialog.Builder(mContext)
                .setTitle("选择图片")
                .setItems(names, (dialog, which) -> {
                    Photo photo = new Photo();
                    photo.path = new File(dir, names[which]).getAbsolutePath();
                    listener.onResult(new ArrayList<>(Arrays.asList(photo)), true);
                })
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
