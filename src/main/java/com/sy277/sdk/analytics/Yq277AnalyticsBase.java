/*
 * Each analytics adapter implements every event here. Through Yq277AnalyticsHelper, BaseSDK
 * reports a login with the username after a good SDK login. It reports an order only on an ok pay
 * answer, with the amount truncated to whole units.
 */
package com.sy277.sdk.analytics;

import android.app.Activity;

/**
 * The events each analytics adapter reports.
 */
public interface Yq277AnalyticsBase {
    void init(String channelId);

    void login(String userId);

    void register(String userId);

    void payOrder(int payMoney);

    void resume(Activity activity, String pageName);

    void pause(Activity activity, String pageName);

    void appKill();

    void createRole(String serverName);

    void passGate(String gateName);

    void roleLevelUp(String serverName, int level);

    void roleVipLevelUp(String serverName, int level);

    void consumeGameCoin(int gameCoinAmount, String itemName);

    void onOAID(String oaid);
}
