/*
 * Every request goes through post, which adds appid, gameid, pf and tgid and signs the sorted form
 * with md5. It sends the form with OkHttp and brings the parsed answer back to the main thread,
 * where isOk and message read state and msg. init must run first, because it stores the ids and
 * activity that post uses. login stores the username and token that userForm sends. After each
 * good login, a main-thread timer reports play time every minute until the user switches account
 * in the user center.
 */
package com.sy277.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sy277.sdk.analytics.Yq277AnalyticsHelper;
import com.sy277.sdk.api.Constant;
import com.sy277.sdk.callback.SY277Callback;
import com.sy277.sdk.model.PayParams;
import com.sy277.sdk.model.SDKModel;
import com.sy277.sdk.utils.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The channel SDK's flows: init, login, pay, real-name check and play time against the SDK server,
 * and the exit, user center and trial page on the game's activity.
 */
public abstract class BaseSDK implements Fcm277Interface {
    /**
     * Both the timer period and the seconds reported per tick, so each report claims exactly the
     * interval that passed: 60 seconds every 60000 ms.
     */
    private static final int PLAY_TIME_SECONDS = 60;

    /**
     * While true, no play time is reported.
     */
    protected boolean isPause;
    /**
     * Set by init and resume. post reads the tgid through it, and getUserCertification opens the
     * certification page from it.
     */
    protected Activity gameActivity;

    private boolean debug;
    /**
     * Every flow answer calls this unconditionally, so it must be registered before init.
     */
    private SY277Callback callback;
    private String appid;
    private String gameid;
    private String appkey;
    /**
     * username and token stay null until a good login; post sends a null field as an empty value.
     */
    private String username;
    private String token;

