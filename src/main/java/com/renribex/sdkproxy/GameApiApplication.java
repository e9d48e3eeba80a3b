/*
 * Forwards the application's create and terminate events to the SY277SDK singleton for its
 * application-level setup and teardown.
 */
package com.renribex.sdkproxy;

import android.app.Application;

import com.sy277.sdk.core.SY277SDK;

public class GameApiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // app启动时初始化
        // 此方法会在 Application 的 onCreate 中调用
        SY277SDK.getInstance().onApplicationCreate(this);

    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        SY277SDK.getInstance().onAppTerminate();
    }
}
