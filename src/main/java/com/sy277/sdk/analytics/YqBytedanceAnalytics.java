/*
 * Wraps AppLog and GameReportHelper. init builds an InitConfig from the helper's toutiaoAppId and
 * toutiaoAppName plus the channel chosen in preInit, then starts AppLog with the shared
 * Application. Login, register, purchase, role creation and level-up become GameReportHelper
 * events, and resume and pause go to AppLog when an activity is given. The other events do
 * nothing.
 */
package com.sy277.sdk.analytics;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;

public class YqBytedanceAnalytics implements Yq277AnalyticsBase {
    @Override
    public void init(String channelId) {
        //初始化头条激活
        String toutiaoAppId = Yq277AnalyticsHelper.getInstance().toutiaoAppId;
        String toutiaoAppName = Yq277AnalyticsHelper.getInstance().toutiaoAppName;
        // The channel gets a channel_ prefix, so a channelId of 42 becomes channel_42. channelId
        // is the HumeSDK channel or, when that is empty, tgid.
        final InitConfig config = new InitConfig(toutiaoAppId, "channel_" + channelId);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setAutoStart(true);
        config.setAppName(toutiaoAppName);
        config.setImeiEnable(true);
        AppLog.init(Yq277AnalyticsHelper.getInstance().application, config);
        Log.e("SDK","头条始化完成");
    }


    @Override
    public void login(String userId) {
        GameReportHelper.onEventLogin("mobile", true);
    }

    @Override
    public void register(String userId) {
        GameReportHelper.onEventRegister("mobile", true);
    }

    @Override
    public void payOrder(int payMoney) {
        // The current time in milliseconds, as a string, fills the third argument, and the
        // currency argument is the ¥ sign. payMoney is passed unscaled, unlike YqBaiduAnalytics,
        // which multiplies it by 100.
        GameReportHelper.onEventPurchase("platform", "coin", System.currentTimeMillis() + "", payMoney, "alipay", "\u00a5", true, 1);
    }

    @Override
    public void createRole(String serverName) {
        GameReportHelper.onEventCreateGameRole(serverName);
    }

    @Override
    public void roleLevelUp(String serverName, int level) {
        // Only level is reported; serverName is not sent.
        GameReportHelper.onEventUpdateLevel(level);
    }

    @Override
    public void resume(Activity activity, String pageName) {
        // Null activities are skipped rather than passed to AppLog; the same guard applies in
        // pause.
        if (activity != null) {
            AppLog.onResume(activity);
        }
    }

    @Override
    public void pause(Activity activity, String pageName) {
        if (activity != null) {
            AppLog.onPause(activity);
        }
    }

    @Override
    public void appKill() {

    }

    @Override
    public void onOAID(String oaid) {

    }

    @Override
    public void passGate(String gateName) {

    }

    @Override
    public void roleVipLevelUp(String serverName, int level) {

    }

    @Override
    public void consumeGameCoin(int gameCoinAmount, String itemName) {

    }
}