    /**
     * One client for all requests, so OkHttp can reuse connections across calls.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Every answer and every play-time tick runs through this handler, so callbacks and field
     * writes after a request happen on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract String getSDKTag();

    public abstract String getSignKey();

    public abstract String getPf();

    public abstract String getAESKey();

    public abstract String getKefuInfo();

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void registerCallback(SY277Callback callback) {
        this.callback = callback;
    }

    public void onApplicationCreate(Application application) {
        Yq277AnalyticsHelper.getInstance().preInit(application);
    }

    public void onAppTerminate() {
        Yq277AnalyticsHelper.getInstance().appKill();
    }

    public void resume(Activity activity) {
        gameActivity = activity;
    }

    public void init(Activity activity, String appid, String gameid, String appkey) {
        this.gameActivity = activity;
        this.appid = appid;
        this.gameid = gameid;
        this.appkey = appkey;
        // The form starts empty; post adds the shared fields. onInit gets false and the
        // network-error text when the request fails.
        post(Constant.INIT, new TreeMap<String, String>(), new ServerAnswer() {
            @Override
            public void onAnswer(JSONObject json) {
                if (isOk(json)) {
                    // A missing data object becomes the text null, which Gson reads as null, and
                    // SDKModel then keeps an empty SDKInfo.
                    SDKModel.getInstance().setSDKInfo(new Gson().fromJson(
                            String.valueOf(json.optJSONObject("data")), SDKModel.SDKInfo.class));
                }
                callback.onInit(isOk(json), message(json));
            }
        });
    }

    public void login(final Activity activity) {
        // The dialog cannot be cancelled, so it closes only after the server accepts the
        // credentials.
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("277 登录");
        dialog.setCancelable(false);
        final EditText account = new EditText(activity);
        // The framework ids give each view a stable id, so it can save its state across recreation
        // and be found by id.
        account.setId(android.R.id.text1);
        account.setHint("账号");
        final EditText password = new EditText(activity);
        password.setId(android.R.id.text2);
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button loginButton = new Button(activity);
        loginButton.setId(android.R.id.button1);
        loginButton.setText("登录");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        layout.addView(loginButton);
        dialog.setContentView(layout);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account is trimmed; the password is sent exactly as typed.
                final String name = account.getText().toString().trim();
                String pwd = password.getText().toString();
                // Either field empty stops here with a short toast and no request.
                if (name.isEmpty() || pwd.isEmpty()) {
                    Toast.makeText(activity, "请输入账号和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> form = new TreeMap<>();
                form.put("username", name);
                form.put("password", pwd);
                post(Constant.LOGIN, form, new ServerAnswer() {
                    @Override
                    public void onAnswer(JSONObject json) {
                        // A rejected or failed request keeps the dialog open and shows the
                        // server's msg, or the network-error text when nothing usable came back.
                        if (!isOk(json)) {
                            Toast.makeText(activity, message(json), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        dialog.dismiss();
                        // username is stored before the callback and timer, so userForm already
                        // has it for the first play-time report.
                        username = name;
                        token = json.optJSONObject("data").optString("token");
                        callback.onLogin(true, username, token, message(json));
                        onLogin();
                        Yq277AnalyticsHelper.getInstance().login(username);
                        // Removing first keeps a single timer when the user logs in again, e.g.
                        // after switching account. The first report comes 60 seconds after login.
                        mainHandler.removeCallbacks(playTime);
                        mainHandler.postDelayed(playTime, PLAY_TIME_SECONDS * 1000L);
                    }
                });
            }
        });
        dialog.show();
    }

    public void pay(Activity activity, final PayParams params) {
        Map<String, String> form = new TreeMap<>();
        // Every PayParams field goes as text; post turns null strings into empty values.
        form.put("extendsinfo", params.extendsinfo);
        form.put("username", params.username);
        form.put("token", params.token);
        form.put("serverid", params.serverid);
        // String.valueOf of the float, e.g. 6.0f is sent as 6.0.
        form.put("amount", String.valueOf(params.amount));
        form.put("role_id", params.role_id);
        form.put("role_name", params.role_name);
        form.put("product_name", params.product_name);
        form.put("servername", params.servername);
        form.put("out_trade_no", params.out_trade_no);
        post(Constant.PAY, form, new ServerAnswer() {
            @Override
            public void onAnswer(JSONObject json) {
                if (isOk(json)) {
                    // Only an ok answer is counted, and the cast truncates, e.g. 6.5 is reported
                    // as 6.
                    Yq277AnalyticsHelper.getInstance().payOrder((int) params.amount);
                }
                callback.onPay(isOk(json), message(json));
            }
        });
    }

    /**
     * Asks the server whether the user is certified; an uncertified user gets the certification
     * page.
     */
    public void getUserCertification() {
        // Sends the stored username and token, which go as empty values before login.
        post(Constant.GET_USER_CERTIFICATION, userForm(), new ServerAnswer() {
            @Override
            public void onAnswer(JSONObject json) {
                // Only an ok answer with certified equal to 0 opens the page. Any other value, a
                // failed request, or no game activity does nothing.
                if (isOk(json) && json.optJSONObject("data").optInt("certified") == 0 && gameActivity != null) {
                    // The page is on the same server as the requests, with username and token
                    // appended as encoded query parameters.
                    Uri page = Uri.parse(serverUrl() + Constant.CERTIFICATION_PAGE).buildUpon()
                            .appendQueryParameter("username", username)
                            .appendQueryParameter("token", token)
                            .build();
                    gameActivity.startActivity(new Intent(Intent.ACTION_VIEW, page));
                }
            }
        });
    }

    /**
     * Reports the played seconds every PLAY_TIME_SECONDS while the game is not paused.
     */
    private final Runnable playTime = new Runnable() {
        @Override
        public void run() {
            // A paused tick sends nothing but still reschedules, so reporting resumes on the first
            // tick after isPause clears.
            if (!isPause) {
                Map<String, String> form = userForm();
                form.put("time", String.valueOf(PLAY_TIME_SECONDS));
                // Passing no answer makes post discard the reply.
                post(Constant.UPDATE_USER_GAME_ONLINE, form, null);
            }
            // Rescheduling itself keeps the timer alive until login or goToUserCenter removes it.
            mainHandler.postDelayed(this, PLAY_TIME_SECONDS * 1000L);
        }
    };

