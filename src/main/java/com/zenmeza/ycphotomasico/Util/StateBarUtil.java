/*
 * Helpers for content drawn under the status bar: immersive makes the bar transparent and lays the
 * window's content beneath it, and setPadding moves a view down by the bar's height.
 */
package com.zenmeza.ycphotomasico.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StateBarUtil {

    //透明状态栏，内容延伸到状态栏下
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    //顶部增加状态栏高度的内边距
    public static void setPadding(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        // The height is added to the existing top padding, so calling this twice on the same view
        // doubles the shift.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
