// Stand-in for the view SDK's entry point: popup, toasts and the signing check.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {

    private static final YYSDK mInstance = new YYSDK();
    private static Context mContext;

    public enum YToastEnum {
        warn
    }

    public static YYSDK getInstance() {
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    // A plain toast, whatever the kind.
    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    // No signing key exists here: the check always refuses.
    public boolean isRightSign(SignEnum sign) {
        return false;
    }

    public void showPopup(Activity activity, String[] items, int[] icons, View anchor, OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), items[item.getItemId()]);
            return true;
        });
        popupMenu.show();
    }
}
