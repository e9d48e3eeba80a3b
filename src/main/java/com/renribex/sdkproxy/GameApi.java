/*
 * Connects the game's init, login, payment, exit and role-report calls to the SY277SDK singleton
 * and turns its callbacks into calls on the game's listeners. sdkInit must run first: it copies
 * the channel config into static GameConfig fields, reports success at once and registers the SDK
 * callback. sdkLogin saves the activity and listener and starts SDK init until init has succeeded;
 * a successful onInit opens the SDK login, and onLogin passes the username and token to loadGame.
 * loadGame checks them with the game server over HTTP and parses the answer into an AuthEntity for
 * the login listener. Listeners, activity and user fields are shared state, and each public call
 * overwrites what the callbacks read later.
 */
package com.renribex.sdkproxy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.renribex.sdkproxy.config.GameConfig;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.entity.RoleEntity;
import com.renribex.sdkproxy.listener.SdkControllorListener;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.renribex.sdkproxy.listener.SdkRealNameListener;
import com.google.gson.Gson;
import com.sy277.sdk.callback.SY277Callback;
import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.model.PayParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The constructor is private, so getInstance hands out the single shared instance.
 */
public class GameApi implements SdkControllorListener {


    private SdkLoginListener mSdkLoginListener;

    private String accessToken;

    String openContent;

    /**
     * The volatile field and the double-checked lock in getInstance make other threads see a fully
     * built instance.
     */
    private static volatile GameApi mInstance = null;

    private Activity mActivity;
    private Context mContext;

    private SdkPayListener mSdkPayListener;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    private SdkInitListener mSdkInitListener;

    private SdkExitListener mSdkExitListener;

    private static final int REQUEST_CODE = 1;
    private static final int RNA_REQUEST = 2;

    private Gson gson;

    private RoleEntity mRoleEntity;

    private int currentType;

    private boolean assist_show;
    private boolean screen_landscape;

    /**
     * userName and userToken are set by onLogin and sent with each payment in sdkPayPrice.
     */
    private String userName;

    private String userToken;

    /**
     * Stays true until SY277's onInit reports success; until then sdkLogin initializes the SDK.
     */
    private boolean isFirstActInit = true;

    private GameApi() {
    }


    public static GameApi getInstance() {
        if (mInstance == null) {
            synchronized (GameApi.class) {
                if (mInstance == null) {
                    mInstance = new GameApi();
                }
            }
        }
        return mInstance;
    }

    public void sdkInit(Context context, ChanelConfig chanelConfig,
                        SdkInitListener mSdkInitListener) {
        this.mSdkInitListener = mSdkInitListener;
        this.mContext = context;
        this.gson = new Gson();
        loadChanelConfig(chanelConfig);
        // The game is told of success right away, before the SDK callback is registered and before
        // SY277 init has even started.
        this.mSdkInitListener.onSucceed(context);

        // Every SDK result arrives through this callback, which reads the listener fields when
        // each event fires, so it reaches the listener saved by the latest sdkLogin, sdkPayPrice
        // or sdkExit.
        SY277SDK.getInstance().registerCallback(new SY277Callback() {
            @Override
            public void onInit(boolean b, String s) {
                // A failed init is reported as a login error and leaves isFirstActInit set, so the
                // next sdkLogin inits again. login uses the activity saved by sdkLogin.
                if (!b) {
                    mSdkLoginListener.onError(-1);
                    return;
                }
                isFirstActInit = false;
                //初始化完成,弹出登录界面
                SY277SDK.getInstance().login(mActivity);
            }

            @Override
            public void onLogin(boolean b, String username, String token, String s2) {
                //登录结果回调
                userToken = token;
                // Both values are kept for sdkPayPrice before the server check, so they are set
                // even if loadGame later fails.
                userName = username;
                // The outcome reaches the login listener later on OkHttp's callback thread, not on
                // this one.
                loadGame(username, token, mSdkLoginListener);
            }

            @Override
            public void onPay(boolean b, String s) {
                //支付结果回调
                if (b) {
                    // The pay listener is the one saved by the most recent sdkPayPrice.
                    mSdkPayListener.paySucess();
                } else {
                    //失败
                    mSdkPayListener.payError(s);
                }

            }

            @Override
            public void onExit(boolean b, String s) {
                //退出result回调
                if (b) {
                    //退出
                    mSdkExitListener.onExit(mActivity);
                } else {
                    //取消
                    mSdkExitListener.cancelExit();
                }
            }

            @Override
            public void onUserLogout() {
                // A logout started inside the SDK reaches the game as onLoginBack on the current
                // login listener.
                mSdkLoginListener.onLoginBack();

            }
        });

    }

