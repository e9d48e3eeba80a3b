/*
 * Builds a full-screen X5 web view, starts the X5 preload service, then initialises the SDK proxy
 * from a JSON asset and starts its login once init succeeds. The login listener moves each answer
 * onto the UI thread. There, an open login loads the game page, and other outcomes show a toast or
 * blank the page. Back runs the SDK's exit flow before the activity finishes. Resume, pause and
 * stop are forwarded to SY277SDK.
 */
package com.renribex.game.zwzrh5.game277;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renribex.game.zwzrh5.game277.service.X5CorePreLoadService;
import com.renribex.game.zwzrh5.game277.util.AndroidBug5497Workaround;
import com.renribex.sdkproxy.GameApi;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.sy277.sdk.core.SY277SDK;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The game shell: the channel's login, then the game page in the X5 web view.
 */
public class MainActivity extends Activity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view is the whole content and the target of every later page load, so it must
        // exist before any SDK callback can reach the listener.
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(mWebView);
        AndroidBug5497Workaround.assistActivity(this);
        startService(new Intent(this, X5CorePreLoadService.class));

        // mLoginListener is an instance field initialised at construction, before onCreate runs,
        // so it is already set when this success callback starts the login.
        GameApi.getInstance().sdkInit(this, readChanelConfig(), new SdkInitListener() {
            @Override
            public void onSucceed(Context context) {
                GameApi.getInstance().sdkLogin(MainActivity.this, mLoginListener, true);
            }
        });
    }

    private ChanelConfig readChanelConfig() {
        // try-with-resources closes the asset stream. A missing or unreadable chanel_config.json
        // becomes an IllegalStateException, which stops onCreate before any SDK call.
        try (Reader reader = new InputStreamReader(getAssets().open("chanel_config.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ChanelConfig.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // GameApi calls these from the game login's network thread.
    private final SdkLoginListener mLoginListener = new SdkLoginListener() {
        @Override
        public void onLoginSuccess(final AuthEntity authEntity, final String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A closed game shows the server's openContent text instead of loading
                    // anything.
                    if (authEntity.isOpen()) {
                        // The answer is a JSON string of the game page's address.
                        mWebView.loadUrl(new Gson().fromJson(result, String.class));
                    } else {
                        Toast.makeText(MainActivity.this, authEntity.getOpenContent(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Override
        public void onError(final int code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, "登录失败：" + code, Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onLoginBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Blanking the page stops the old session's game while the user signs in
                    // again.
                    mWebView.loadUrl("about:blank");
                }
            });
        }
    };

    @Override
    public void onBackPressed() {
        // finish only follows a confirmed exit; on cancel the activity keeps running unchanged.
        GameApi.getInstance().sdkExit(new SdkExitListener() {
            @Override
            public void onExit(Activity activity) {
                finish();
            }

            @Override
            public void cancelExit() {
            }
        }, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These three forwards are the only lifecycle events this activity passes to SY277SDK,
        // each after the framework's own handling.
        SY277SDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SY277SDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SY277SDK.getInstance().onStop(this);
    }
}
