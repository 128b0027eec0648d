// Stand-in for the face-cover SDK (no served package detects faces off a device): the skin-toned
// pixels stand for the face, and their bounding box is mosaicked.
package com.youyi.yyfacecoverview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.youyi.yymosaicviewlibrary.SDK.YYMosaicViewSDK;

public class YYFaceCoverSDK {

    private static final YYFaceCoverSDK mInstance = new YYFaceCoverSDK();

    public interface OnFaceBitmapListener {
        void onResult(boolean isSuccess, Bitmap bitmap);
    }

    public static YYFaceCoverSDK getInstance() {
        return mInstance;
    }

    public void coverFace(Bitmap bitmap, CoverType type, int size, OnFaceBitmapListener listener) {
        Rect face = bitmap == null ? null : findSkin(bitmap);
        if (face == null) {
            listener.onResult(false, null);
        } else {
            listener.onResult(true, YYMosaicViewSDK.mosaic(bitmap, face, size));
        }
    }

    // Bounding box of the skin-toned pixels (a common RGB rule), or null when there are none.
    private static Rect findSkin(Bitmap bitmap) {
        Rect box = new Rect();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                if (r > 95 && g > 40 && b > 20 && r - Math.min(g, b) > 15 && r - g > 15 && r > b) {
                    box.union(x, y, x + 1, y + 1);
                }
            }
        }
        return box.isEmpty() ? null : box;
    }
}
