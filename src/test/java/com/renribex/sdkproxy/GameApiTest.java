/*
 * Exercises GameApi and SY277SDK against one StandInServer shared by the whole class, covering
 * login, game-login errors, a failed init, payment, the floats, play-time reporting and exit.
 * Before each test, TestSupport.newProcess resets the SDK singletons and the shared server's
 * per-test settings are cleared. Both URLs are then pointed back at that server, a fresh Activity
 * is built, and sdkInit runs with the chanel_config.json asset. Outcomes come back through the
 * login and pay listeners into events, auth and rawAnswer. The tests wait on these with
 * TestSupport.await, which idles the main looper while it waits.
 */
package com.renribex.sdkproxy;

import static com.renribex.sdkproxy.TestSupport.await;
import static com.renribex.sdkproxy.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renribex.sdkproxy.config.GameConfig;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.sy277.sdk.api.Constant;
import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.server.StandInServer;
import com.sy277.sdk.ui.Yq277FloatView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GameApi's jobs as the game calls them, through SY277SDK and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GameApiTest {
    /**
     * Started once before the first test and stopped after the last. The tests change its trialUrl
     * and closedNotice, and read the orders, certifications and play time it records.
     */
    private static StandInServer server;

    private Activity activity;
    /**
     * Callbacks append here in the order they arrive. The copy-on-write list lets the test thread
     * read it while another thread adds to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private boolean initSucceeded;
    /**
     * Set by onLoginSuccess, as rawAnswer is. Both are volatile so that a write from another
     * thread is seen by the await loop on the test thread.
     */
    private volatile AuthEntity auth;
    private volatile String rawAnswer;

    /**
     * Records a success in auth and rawAnswer, and an error or a return to login as a string in
     * events. One list therefore shows both the kind and the order of non-success outcomes.
     */
    private final SdkLoginListener loginListener = new SdkLoginListener() {
        @Override
        public void onLoginSuccess(AuthEntity authEntity, String result) {
            rawAnswer = result;
            auth = authEntity;
        }

        @Override
        public void onError(int code) {
            events.add("error " + code);
        }

        @Override
        public void onLoginBack() {
            events.add("loginBack");
        }
    };

    /**
     * Turns the pay outcome into "paid", or into "payError " followed by the message, in events.
     */
    private final SdkPayListener payListener = new SdkPayListener() {
        @Override
        public void paySucess() {
            events.add("paid");
        }

        @Override
        public void payError(String msg) {
            events.add("payError " + msg);
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initGameApi() throws Exception {
        TestSupport.newProcess();
        // The shared server keeps these between tests, so a trial URL or closed notice set by one
        // test would otherwise carry into the next.
        server.trialUrl = null;
        server.closedNotice = null;
        // Two tests point these URLs at other servers, so every test starts from the shared server
        // again.
        Constant.HTTP_URL = server.url();
        GameConfig.LOGIN_URL = server.url() + "c/login/";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChanelConfig config = new Gson().fromJson(
                new InputStreamReader(activity.getAssets().open("chanel_config.json")), ChanelConfig.class);
        GameApi.getInstance().sdkInit(activity, config, context -> initSucceeded = true);
    }

    /**
     * Opens the login dialog, signs in with password "pw", and waits until either the login
     * succeeded or a listener reported something else. await fails the test after about five
     * seconds with neither.
     */
    private void login(String account) throws Exception {
        GameApi.getInstance().sdkLogin(activity, loginListener, true);
        signIn(account, "pw");
        await(() -> auth != null || !events.isEmpty());
    }

    @Test
    public void sdkInitPutsTheChannelConfigIntoGameConfig() {
        // The three ids are the ones held in the chanel_config.json asset read in initGameApi.
        assertEquals("1001", GameConfig.APPID);
        assertEquals("4001", GameConfig.CHANNEL_GAMEID);
        assertEquals("277", GameConfig.CHANNEL_ID);
        assertTrue(initSucceeded);
    }

    @Test
    public void sdkLoginRefusesAnEmptyFieldThenSignsInAndLogsIntoTheGame() throws Exception {
        GameApi.getInstance().sdkLogin(activity, loginListener, true);
        // With an empty account the dialog refuses locally: the toast 请输入账号和密码 shows and the same
        // dialog stays open.
        Dialog dialog = signIn("", "pw");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // signIn finds the same still-open dialog and types into it again.
        signIn("alice", "pw");
        await(() -> auth != null);
        assertFalse(dialog.isShowing());
        // The game uid given to the game is also kept in GameConfig.UID, and the channel matches
        // GameConfig.CHANNEL_ID from the asset.
        assertEquals(GameConfig.UID, auth.getGameUid());
        assertFalse(auth.getGameUid().isEmpty());
        assertEquals("2001", auth.getGameid());
        assertEquals("277", auth.getChannel());
        assertTrue(auth.isOpen());
        assertTrue(rawAnswer.contains("accesstoken"));
        // isFloatShow gives 1 while the game float shows and 2 once it is hidden, as the float
        // test also checks. No trial float is added, because the server's trialUrl is null here.
        assertEquals(1, SY277SDK.getInstance().isFloatShow());
        assertFalse(Yq277FloatView.isAddTrialFloat);
        // alice is not certified: the certification page opens
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // startsWith is used because the page URL may carry more after the user name.
        assertTrue(page.getDataString().startsWith(server.url() + Constant.CERTIFICATION_PAGE + "?username=alice"));
    }

    @Test
    public void aClosedNoticeGivesAClosedAuthEntity() throws Exception {
        // With a closed notice the login still succeeds, but the AuthEntity reports closed and
        // carries the notice text.
        server.closedNotice = "maintenance";
        login("bob");
        assertFalse(auth.isOpen());
        assertEquals("maintenance", auth.getOpenContent());
    }

    @Test
    public void aTokenTheGameLoginServerDidNotIssueGivesOnErrorMinusOne() throws Exception {
        // The game login goes to a second server that never saw the token the shared server
        // issued. The only outcome is therefore onError(-1), with no success.
        StandInServer otherServer = new StandInServer();
        GameConfig.LOGIN_URL = otherServer.url() + "c/login/";
        login("dave");
        otherServer.stop();
        assertEquals(Collections.singletonList("error -1"), events);
    }

    @Test
    public void aFailedInitGivesOnErrorMinusOneAndTheNextSdkLoginInitsAgain() throws Exception {
        // A server stopped at once leaves a URL nothing listens on, so the init request fails.
        // sdkLogin then reports onError(-1) and never shows the login dialog.
        StandInServer stoppedServer = new StandInServer();
        Constant.HTTP_URL = stoppedServer.url();
        stoppedServer.stop();
        GameApi.getInstance().sdkLogin(activity, loginListener, true);
        await(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("error -1"), events);
        assertFalse(TestSupport.loginDialogShowing());

        // Back on the working server, the next sdkLogin inits again before it shows the dialog,
        // and the login then succeeds.
        Constant.HTTP_URL = server.url();
        GameApi.getInstance().sdkLogin(activity, loginListener, true);
        signIn("ivan", "pw");
        await(() -> auth != null);
    }

    @Test
    public void sdkPayPriceIsUnpaidUntilTheOrderIsMarkedPaid() throws Exception {
        login("erin");
        CommonPay pay = new CommonPay();
        pay.setPrice("6.00");
        pay.setTxid("T-erin");
        pay.setSubject("60 gems");
        // The first call comes before the order is paid. The server records the order under its
        // txid, and the listener gets "payError unpaid".
        GameApi.getInstance().sdkPayPrice(pay, payListener, activity);
        await(() -> !events.isEmpty());
        assertEquals("payError unpaid", events.get(0));
        // The price string is sent as a number, so "6.00" is stored as "6.0".
        assertEquals("6.0", server.orders.get("T-erin").get("amount"));

        // Once the order is marked paid, asking again with the same txid reports paid. The
        // purchase event logged under BaiduAction carries the 6.00 price as 600.
        server.markPaid("T-erin");
        GameApi.getInstance().sdkPayPrice(pay, payListener, activity);
        await(() -> events.size() == 2);
        assertEquals("paid", events.get(1));
        assertTrue(ShadowLog.getLogsForTag("BaiduAction").stream()
                .anyMatch(log -> log.msg.contains("PURCHASE") && log.msg.contains("600")));

        // The price is parsed on the calling thread, so an unparsable one throws out of
        // sdkPayPrice itself instead of reaching payError.
        pay.setPrice("six");
        assertThrows(NumberFormatException.class,
                () -> GameApi.getInstance().sdkPayPrice(pay, payListener, activity));
    }

    @Test
    public void theGameFloatOpensTheUserCenterWhoseAccountSwitchGoesBackToLogin() throws Exception {
        login("frank");
        SY277SDK sdk = SY277SDK.getInstance();
        sdk.hideGameFloat();
        assertEquals(2, sdk.isFloatShow());
        sdk.showGameFloat();
        assertEquals(1, sdk.isFloatShow());

        // The game float's button carries the text 277. Clicking it opens the user-center dialog,
        // whose message names the signed-in account.
        floatButton("277").performClick();
        AlertDialog userCenter = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(userCenter).getMessage().toString().contains("frank"));
        // The positive button switches accounts. Once the main looper runs, the game receives
        // onLoginBack and the login dialog is open again.
        userCenter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("loginBack"), events);
        assertTrue(TestSupport.loginDialogShowing());
    }

    @Test
    public void theTrialFloatShowsWhenTheSdkHasATrialAndOpensItsPage() throws Exception {
        server.trialUrl = server.url() + "trial";
        // grace is certified, so no certification page is started. The click starts the trial page
        // directly, so it is read without waiting.
        server.markCertified("grace");
        login("grace");
        assertTrue(Yq277FloatView.isAddTrialFloat);
        floatButton("试玩").performClick();
        // grace is certified, so the trial page is the only one opened
        Intent trial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trial.getAction());
        assertEquals(server.url() + "trial", trial.getDataString());
    }

    @Test
    public void playTimeIsReportedWhileNotPausedOnly() throws Exception {
        login("heidi");
        // Advancing the main looper's clock by 60 s runs the play-time timer. The report reaches
        // the server on its own schedule, so await waits for the count to become 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> server.playedSeconds("heidi") == 60);

        // the whole app goes to the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // ActivityManager is made to list the app's own process as cached, that is, in the
        // background, and onPause is called as well.
        process.processName = activity.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        SY277SDK.getInstance().onPause(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Gives any report sent during the second 60 s time to reach the server before the count
        // is checked. The count must still be 60.
        Thread.sleep(300);
        assertEquals(60, server.playedSeconds("heidi"));
    }

    @Test
    public void sdkExitAsksAndAnswersTheExitListener() {
        SdkExitListener exitListener = new SdkExitListener() {
            @Override
            public void onExit(Activity activity) {
                events.add("exit");
            }

            @Override
            public void cancelExit() {
                events.add("cancel");
            }
        };
        // Each sdkExit shows a new AlertDialog: the positive button answers onExit and the
        // negative one answers cancelExit. The idle runs anything the clicks posted before the
        // order of events is checked.
        GameApi.getInstance().sdkExit(exitListener, activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameApi.getInstance().sdkExit(exitListener, activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("exit", "cancel"), events);
    }

    /**
     * Finds a float by its label. It looks at each Yq277FloatView in the decor view, takes that
     * view's first child as the button, and compares texts with contentEquals because getText
     * gives a CharSequence. A missing float fails the test with an AssertionError.
     */
    private View floatButton(String word) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof Yq277FloatView) {
                TextView button = (TextView) ((ViewGroup) decor.getChildAt(i)).getChildAt(0);
                if (word.contentEquals(button.getText())) {
                    return button;
                }
            }
        }
        throw new AssertionError("no float " + word);
    }
}