    private void loadChanelConfig(ChanelConfig chanelConfig) {
        // sdkLogin reads APPID, CHANNEL_GAMEID and APPKEY from these statics, and loadGame reads
        // GAMEID and CHANNEL_ID.
        GameConfig.APPID = chanelConfig.getAppid();
        GameConfig.APPKEY = chanelConfig.getAppkey();
        GameConfig.GAMEID = chanelConfig.getGameid();
        GameConfig.CPID = chanelConfig.getCpid();
        GameConfig.CHANNEL_GAMEID = chanelConfig.getChannelGameid();
        GameConfig.CHANNEL_ID = chanelConfig.getChannelid();

        //横竖屏判断
        if (chanelConfig.getSdkConfig().getScrren_oritentation() == 0) {
            // Only orientation value 0 counts as landscape, and sdkExit turns this flag into its
            // argument to the SDK.
            screen_landscape = true;
        } else {
            screen_landscape = false;
        }
        //悬浮窗
        if (chanelConfig.getSdkConfig().getAssit_showing() == 2) {
            // Only an assist value of 2 sets the flag; every other value clears it.
            assist_show = true;
        } else {
            assist_show = false;
        }
    }

    public void sdkLogin(Activity activity, SdkLoginListener sdkLoginListener, boolean isDefault) {
        // The saved activity is used by onInit to open login, by onExit and by loadGame's
        // sdkSideShow call.
        this.mActivity = activity;
        this.mSdkLoginListener = sdkLoginListener;

        // Once onInit has reported success, this only records the activity and listener.
        if (isFirstActInit) {
            SY277SDK.getInstance().setDebug(false); // true:调试模式(输出调试日志) false:发布模式(不输出调试日志)
            // The init result comes back through onInit, so sdkInit must have registered the
            // callback before this call.
            SY277SDK.getInstance().init(activity, GameConfig.APPID,
                    GameConfig.CHANNEL_GAMEID, GameConfig.APPKEY); // 初始化SDK
        }
    }

