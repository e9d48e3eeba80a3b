/*
 * Wraps BaiduAction. init configures it from the helper's baiduAppId, baiduAppKey, DEBUG flag and
 * Application. login, register, payOrder and createRole log named actions, and onOAID passes the
 * OAID through. The remaining events have empty bodies.
 */
package com.sy277.sdk.analytics;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;

import org.json.JSONException;
import org.json.JSONObject;

public class YqBaiduAnalytics implements Yq277AnalyticsBase {
    @Override
    public void init(String channelId) {
        //百度
        String baiduAppId = Yq277AnalyticsHelper.getInstance().baiduAppId;
        String baiduAppKey = Yq277AnalyticsHelper.getInstance().baiduAppKey;
        BaiduAction.setPrintLog(Yq277AnalyticsHelper.getInstance().DEBUG);
        // baiduAppId must be a decimal int string; otherwise Integer.parseInt throws
        // NumberFormatException, which propagates out of init, registerAnalytics and preInit.
        BaiduAction.init(Yq277AnalyticsHelper.getInstance().application, Integer.parseInt(baiduAppId), baiduAppKey);
        BaiduAction.setActivateInterval(Yq277AnalyticsHelper.getInstance().application, 30);
        BaiduAction.setPrivacyStatus(1);
        Log.e("SDK","百度初始化完成");
    }


    @Override
    public void login(String userId) {
        BaiduAction.logAction("LOGIN");
    }

    @Override
    public void register(String userId) {
        BaiduAction.logAction("REGISTER");
    }

    @Override
    public void payOrder(int payMoney) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as payMoney times 100, so 6 becomes 600. The multiply is int arithmetic, so
            // values above 21474836 wrap around.
            jsonObject.put("purchase_money", payMoney * 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaiduAction.logAction("PURCHASE", jsonObject);
    }

    @Override
    public void createRole(String serverName) {
        BaiduAction.logAction("CREATE_ROLE");
    }

    @Override
    public void onOAID(String oaid) {
        BaiduAction.setOaid(oaid);
    }

    @Override
    public void resume(Activity activity, String pageName) {

    }

    @Override
    public void pause(Activity activity, String pageName) {

    }

    @Override
    public void appKill() {

    }

    @Override
    public void passGate(String gateName) {

    }

    @Override
    public void roleLevelUp(String serverName, int level) {

    }

    @Override
    public void roleVipLevelUp(String serverName, int level) {

    }

    @Override
    public void consumeGameCoin(int gameCoinAmount, String itemName) {

    }
}