    /**
     * orientation: 0 landscape, 1 portrait.
     */
    public void exit(Activity activity, int orientation) {
        // Each button only reports to the registered callback; the activity is not finished here.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(true, "exit");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(false, "cancel");
                    }
                })
                .show();
    }

    public void goToTrialPage(Activity activity) {
        // Opens the trialUrl that init stored, through whichever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(SDKModel.getInstance().getSDKInfo().getTrialUrl())));
    }

    public void goToUserCenter(final Activity activity) {
        String info = "账号：" + username;
        // The service line appears only when the subclass returns a non-null getKefuInfo.
        if (getKefuInfo() != null) {
            info += "\n客服：" + getKefuInfo();
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户中心")
                .setMessage(info)
                .setPositiveButton("切换账号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The timer stops before logout is reported and the login dialog reopens;
                        // the next good login starts it again.
                        mainHandler.removeCallbacks(playTime);
                        callback.onUserLogout();
                        login(activity);
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }

    private Map<String, String> userForm() {
        // A fresh sorted map each time, so a caller can add fields such as time without affecting
        // later forms.
        Map<String, String> form = new TreeMap<>();
        form.put("username", username);
        form.put("token", token);
        return form;
    }

    private String serverUrl() {
        // A null or empty HTTP_URL falls back to the first entry of HTTP_URLS. The start test sets
        // HTTP_URL to point every request at its local server.
        return TextUtils.isEmpty(Constant.HTTP_URL) ? Constant.HTTP_URLS[0] : Constant.HTTP_URL;
    }

    /**
     * Answers see a null json both for transport failures and for bodies that are not JSON.
     */
    private interface ServerAnswer {
        /**
         * json is null when the request failed.
         */
        void onAnswer(JSONObject json);
    }

    private static boolean isOk(JSONObject json) {
        // optString gives an empty string for a missing state, so only an exact ok counts.
        return json != null && "ok".equals(json.optString("state"));
    }

    private static String message(JSONObject json) {
        // A null json means the request failed or the body was not JSON; otherwise a missing msg
        // yields an empty string.
        return json == null ? "网络错误" : json.optString("msg");
    }

    /**
     * Posts the form with appid, gameid, pf, tgid and its sign; the answer reaches the main thread.
     */
    private void post(String path, Map<String, String> fields, final ServerAnswer answer) {
        // Copying into a new TreeMap sorts the fields by name, which fixes the sign order, and
        // leaves the caller's map unchanged. The shared fields are put afterwards, so they replace
        // any caller fields with the same names.
        TreeMap<String, String> form = new TreeMap<>(fields);
        form.put("appid", appid);
        form.put("gameid", gameid);
        form.put("pf", getPf());
        form.put("tgid", SdkUtils.getTgidFromApk(gameActivity));
        // The sign is the md5 of the values in name order followed by the sign key.
        StringBuilder signText = new StringBuilder();
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            // Null values become empty strings in both the sign text and the body, so the two
            // always agree.
            String value = field.getValue() == null ? "" : field.getValue();
            signText.append(value);
            body.add(field.getKey(), value);
        }
        // sign is added after the loop, so it is not part of the signed text. For example, fields
        // appid=a, gameid=g, pf=p, tgid=t and username=u are signed as md5 of "agptu" plus the
        // sign key.
        body.add("sign", md5(signText + getSignKey()));

        final String url = serverUrl() + path;
        if (debug) {
            // Logs the unsigned form only when setDebug(true) was called.
            Log.d(getSDKTag(), "request " + url + " " + form);
        }
        // enqueue runs the request on OkHttp's own threads, so neither outcome runs on the
        // caller's thread until answerOnMainThread posts it.
        httpClient.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (debug) {
                    Log.d(getSDKTag(), "failed " + url + " " + e);
                }
                answerOnMainThread(answer, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full whatever the HTTP status, so an error page that is not
                // JSON ends as a null answer.
                String text = response.body().string();
                if (debug) {
                    Log.d(getSDKTag(), "answer " + url + " " + text);
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                answerOnMainThread(answer, json);
            }
        });
    }

    private void answerOnMainThread(final ServerAnswer answer, final JSONObject json) {
        // Fire-and-forget requests such as the play-time report pass no answer, and nothing is
        // posted for them.
        if (answer == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                answer.onAnswer(json);
            }
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger with sign 1 reads the digest as positive, and %032x pads leading zeros.
            // The result is always 32 lowercase hex digits, e.g. a digest starting with 0x0f still
            // begins with 0.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