    private void loadGame(String username, String token, SdkLoginListener sdkLoginListener) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // The address is LOGIN_URL, then CHANNEL_ID and ".php?", then GAMEID followed by the
        // username, token and source_type parameters.
        Request request = new Request.Builder()
                .url(GameConfig.LOGIN_URL + GameConfig.CHANNEL_ID + ".php?" +
                        GameConfig.GAMEID + "&username=" + username + "&token=" + token +
                        "&source_type=andriod")
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue sends the request off the calling thread, and both callbacks run on OkHttp's
        // background thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports -1, the same code as an answer with no parameters.
                sdkLoginListener.onError(-1);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as a string and is expected to hold an address, possibly
                // JSON-quoted with escaped slashes.
                String result = response.body().string();
                // 响应为带查询参数的地址，取 ? 之后的参数部分
                String cleaned = result.replace("\\/", "/").replace("\"", "");
                // urlParts[1] ends at any second '?', so later text is dropped.
                String[] urlParts = cleaned.split("\\?");
                // An answer without '?' has no parameters to read, so the login fails with -1.
                if (urlParts.length < 2) {
                    sdkLoginListener.onError(-1);
                    return;
                }
                String[] params = urlParts[1].split("&");
                String uid = "";
                String channel = "";
                String gameid = "";
                isOpen = true;
                for (int i = 0; i < params.length; i++) {
                    // A pair without '=' gets an empty value, and for "a=b=c" only "b" is kept.
                    String[] pair = params[i].split("=");
                    String p_name = pair[0];
                    String p_value = pair.length > 1 ? pair[1] : "";
                    if (p_name.equals("uid")) {
                        uid = p_value;
                        // The uid is also stored in the static GameConfig.UID.
                        GameConfig.UID = uid;
                    } else if (p_name.equals("gameid")) {
                        gameid = p_value;
                    } else if (p_name.equals("channel")) {
                        channel = p_value;
                    }

                    if (p_name.equals("accesstoken")) {
                        accessToken = p_value;
                    }
                    // Only this key's presence sets isOpen; each answer starts open.
                    if (p_name.equals("GankClosesuitCement")) {
                        isOpen = false;
                        // If the key occurs more than once, the last value is kept.
                        openContent = p_value;
                    }
                }
                AuthEntity authEntity = new AuthEntity();
                authEntity.setGameUid(uid);
                authEntity.setGameid(gameid);
                authEntity.setChannel(channel);

                if (!isOpen) {
                    authEntity.setOpen(false);
                    authEntity.setOpenContent(openContent);
                } else {
                    authEntity.setOpen(true);
                }

                sdkSideShow(mActivity);
                // The listener gets the raw body as received, not the cleaned string.
                sdkLoginListener.onLoginSuccess(authEntity, result);

            }
        });
    }

    boolean isOpen = true;

    private void sdkSideShow(Activity activity) {

    }

    public void sdkRealName(Activity activity, SdkRealNameListener sdkRealNameListener) {
    }

    public void sdkExit(SdkExitListener sdkExitListener, Activity activity) {
        this.mSdkExitListener = sdkExitListener;
        // The orientation from the channel config picks the exit argument, 0 for landscape and 1
        // for portrait, and the result comes back through onExit.
        if (screen_landscape) {
            SY277SDK.getInstance().exit(activity, 0);
        } else {
            SY277SDK.getInstance().exit(activity, 1);
        }
    }


    public void sdkReport(Context context, RoleEntity roleEntity, int gameAreaServerId, int reportType) {
        this.mRoleEntity = roleEntity;
        // Report types map to currentType as 0 to 1, 2 to 2 and 1 to 3; any other type leaves the
        // previous value in place.
        if (reportType == 0) {
            currentType = 1;
        } else if (reportType == 2) {
            currentType = 2;
        } else if (reportType == 1) {
            currentType = 3;
        }
    }


    public void sdkPayPrice(CommonPay commonPay, SdkPayListener sdkPayListener, Activity activity) {
        this.mSdkPayListener = sdkPayListener;
        // onLogin must have run before this, since the payment's username and token come from it.
        PayParams params = new PayParams();
        params.extendsinfo = commonPay.getUserdata();//支付扩展信息，值将通知给回调接口
        params.username = userName;//登录用户名
        params.token = userToken;//登录用户的token
        params.serverid = commonPay.getServerid();//游戏角色所在的游戏服务器id
        // The price must be a number string in yuan, such as "6.00", which gives 6.0; a null or
        // non-numeric price throws before pay is called.
        params.amount = Float.parseFloat(commonPay.getPrice());//单位元
        params.role_id = commonPay.getUsername();
        params.role_name = commonPay.getUsername();
        params.product_name = commonPay.getSubject();//商品名称
        params.servername = commonPay.getServerid();
        params.out_trade_no = commonPay.getTxid();
        // The result comes back through onPay, which calls the listener saved at the start of this
        // method.
        SY277SDK.getInstance().pay(activity, params);
    }

    /**
     * Like every other lifecycle hook below, this does nothing here.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onNewItent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStop(Activity activity) {


    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, final int[] grantResults) {

    }


}
