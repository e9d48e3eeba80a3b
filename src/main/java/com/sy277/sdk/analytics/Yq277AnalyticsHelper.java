/*
 * Reads a JSON array of SDK settings, either from the sdk277_channels.json asset or from a
 * supplied string. Each recognised entry's ids and keys go into public fields, along with an isAdd
 * flag. One analytics object is then created and initialised for each flagged SDK and kept in
 * mList. Each wrapper's init reads those fields and the stored Application back from the
 * singleton, so setAnalytics must run before registerAnalytics, as both preInit overloads do.
 * After that, every event method loops over mList and passes its arguments to each registered
 * wrapper in registration order.
 */
package com.sy277.sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.sy277.sdk.utils.SdkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yq277AnalyticsHelper implements Yq277AnalyticsBase {
    /**
     * Read by YqBaiduAnalytics.init to decide whether BaiduAction prints its logs.
     */
    boolean DEBUG = true;

    public String umengKey;
    public String toutiaoAppId;
    public String toutiaoAppName;
    public String tencentAppId;
    public String tencentAppKey;
    public String ucAppId;
    public String ucAppName;
    public String baiduAppId;
    public String baiduAppKey;
    /**
     * Set by preInit before any registration, because wrapper init methods pass it straight to
     * their SDKs.
     */
    Application application;
    YqOaIdCallback yoc = null;

    //单例模式
    private static Yq277AnalyticsHelper mHelper = new Yq277AnalyticsHelper();

    /**
     * Private, so mHelper, created eagerly when the class loads, is the only instance; wrappers
     * reach the shared configuration through getInstance.
     */
    private Yq277AnalyticsHelper() {
    }

    public static Yq277AnalyticsHelper getInstance() {
        return mHelper;
    }

    public void setYoc(YqOaIdCallback yoc){
        this.yoc = yoc;
    }

    /**
     * Holds wrappers in the order registered, limited to flagged ones: umeng, uc, tencent,
     * bytedance, baidu. A repeated preInit appends fresh instances without removing old ones, so
     * an SDK then receives each event once per registration.
     */
    private List<Yq277AnalyticsBase> mList = new ArrayList<>();

    /**
     * Set only by setAnalytics when an entry has every field that SDK needs, and never reset to
     * false, so a later incomplete entry does not undo an earlier complete one.
     */
    public boolean isAddUmeng = false;
    public boolean isAddByteDance = false;
    public boolean isAddTencent = false;
    public boolean isAddUc = false;
    public boolean isAddBaiDu = false;


    /**
     * Reads the whole asset in 1024-byte chunks, decodes it with the default charset and runs the
     * same registration flow as the string overload. If the asset cannot be opened or read, an
     * IOException is logged and nothing is registered. Exceptions thrown during registration are
     * not IOExceptions, so they leave preInit after the finally block closes both streams.
     */
    public void preInit(Application application) {
        this.application = application;
        String json = null;
        try {
            InputStream is = application.getAssets().open("sdk277_channels.json");
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len = 0;
                while ((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                    baos.flush();
                }
                json = baos.toString();
                setAnalytics(json);
                // tgid is the channel id for every SDK except the bytedance one, which prefers the
                // HumeSDK channel.
                String tgid = SdkUtils.getTgidFromApk(application);
                if (isAddUmeng) {
                    Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqUmengAnalytics(), tgid);
                }
                if (isAddUc) {
                    Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqUcAnalytics(), tgid);
                }
                if (isAddTencent) {
                    Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqTencentAnalytics(), tgid);
                }
                if (isAddByteDance) {
                    // A non-empty HumeSDK channel replaces tgid for AppLog and is also published
                    // in SdkUtils.toutiaoChannelId. When it is empty, tgid is used and
                    // toutiaoChannelId keeps its previous value.
                    String channel = HumeSDK.getChannel(application);
                    if (TextUtils.isEmpty(channel)) {
                        channel = tgid;
                    } else {
                        SdkUtils.toutiaoChannelId = channel;
                    }
                    Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqBytedanceAnalytics(), channel);
                }
                if (isAddBaiDu) {
                    Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqBaiduAnalytics(), tgid);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) is.close();
                    if (baos != null) baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as the asset overload but with caller-supplied JSON. A malformed string only logs
     * a JSONException inside setAnalytics and leaves the fields and flags as they were.
     */
    public void preInit(Application application, String json) {
        this.application = application;
        setAnalytics(json);
        String tgid = SdkUtils.getTgidFromApk(application);
        if (isAddUmeng) {
            Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqUmengAnalytics(), tgid);
        }
        if (isAddUc) {
            Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqUcAnalytics(), tgid);
        }
        if (isAddTencent) {
            Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqTencentAnalytics(), tgid);
        }
        if (isAddByteDance) {
            String channel = HumeSDK.getChannel(application);
            if (TextUtils.isEmpty(channel)) {
                channel = tgid;
            } else {
                SdkUtils.toutiaoChannelId = channel;
            }
            Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqBytedanceAnalytics(), channel);
        }
        if (isAddBaiDu) {
            Yq277AnalyticsHelper.getInstance().registerAnalytics(new YqBaiduAnalytics(), tgid);
        }
    }


    /**
     * Each array element that is an object is read for sdkName, appName, appId and appKey, with
     * missing keys defaulting to the empty string. Non-object elements and unknown sdkName values
     * are skipped, and a JSONException on one element is logged without stopping the loop.
     * Example: [{"sdkName":"tencent","appId":"123","appKey":"k"}] sets tencentAppId to 123,
     * tencentAppKey to k and isAddTencent to true. When two complete entries share an sdkName, the
     * later one's values win.
     */
    private void setAnalytics(String json) {
        try {
            // Text that is not a JSON array throws here and is logged by the outer catch, leaving
            // every field untouched.
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray == null) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                try {

                    Object obj = jsonArray.get(i);
                    if (obj instanceof JSONObject) {
                        JSONObject jo = (JSONObject) obj;
                        String sdkName = jo.optString("sdkName", "");
                        String appName = jo.optString("appName", "");
                        String appId = jo.optString("appId", "");
                        String appKey = jo.optString("appKey", "");
                        switch (sdkName) {
                            // umeng needs only appKey; uc and bytedance need appId and appName;
                            // tencent and baidu need appId and appKey.
                            case "umeng": {
                                if (!appKey.equals("")) {
                                    umengKey = appKey;
                                    isAddUmeng = true;
                                }
                                break;
                            }
                            case "uc": {
                                if (!appId.equals("") && !appName.equals("")) {
                                    ucAppId = appId;
                                    ucAppName = appName;
                                    isAddUc = true;
                                }
                                break;
                            }
                            case "bytedance": {
                                if (!appId.equals("") && !appName.equals("")) {
                                    toutiaoAppId = appId;
                                    toutiaoAppName = appName;
                                    isAddByteDance = true;
                                }
                                break;
                            }
                            case "tencent": {
                                if (!appId.equals("") && !appKey.equals("")) {
                                    tencentAppId = appId;
                                    tencentAppKey = appKey;
                                    isAddTencent = true;
                                }
                                break;
                            }
                            case "baidu": {
                                if (!appId.equals("") && !appKey.equals("")) {
                                    baiduAppId = appId;
                                    baiduAppKey = appKey;
                                    isAddBaiDu = true;
                                }
                                break;
                            }

                            default:
                                break;
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the wrapper first, then initialises it at once with channelId. Because init reads the
     * singleton's fields, the matching setAnalytics entry and application must already be in
     * place.
     */
    public void registerAnalytics(Yq277AnalyticsBase analytics, String channelId) {
        mList.add(analytics);
        analytics.init(channelId);
    }

    /**
     * Each event method from here on passes its arguments unchanged to every wrapper in mList.
     * With nothing registered it does nothing. An exception in one wrapper stops delivery to the
     * wrappers after it.
     */
    @Override
    public void login(String userId) {
        for (Yq277AnalyticsBase it : mList) {
            it.login(userId);
        }
    }

    @Override
    public void register(String userId) {
        for (Yq277AnalyticsBase it : mList) {
            it.register(userId);
        }
    }

    @Override
    public void payOrder(int payMoney) {
        for (Yq277AnalyticsBase it : mList) {
            it.payOrder(payMoney);
        }
    }

    @Override
    public void resume(Activity activity, String pageName) {
        for (Yq277AnalyticsBase it : mList) {
            it.resume(activity, pageName);
        }
    }

    @Override
    public void pause(Activity activity, String pageName) {
        for (Yq277AnalyticsBase it : mList) {
            it.pause(activity, pageName);
        }
    }

    @Override
    public void appKill() {
        for (Yq277AnalyticsBase it : mList) {
            it.appKill();
        }
    }

    @Override
    public void createRole(String serverName) {
        for (Yq277AnalyticsBase it : mList) {
            it.createRole(serverName);
        }
    }

    @Override
    public void passGate(String gateName) {
        for (Yq277AnalyticsBase it : mList) {
            it.passGate(gateName);
        }
    }

    @Override
    public void roleLevelUp(String serverName, int level) {
        for (Yq277AnalyticsBase it : mList) {
            it.roleLevelUp(serverName, level);
        }
    }

    @Override
    public void roleVipLevelUp(String serverName, int level) {
        for (Yq277AnalyticsBase it : mList) {
            it.roleVipLevelUp(serverName, level);
        }
    }

    @Override
    public void consumeGameCoin(int gameCoinAmount, String itemName) {
        for (Yq277AnalyticsBase it : mList) {
            it.consumeGameCoin(gameCoinAmount, itemName);
        }
    }

    @Override
    public void init(String channelId) {

    }

    /**
     * YqBaiduAnalytics and YqTencentAnalytics act on the OAID, while YqBytedanceAnalytics and
     * YqUcAnalytics ignore it.
     */
    @Override
    public void onOAID(String oaid) {
        for (Yq277AnalyticsBase it : mList) {
            it.onOAID(oaid);
        }
    }
}
