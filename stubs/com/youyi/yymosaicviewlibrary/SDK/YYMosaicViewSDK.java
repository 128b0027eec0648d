// Stand-in for the mosaic view SDK: mosaics the whole picture, and holds the mosaic routine that
// the other editor stand-ins share.
package com.youyi.yymosaicviewlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.Arrays;

public class YYMosaicViewSDK {

    private static final YYMosaicViewSDK mInstance = new YYMosaicViewSDK();

    public interface OnMarkListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }

    public static YYMosaicViewSDK getInstance() {
        return mInstance;
    }

    public void startMarkByBitmap(Context context, Bitmap bitmap, OnMarkListener listener) {
        if (bitmap == null) {
            listener.result(false, null);
        } else {
            listener.result(true, mosaic(bitmap, null, 0));
        }
    }

    // A copy of the bitmap whose area (null: all of it) is covered with square blocks of size
    // pixels (0: a twentieth of the shorter side), each filled with its area's average colour.
    public static Bitmap mosaic(Bitmap bitmap, Rect area, int size) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (area == null) {
            area = new Rect(0, 0, out.getWidth(), out.getHeight());
        }
        if (size <= 0) {
            size = Math.max(2, Math.min(out.getWidth(), out.getHeight()) / 20);
        }
        for (int y = area.top; y < area.bottom; y += size) {
            for (int x = area.left; x < area.right; x += size) {
                int w = Math.min(size, area.right - x), h = Math.min(size, area.bottom - y);
                int[] pixels = new int[w * h];
                out.getPixels(pixels, 0, w, x, y, w, h);
                long a = 0, r = 0, g = 0, b = 0;
                for (int c : pixels) {
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                }
                int n = pixels.length;
                Arrays.fill(pixels, Color.argb((int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n)));
                out.setPixels(pixels, 0, w, x, y, w, h);
            }
        }
        return out;
    }
}
