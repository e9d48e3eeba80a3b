/*
 * Wraps GismSDK. init builds a GismConfig from the helper's ucAppId and ucAppName, the shared
 * Application and the channel id, then reports the app launch. Every game event except resume,
 * pause and onOAID becomes a Gism event. Each is either a typed register, pay, role or upgrade
 * event, or a custom event with an action name and key-value pairs, and appKill reports app exit.
 */
package com.sy277.sdk.analytics;

import android.app.Activity;
import android.util.Log;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;

public class YqUcAnalytics implements Yq277AnalyticsBase {

    @Override
    public void init(String channelId) {
        //UC
        String ucAppId = Yq277AnalyticsHelper.getInstance().ucAppId;
        String ucAppName = Yq277AnalyticsHelper.getInstance().ucAppName;
        GismSDK.init(GismConfig.newBuilder(Yq277AnalyticsHelper.getInstance().application).appID(ucAppId).appName(ucAppName).appChannel(channelId).build());
        // Launch is reported right after init, so it is sent once for each registration of this
        // wrapper.
        GismSDK.onLaunchApp();
        Log.e("SDK","UC初始化完成");
    }

    @Override
    public void resume(Activity activity, String pageName) {

    }

    @Override
    public void pause(Activity activity, String pageName) {

    }

    @Override
    public void login(String userId) {
        // Login is sent as a custom login action carrying uid.
        GismSDK.onEvent(GismEventBuilder.onCustomEvent()
                .action("login")
                .putKeyValue("uid", userId)
                .build());
    }

    @Override
    public void register(String userId) {
        // Success is fixed at true; this method has no path for reporting a failed registration.
        GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                .isRegisterSuccess(true)
                .registerType("app")
                .putKeyValue("uid", userId)
                .build());
    }

    @Override
    public void payOrder(int payMoney) {
        // payMoney is passed as is, without the times-100 scaling that YqBaiduAnalytics applies.
        GismSDK.onEvent(GismEventBuilder.onPayEvent()
                .isPaySuccess(true)
                .payAmount(payMoney)
                .build());
    }

    @Override
    public void createRole(String serverName) {
        // The serverName argument is the value stored under roleId.
        GismSDK.onEvent(GismEventBuilder.onRoleEVent()
                .putKeyValue("roleId",serverName)
                .build());
    }

    @Override
    public void consumeGameCoin(int gameCoinAmount, String itemName) {
        GismSDK.onEvent(GismEventBuilder.onCustomEvent()
                .action("consume")
                .putKeyValue("amount",gameCoinAmount)
                .putKeyValue("name",itemName)
                .build());
    }

    @Override
    public void passGate(String gateName) {
        GismSDK.onEvent(GismEventBuilder.onCustomEvent()
                .action("pass_gate")
                .putKeyValue("name",gateName)
                .build());
    }

    @Override
    public void roleLevelUp(String serverName, int level) {
        // Level-up uses the typed upgrade event, while VIP level-up below uses a custom
        // vip_upgrade action; both carry serverName as roleId.
        GismSDK.onEvent(GismEventBuilder.onUpgradeEvent()
                .level(level)
                .putKeyValue("roleId",serverName)
                .build());
    }

    @Override
    public void roleVipLevelUp(String serverName, int level) {
        GismSDK.onEvent(GismEventBuilder.onCustomEvent()
                .action("vip_upgrade")
                .putKeyValue("roleId",serverName)
                .putKeyValue("level",level)
                .build());
    }

    @Override
    public void appKill() {
        // Reached when the helper's appKill passes the call to each wrapper; it reports app exit
        // to GismSDK.
        GismSDK.onExitApp();
    }

    @Override
    public void onOAID(String oaid) {

    }
}
