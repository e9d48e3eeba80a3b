/*
 * Wraps GDTAction. init starts it with the helper's tencentAppId and tencentAppKey and the channel
 * id, marks isFinishInit, and logs a START_APP action. register and payOrder log actions with JSON
 * payloads, and onOAID sets the user unique id. The other events do nothing.
 */
package com.sy277.sdk.analytics;

import android.app.Activity;
import android.util.Log;

import com.qq.gdt.action.GDTAction;
import com.sy277.sdk.encrypt.RandomUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YqTencentAnalytics implements Yq277AnalyticsBase {


    @Override
    public void init(String channelId) {
        //广点通
        String tencentAppId = Yq277AnalyticsHelper.getInstance().tencentAppId;
        String tencentAppKey = Yq277AnalyticsHelper.getInstance().tencentAppKey;
        GDTAction.init(Yq277AnalyticsHelper.getInstance().application, tencentAppId, tencentAppKey, channelId);
        isFinishInit = true;
        //普通行为
        GDTAction.logAction("START_APP");
        Log.e("SDK","广点通初始化完成");
    }


    @Override
    public void register(String userId) {
        // 关键行为
        JSONObject registerJson = new JSONObject();
        try {
            // A null userId is sent as the string 0, so the accountID key is still present.
            registerJson.put("accountID", userId == null ? "0" : userId);
        } catch (JSONException ee) {
        }
        GDTAction.logAction("REGISTER", registerJson);
    }

    @Override
    public void payOrder(int payMoney) {
        // 关键行为
        JSONObject purchaseJson = new JSONObject();
        try {
            purchaseJson.put("amount", payMoney);
            // amount is payMoney unscaled. The order id is built from RandomUtil.getRandom(5) and
            // the current time in whole seconds, not from a caller-supplied order.
            purchaseJson.put("orderId", RandomUtil.getRandom(5) + System.currentTimeMillis() / 1000);
        } catch (JSONException ee) {
        }
        GDTAction.logAction("PURCHASE", purchaseJson);
    }

    @Override
    public void resume(Activity activity, String pageName) {

    }

    @Override
    public void onOAID(String oaid) {
        GDTAction.setUserUniqueId(oaid);
    }

    @Override
    public void pause(Activity activity, String pageName) {

    }

    @Override
    public void login(String userId) {

    }

    @Override
    public void appKill() {

    }

    @Override
    public void createRole(String serverName) {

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

    /**
     * Starts false and becomes true once GDTAction.init returns inside init, before START_APP is
     * logged.
     */
    boolean isFinishInit = false;
}
