// Stand-in for the view SDK's toast helper.
package com.youyi.yyviewsdklibrary.Dialog.util;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {

    public static void err(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.warn, msg);
    }
}
