/*
 * Application object that keeps itself in a static field for global context lookup, initialises
 * YYSDK in onCreate, and holds the open-activity list that BaseActivity maintains so exit() can
 * finish each registered screen.
 */
package com.zenmeza.ycphotomasico.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    private static MyApp mInstance;
    //打开的页面，由BaseActivity登记
    public final List<Activity> mActivityList = new ArrayList<>();

    public static Context getContext() {
        return mInstance;
    }

    public static MyApp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        YYSDK.getInstance().init(this);
    }

    //关闭所有页面
    public void exit() {
        // A copy is looped so removals from mActivityList while activities finish cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
