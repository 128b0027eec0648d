/*
 * Shows a confirm dialog whose positive button calls the listener with true; when showCancel is
 * set, a negative button calls it with false.
 */
package com.zenmeza.ycphotomasico.Util;

import android.app.AlertDialog;
import android.content.Context;

public class LayoutDialogUtil {

    public interface OnResultClickListener {
        void result(boolean isConfirm);
    }

    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showCancel,
                                      String cancelStr, String sureStr, OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sureStr, (dialog, which) -> listener.result(true));
        if (showCancel) {
            // Cancelling the dialog, which is possible only when cancelable is true, reaches
            // neither callback.
            builder.setNegativeButton(cancelStr, (dialog, which) -> listener.result(false));
        }
        builder.show();
    }
}
