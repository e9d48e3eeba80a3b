/*
 * Provides the single 277sy SDK instance, which fills in BaseSDK's tag, keys and platform value
 * and manages two floating views over the game activity. Lifecycle callbacks keep the inherited
 * isPause flag in step with whether the app is in the foreground. Login shows the game float, adds
 * the trial float when the SDK info enables it, and then requests the user's certification status.
 */
package com.sy277.sdk.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.sy277.sdk.encrypt.AESEncrypt;
import com.sy277.sdk.encrypt.RandomUtil;
import com.sy277.sdk.model.SDKModel;
import com.sy277.sdk.ui.Yq277FloatView;
import com.sy277.sdk.utils.AppsUtils;
import com.sy277.sdk.utils.SdkUtils;

public class SY277SDK extends BaseSDK implements Fcm277Interface{
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SY277SDK mINSTANCE = new SY277SDK();
    private String aesKey = null;

    private Yq277FloatView mGameFloatView = null;
    private Yq277FloatView mTrialFloatView=null;

    public static SY277SDK getInstance() {
        return mINSTANCE;
    }

    @Override
    public String getSDKTag() {
        return "277sy";
    }

    @Override
    public String getSignKey(){
        return "SIGN_KEY_PLACEHOLDER";
    }

    @Override
    public String getPf(){
        return SdkUtils.getPf();
    }

    @Override
    public String getAESKey() {
        // The key is generated on first use as 16 random characters and handed to AESEncrypt at
        // the same moment, so later calls return the same key that AESEncrypt holds.
        if (aesKey == null) {
            aesKey = RandomUtil.getRandom(16);
            AESEncrypt.getInstance().setRandomKey(aesKey);
        }
        return aesKey;
    }

    @Override
    public void onResume(Activity activity) {
        isPause = false;
        resume(activity);
    }

    public void onPause(Activity activity) {
        // isPause is set only when AppsUtils reports the whole app in the background; pausing one
        // activity while another is in front leaves it unchanged.
        if (AppsUtils.isAppBackground(activity.getApplicationContext()))
            isPause = true;
    }

    @Override
    public void onStop(Activity activity) {
        if (AppsUtils.isAppBackground(activity.getApplicationContext())) {
            isPause = true;//用户完全退出或切至后台
        }
    }

    public void showGameFloat() {
        // Both the field and the static isAddGameFloat flag guard creation, so later calls only
        // make the existing view visible again.
        if (mGameFloatView == null && !Yq277FloatView.isAddGameFloat) {
            mGameFloatView = new Yq277FloatView(gameActivity, null, true);
            // If gameActivity is null or its decor view is not a FrameLayout, the view is still
            // created but never attached.
            if (gameActivity != null) {
                View decor = gameActivity.getWindow().getDecorView();
                if (decor != null && decor instanceof FrameLayout) {
                    FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    ((FrameLayout) decor).addView(mGameFloatView, layout);
                    mGameFloatView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getInstance().goToUserCenter(gameActivity);
                        }
                    });
                }
            }
        }

        if (mGameFloatView != null)
            mGameFloatView.setVisibility(View.VISIBLE);
    }

    private void showTrialFloat(){
        // Follows the same pattern as showGameFloat but is guarded by isAddTrialFloat and makes no
        // visibility call; clicks open the trial page.
        if (mTrialFloatView == null && !Yq277FloatView.isAddTrialFloat) {
            mTrialFloatView = new Yq277FloatView(gameActivity, null, false);
            if (gameActivity != null) {
                View decor = gameActivity.getWindow().getDecorView();
                if (decor != null && decor instanceof FrameLayout) {
                    FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    ((FrameLayout) decor).addView(mTrialFloatView, layout);
                    mTrialFloatView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getInstance().goToTrialPage(gameActivity);
                        }
                    });
                }
            }
        }
    }

    public void hideGameFloat() {
        // GONE keeps the view attached, so showGameFloat can reveal it again without creating a
        // new one.
        if (mGameFloatView != null)
            mGameFloatView.setVisibility(View.GONE);
    }

    @Override
    public void onLogin(){
        isPause = false;//登录后，能的确在游戏内

        this.showGameFloat();//显示小悬浮框

        // The trial float needs isTrial equal to 1 and a non-empty trial URL; an isTrial of 0 or
        // an empty URL skips it.
        if (SDKModel.getInstance().getSDKInfo().getIsTrial()==1 && !TextUtils.isEmpty(SDKModel.getInstance().getSDKInfo().getTrialUrl())){
            this.showTrialFloat();
        }

        this.getUserCertification();//获取用户实名情况
    }

    public int isFloatShow(){
        // Returns 2 both before the float is created and after hideGameFloat.
        if (mGameFloatView!=null && mGameFloatView.getVisibility()==View.VISIBLE){
            return 1;
        }
        return 2;
    }

    /**
     * 获取客服信息
     */
    @Override
    public String getKefuInfo(){
        return null;
    }
}
