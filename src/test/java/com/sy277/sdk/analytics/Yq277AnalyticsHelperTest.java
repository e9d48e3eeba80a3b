/*
 * Runs Yq277AnalyticsHelper.preInit with JSON configs on a fresh helper. Through the lines each
 * analytics class logs under its tag, it checks which SDKs a config enables and what each event
 * passes on to them. The Before method puts a newly constructed helper into the static mHelper
 * field, so flags set by one test's config never reach the next test.
 */
package com.sy277.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * preInit(app, json) on a helper that no config has touched: the plain Application here does not
 * run the app's own preInit from the asset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Yq277AnalyticsHelperTest {
    private Application app;
    private Yq277AnalyticsHelper helper;

    @Before
    public void newHelper() throws Exception {
        // The constructor is private, so reflection builds the helper and stores it where
        // getInstance reads it.
        Constructor<Yq277AnalyticsHelper> constructor = Yq277AnalyticsHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = Yq277AnalyticsHelper.class.getDeclaredField("mHelper");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
        helper = Yq277AnalyticsHelper.getInstance();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * True when any line logged under the tag contains the text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void aConfigEnablesTheSdksWhoseKeysAreGivenAndEventsReachEachOfThem() {
        // An entry is enabled only when it has the keys its SDK needs. umeng without appKey,
        // tencent without appKey and bytedance without appId stay off, while uc with appId and
        // appName and baidu with appId and appKey go on. The bare string "broken" is not an
        // object, yet the entries after it are still read.
        helper.preInit(app, "[{\"sdkName\":\"umeng\"},"
                + "{\"sdkName\":\"uc\",\"appId\":\"uc1\",\"appName\":\"g277\"},"
                + "{\"sdkName\":\"tencent\",\"appId\":\"gdt1\"},"
                + "\"broken\","
                + "{\"sdkName\":\"bytedance\",\"appName\":\"g277\"},"
                + "{\"sdkName\":\"baidu\",\"appId\":\"7\",\"appKey\":\"bd1\"}]");
        assertFalse(helper.isAddUmeng);
        assertTrue(helper.isAddUc);
        assertFalse(helper.isAddTencent);
        assertFalse(helper.isAddByteDance);
        assertTrue(helper.isAddBaiDu);

        // register reaches only the enabled SDKs: the GismSDK and BaiduAction tags get it, while
        // the tags of the three disabled ones stay empty.
        helper.register("u1");
        assertTrue(logged("GismSDK", "onEvent register {success=true, type=app, uid=u1}"));
        assertTrue(logged("BaiduAction", "logAction REGISTER"));
        assertTrue(ShadowLog.getLogsForTag("Umeng").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("GDTAction").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AppLog").isEmpty());
    }

    @Test
    public void umengAndUcEventsCarryTheirArguments() {
        helper.preInit(app, "[{\"sdkName\":\"umeng\",\"appKey\":\"um1\"},"
                + "{\"sdkName\":\"uc\",\"appId\":\"uc1\",\"appName\":\"g277\"}]");
        // Traced through the log: account p1 becomes userid zh_p1 for Umeng, and payOrder(600)
        // shows as amount=600 and game_cash=600. consumeGameCoin(30, "sword") gives
        // amount_amount=30 and game_item=sword for Umeng, and amount=30 under GismSDK. roleLevelUp
        // gives Umeng level=7, and roleVipLevelUp gives Umeng vip_level=3 and GismSDK level=3.
        helper.login("p1");
        helper.register("p2");
        helper.payOrder(600);
        helper.consumeGameCoin(30, "sword");
        helper.roleLevelUp("r1", 7);
        helper.roleVipLevelUp("r1", 3);
        assertTrue(logged("Umeng", "onProfileSignIn zh_p1"));
        assertTrue(logged("Umeng", "__login {userid=zh_p1}"));
        assertTrue(logged("Umeng", "__register {userid=zh_p2}"));
        assertTrue(logged("Umeng", "__finish_payment {amount=600}"));
        assertTrue(logged("Umeng", "__um_plus_game_pay {game_cash=600}"));
        assertTrue(logged("Umeng", "amount_amount=30"));
        assertTrue(logged("Umeng", "game_item=sword"));
        assertTrue(logged("Umeng", "level=7"));
        assertTrue(logged("Umeng", "vip_level=3"));
        assertTrue(logged("GismSDK", "amount=30"));
        assertTrue(logged("GismSDK", "level=3"));
    }

    @Test
    public void umengsOaidReachesTheCallbackAndEveryAdapter() {
        // The OAID the Umeng path obtains is expected to equal the ANDROID_ID written here, so the
        // checks compare against oaid1.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "oaid1");
        String[] received = new String[1];
        // The callback is registered before preInit, so it is in place when the id arrives.
        helper.setYoc(oaid -> received[0] = oaid);
        helper.preInit(app, "[{\"sdkName\":\"umeng\",\"appKey\":\"um1\"},"
                + "{\"sdkName\":\"tencent\",\"appId\":\"gdt1\",\"appKey\":\"gdtkey\"},"
                + "{\"sdkName\":\"baidu\",\"appId\":\"7\",\"appKey\":\"bd1\"}]");
        // The id reaches the callback and the adapters through the main looper, so the looper is
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("oaid1", received[0]);
        assertTrue(logged("GDTAction", "setUserUniqueId oaid1"));
        assertTrue(logged("BaiduAction", "setOaid oaid1"));
    }
}
