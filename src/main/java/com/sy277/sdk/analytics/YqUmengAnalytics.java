/*
 * Forwards the SDK's account, payment, role and page events to Umeng, reading the app key,
 * Application, debug flag and OAID callback from the shared Yq277AnalyticsHelper singleton. init
 * must run first, because it configures the UMConfigure and MobclickAgent state that the event
 * methods report through. Most event methods build a fresh string map and send it twice: once
 * under a plain name and once under the same name with a "__" prefix. A null role id or level name
 * is reported as "unknow".
 */
package com.sy277.sdk.analytics;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.HashMap;

public class YqUmengAnalytics implements Yq277AnalyticsBase {

    @Override
    public void init(String channel) {
        // The channel reaches Umeng as "C_" plus the given value in both preInit and init, so
        // channel "abc" is recorded as "C_abc".
        final String appkey=Yq277AnalyticsHelper.getInstance().umengKey;
        UMConfigure.preInit(Yq277AnalyticsHelper.getInstance().application, appkey, "C_" + channel);
        UMConfigure.init(Yq277AnalyticsHelper.getInstance().application, appkey, "C_" + channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The debug flag switches three settings together: in debug, logging is on and encryption
        // and event-process reporting are off, and release builds get the reverse.
        UMConfigure.setLogEnabled(Yq277AnalyticsHelper.getInstance().DEBUG);
        UMConfigure.setEncryptEnabled(!Yq277AnalyticsHelper.getInstance().DEBUG);
        UMConfigure.setProcessEvent(!Yq277AnalyticsHelper.getInstance().DEBUG);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setScenarioType(Yq277AnalyticsHelper.getInstance().application, MobclickAgent.EScenarioType.E_UM_GAME);



        // OAID 接口调用
        UMConfigure.getOaid(Yq277AnalyticsHelper.getInstance().application, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // A null OAID becomes an empty string, so both the optional yoc callback and the
                // helper's onOAID get a non-null value.
                if(oaid==null){
                    oaid="";
                }
                Log.e("UMENG_OAID",oaid);
                if (Yq277AnalyticsHelper.getInstance().yoc!=null){
                    Yq277AnalyticsHelper.getInstance().yoc.callback(oaid);
                }
                // The helper is notified after yoc, whether or not yoc is set.
                Yq277AnalyticsHelper.getInstance().onOAID(oaid);
            }
        });


        Log.e("SDK","友盟初始化完成");
    }

    /**
     * Left empty, because this class produces the OAID in init and passes it to the helper.
     */
    @Override
    public void onOAID(String oaid) {

    }

    @Override
    public void login(String account) {
        // The same "zh_" prefix goes into the profile sign-in and the userid parameter, so account
        // "42" is recorded as "zh_42".
        MobclickAgent.onProfileSignIn("zh_" + account);
        HashMap<String, String> paramsToLogin = new HashMap<>();
        paramsToLogin.put("userid", "zh_" + account);
        // "__login" carries the userid map, while "login" is sent without parameters; register
        // follows the same pattern.
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"__login", paramsToLogin);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"login");
    }

    @Override
    public void register(String userId) {
        HashMap<String, String> paramsToRegist = new HashMap<>();
        paramsToRegist.put("userid", "zh_" + userId);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"__register", paramsToRegist);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"register");
    }

    @Override
    public void payOrder(int amount) {
        // Payment is reported as two event pairs, finish_payment with an amount key and
        // um_plus_game_pay with a game_cash key, both holding the integer as text (600 becomes
        // "600"). Each pair shares one map object.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("amount", String.valueOf(amount));
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"finish_payment", params);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"__finish_payment", params);

        HashMap<String, String> gamePayParams = new HashMap<String, String>();
        gamePayParams.put("game_cash", String.valueOf(amount));
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"um_plus_game_pay", gamePayParams);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"__um_plus_game_pay", gamePayParams);

    }

    @Override
    public void createRole(String roleId) {
        HashMap<String, String> paramsToCreateRole = new HashMap<>();
        paramsToCreateRole.put("role_id",  roleId ==null?"unknow": roleId);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"create_role", paramsToCreateRole);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"__create_role", paramsToCreateRole);
    }

    @Override
    public void consumeGameCoin(int amount, String goodItem) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("amount_amount", String.valueOf(amount));
        params.put("game_item", goodItem);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"um_plus_game_use", params);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"__um_plus_game_use", params);
    }

    @Override
    public void passGate(String gateName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("game_level", gateName ==null?"unknow": gateName);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"um_plus_game_level", params);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"__um_plus_game_level", params);
    }

    @Override
    public void roleLevelUp(String roleId, int level) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("role_id", roleId ==null?"unknow": roleId);
        params.put("level", String.valueOf(level));
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"role_level_up", params);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"__role_level_up", params);
    }

    @Override
    public void roleVipLevelUp(String roleId, int level) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("role_id", roleId ==null?"unknow": roleId);
        params.put("vip_level", String.valueOf(level));
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"role_vip_level_up", params);
        MobclickAgent.onEvent(Yq277AnalyticsHelper.getInstance().application,"__role_vip_level_up", params);
    }

    @Override
    public void resume(Activity activity, String name) {
        // Only named page tracking is handled. A call with a non-null activity, or with no name,
        // does nothing, so matching onPageStart and onPageEnd calls depend on callers passing a
        // null activity and the same name to resume and pause.
        if (activity == null && name != null) {
            MobclickAgent.onPageStart(name);
            Log.e("UMENG","resume : " + name);
        }
    }

    @Override
    public void pause(Activity activity, String name) {
        if (activity == null && name != null) {
            MobclickAgent.onPageEnd(name);
            Log.e("UMENG","pause : " + name);
        }

    }

    @Override
    public void appKill() {
        // Reports process termination to Umeng through the shared Application.
        MobclickAgent.onKillProcess(Yq277AnalyticsHelper.getInstance().application);
    }

}
