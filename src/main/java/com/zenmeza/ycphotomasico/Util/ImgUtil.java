/*
 * Writes a bitmap as a full-quality PNG named name.png into the app's private files folder and
 * returns its absolute path, or null on an I/O error.
 */
package com.zenmeza.ycphotomasico.Util;

import android.graphics.Bitmap;

import com.zenmeza.ycphotomasico.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    //保存图片到应用目录，返回文件路径
    public static String saveBitmapToAppFile(Bitmap bitmap, String name) {
        // Reusing a name overwrites the earlier file.
        File file = new File(MyApp.getContext().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
