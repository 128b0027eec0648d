// Stand-in for the text-mosaic editor SDK: decodes the picture and mosaics it whole.
package com.youyi.yymasicotextsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.youyi.yymosaicviewlibrary.SDK.YYMosaicViewSDK;

public class YYMasicoTextSDK {

    private static final YYMasicoTextSDK mInstance = new YYMasicoTextSDK();

    public interface OnColorChangedListener {
        void onColorChanged(boolean isSuccess, Bitmap bitmap);
    }

    public static YYMasicoTextSDK getInstance() {
        return mInstance;
    }

    public void start(Context context, String imagePath, OnColorChangedListener listener) {
        YYMosaicViewSDK.getInstance().startMarkByBitmap(context, BitmapFactory.decodeFile(imagePath), listener::onColorChanged);
    }
}
