/*
 * Prepares the X5 web core on the IntentService worker thread. On Android O and later, onCreate
 * first makes the service a foreground service with its own notification channel. Each intent then
 * calls initX5Web, which pre-initializes the core only when it is not yet initialized, applies the
 * TBS settings map and starts the X5 environment with a callback that does nothing.
 */
package com.renribex.game.zwzrh5.game277.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.renribex.sgj2.g277.R;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * @Description:后台初始化X5 Web
 */
public class X5CorePreLoadService extends IntentService {

    private static final String TAG = "X5CorePreLoadService";

    /**
     * IntentService uses this name for its worker thread, and TAG is reused below as the
     * notification channel name.
     */
    public X5CorePreLoadService(){
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26 a notification needs a channel, so the channel is created before the
        // notification is built; IMPORTANCE_NONE keeps notifications in it out of the shade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getPackageName()+".service";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, TAG, NotificationManager.IMPORTANCE_NONE);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle("启动X5")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build();
            // Calling this in onCreate puts the service in the foreground before any intent is
            // handled; id 2 identifies this notification.
            startForeground(2, notification);
        }
    }

    private void initX5Web(Context context) {
        // When the core already reports itself initialized, preInit is skipped and the setup goes
        // straight to the settings and environment init.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(context, null);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", false);
        // The loader options are applied before initX5Environment, so they are in place when that
        // init starts.
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(context, preInitCallback); // 设置X5初始化完成的回调接口
    }

    // X5内核初始化接口
    QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
        // Both callbacks are empty, so nothing in the app waits on or reacts to the end of the X5
        // init.
        @Override
        public void onCoreInitFinished() {
        }

        @Override
        public void onViewInitFinished(boolean b) {
        }
    };

    @Override
    protected void onHandleIntent(Intent intent) {
        // This runs on the worker thread, and IntentService stops itself once no intents remain,
        // which leads to onDestroy.
        initX5Web(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the foreground notification posted in onCreate.
            stopForeground(true);
        } else {
            stopSelf();
        }
    }
}
