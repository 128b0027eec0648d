/*
 * Activities built on this class add themselves to MyApp's list on creation and remove themselves
 * on destruction, so MyApp.exit() can finish them.
 */
package com.zenmeza.ycphotomasico.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.zenmeza.ycphotomasico.AD.MyApp;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().mActivityList.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().mActivityList.remove(this);
    }
}
