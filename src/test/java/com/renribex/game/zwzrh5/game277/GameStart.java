/*
 * Launches MainActivity against a StandInServer and prints the login dialog's title and fields. It
 * then signs in with the account and password given as system properties and prints either the
 * refusal toast or the page the game view loaded. Last, it prints what was logged under the
 * analytics tags. Both server URLs are written before the activity is built, because the login
 * dialog comes up from the activity's setup. Every wait goes through TestSupport.await, so a
 * screen that never appears fails the run after about five seconds.
 */
package com.renribex.game.zwzrh5.game277;

import static com.renribex.sdkproxy.TestSupport.await;
import static com.renribex.sdkproxy.TestSupport.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renribex.sdkproxy.config.GameConfig;
import com.sy277.sdk.api.Constant;
import com.sy277.sdk.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The app's start on this machine, where Robolectric is the Android host; not one of the tests.
 * mvn test -Dtest=GameStart -Daccount=… -Dpassword=…
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        Constant.HTTP_URL = server.url();
        GameConfig.LOGIN_URL = server.url() + "c/login/";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        await(() -> ShadowDialog.getLatestDialog() != null);
        // The login layout is taken as the parent of the account field (android.R.id.text1). The
        // loop below casts every child of it to TextView, so a child of another kind would end the
        // run with a ClassCastException.
        ViewGroup login = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.text1).getParent();
        System.out.println("screen: " + shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        for (int i = 0; i < login.getChildCount(); i++) {
            TextView field = (TextView) login.getChildAt(i);
            // Text and hint are printed run together, with a null hint printed as nothing: an
            // empty field whose hint is h prints as [h].
            System.out.println("  [" + field.getText() + (field.getHint() == null ? "" : field.getHint()) + "]");
        }

        // The content view's first child is the X5 WebView, and getView() gives the
        // android.webkit.WebView under it, which is the view the Robolectric shadow reads loaded
        // URLs from.
        WebView gameView = (WebView) ((com.tencent.smtt.sdk.WebView)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getView();
        // A property that is not given is typed as an empty string.
        signIn(System.getProperty("account", ""), System.getProperty("password", ""));
        // The wait ends at whichever comes first, a loaded game page or a toast. If both are
        // present, the refusal is what gets printed, because the print below checks the toast
        // first.
        await(() -> shadowOf(gameView).getLastLoadedUrl() != null || ShadowToast.getTextOfLatestToast() != null);
        System.out.println(ShadowToast.getTextOfLatestToast() != null
                ? "sign-in refused: " + ShadowToast.getTextOfLatestToast()
                : "game page: " + shadowOf(gameView).getLastLoadedUrl());

        // Only entries under the tags the analytics SDK classes log with are printed.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            if (List.of("Umeng", "GismSDK", "GDTAction", "AppLog", "BaiduAction").contains(log.tag)) {
                System.out.println(log.tag + ": " + log.msg);
            }
        }
        server.stop();
    }
}
