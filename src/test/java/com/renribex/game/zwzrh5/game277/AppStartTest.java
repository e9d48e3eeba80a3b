/*
 * Robolectric tests of the app start. The first checks that each analytics adapter wrote log lines
 * under its own tag. The second runs MainActivity against a local server from SDK login to the
 * loaded game page.
 */
package com.renribex.game.zwzrh5.game277;

import static com.renribex.sdkproxy.TestSupport.await;
import static com.renribex.sdkproxy.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.renribex.game.zwzrh5.game277.service.X5CorePreLoadService;
import com.renribex.sdkproxy.TestSupport;
import com.renribex.sdkproxy.config.GameConfig;
import com.sy277.sdk.api.Constant;
import com.sy277.sdk.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theApplicationRegistersTheAnalyticsAdaptersTheAssetEnables() {
        // Each adapter must have logged at least once under its tag. The tag doubles as the
        // assertion message, so a failure names the silent adapter.
        for (String sdk : new String[]{"Umeng", "GismSDK", "GDTAction", "AppLog", "BaiduAction"}) {
            assertFalse(sdk, ShadowLog.getLogsForTag(sdk).isEmpty());
        }
    }

    @Test
    public void theLauncherSignsInAndLoadsTheGamePage() throws Exception {
        // Starts from a fresh process state so singletons and static config from other tests do
        // not leak in.
        TestSupport.newProcess();
        StandInServer server = new StandInServer();
        // Both the SDK server and the game login point at the local server, so the whole flow runs
        // without outside network.
        Constant.HTTP_URL = server.url();
        GameConfig.LOGIN_URL = server.url() + "c/login/";
        // setup drives create, start and resume, so onCreate has already started the preload
        // service and asked for SDK init by the next line.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(X5CorePreLoadService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        signIn("ivan", "pw");
        com.tencent.smtt.sdk.WebView gameView = (com.tencent.smtt.sdk.WebView)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The X5 view wraps a platform WebView here, and the loaded address is read through that
        // inner view's shadow.
        WebView shownView = (WebView) gameView.getView();
        // The page loads only after the login answers arrive on the main thread, so the test polls
        // before reading the last URL.
        await(() -> shadowOf(shownView).getLastLoadedUrl() != null);
        server.stop();
        // The uid differs per run, so everything after uid= is cut before comparing, e.g.
        // game?uid=42 becomes game?uid=.
        assertEquals(server.url() + "game?uid=", shadowOf(shownView).getLastLoadedUrl().replaceAll("uid=.*", "uid="));
    }
}
