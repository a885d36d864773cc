/*
 * Runs one-tap phone-number login through the JVerification SDK and falls back to
 * PhoneLoginActivity. login and loginWithNoDialog first read the login settings from AppData.
 * oneClickLogin then builds the auth page, decides whether one-tap login can be used and opens it.
 * On success the token goes to a LoginInterface, whose callback here is oneKeyLogin: it sends the
 * token to the backend, saves the returned user and posts a LoginEvent. The static
 * isAgreementChecked flag is shared between the auth page's event listener and the third-party
 * login buttons on that page, so the buttons act only while the privacy checkbox is ticked.
 */
package com.drabetro.client.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.SettingEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ChangeLoginViewBinding;
import com.drabetro.client.databinding.OneClickLoginThirdLoginBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.login.LoginPresent;
import com.drabetro.client.ui.login.PhoneLoginActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ImageUtils;
import com.drabetro.client.utils.ThirdLoginManager;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OneClickLoginHelper {

    /**
     * Milliseconds passed to JVerificationInterface.getToken in loginWithNoDialog; the auth page
     * itself uses a separate 15 s timeout.
     */
    private static final int TIMEOUT = 5000;
    /**
     * getToken result code for success; any other code sends loginWithNoDialog straight to phone
     * login.
     */
    private static final int CODE_TOKEN_SUCCESS = 2000;
    private static String loginToken;

    /**
     * loginAuth result codes. Only LOGIN_SUCCESS hands a token on; every other code, LOGIN_CANCEL
     * included, ends on PhoneLoginActivity.
     */
    private static final int LOGIN_SUCCESS = 6000;
    private static final int LOGIN_CANCEL = 6002;

    /**
     * Auth page event commands for the privacy checkbox; the listener in oneClickLogin compares
     * against the same values as literals 6 and 7.
     */
    private static final int CODE_CHECKBOX_CHECKED = 6;
    private static final int CODE_CHECKBOX_UNCHECKED = 7;
    /**
     * Starts false, is reset to false each time the auth page opens, and is otherwise changed
     * only by the auth page event listener. The third-party login buttons read it before acting.
     */
    private static boolean isAgreementChecked = false;


    /**
     * Receives the token string from a successful auth page login.
     */
    public interface LoginInterface {
        public void login(String token);
    }

    /**
     * Builds the two custom privacy entries for the auth page: the user agreement first, then the
     * privacy policy. Each takes its label from resources and its URL from APPConfig, and the
     * third PrivacyBean argument is left empty.
     */
    public static List<PrivacyBean> createPrivacyList(Context context) {
        List<PrivacyBean> list = new ArrayList<>();
        PrivacyBean agreement = new PrivacyBean(context.getString(R.string.agreement_label), APPConfig.getAgreementUrl(context), "");
        list.add(agreement);
        PrivacyBean privacy = new PrivacyBean(context.getString(R.string.privacy_label), APPConfig.getPrivacyUrl(context), "");
        list.add(privacy);
        return list;
    }

    /**
     * Opens phone login directly when the settings' isLogin is false. Otherwise it runs the auth
     * page with a callback that passes the token to oneKeyLogin.
     */
    public static void login(Context context) {
        SettingEntity entity = AppData.getInstance().getLoginSettings(context);
        if (!entity.isLogin) {
            Intent intent = new Intent(context, PhoneLoginActivity.class);
            context.startActivity(intent);
            return;
        }
        // getToken only forwards to oneClickLogin, so this call opens the auth page.
        getToken(context, (LoginInterface) accessToken -> oneKeyLogin(context, accessToken));
    }

    /**
     * Same settings check as login, but it first asks the SDK for a token with a 5000 ms timeout.
     * Only on code 2000 does it open the auth page; any other code goes straight to phone login.
     * The token that reaches oneKeyLogin comes from the auth page's loginAuth callback, not from
     * this call.
     */
    public static void loginWithNoDialog(Context context) {
        SettingEntity entity = AppData.getInstance().getLoginSettings(context);
        if (!entity.isLogin) {
            Intent intent = new Intent(context, PhoneLoginActivity.class);
            context.startActivity(intent);
            return;
        }
        JVerificationInterface.getToken(context, TIMEOUT, (i, s, s1, object) -> {
            if (CODE_TOKEN_SUCCESS == i) {
                oneClickLogin(context, new LoginInterface() {
                    @Override
                    public void login(String accessToken) {
                        oneKeyLogin(context, accessToken);
                    }
                });
            } else {
                Intent intent = new Intent(context, PhoneLoginActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sends the token to the backend and parses the reply as JSON. Code 0 means success, and its
     * "data" object becomes the UserInfo. Any other code, or any exception while parsing or
     * saving, shows the login_fail toast.
     */
    private static void oneKeyLogin(Context context, String accessToken) {
        LoginRequest.getInstance(context).oneKeyLogin(accessToken, s -> {
            try {
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    // The cloud request client gets the new token and the user is saved before the
                    // refresh and the LoginEvent, so both run after the account is stored locally.
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    AccountUtils.saveUserInfo(context, userInfo);
                    //获取用户信息
                    refreshUserInfo(context);
                    //发送登录成功广播
                    LoginEvent loginEvent = new LoginEvent(true);
                    // Posts LoginEvent(true) on the default EventBus to every subscriber.
                    EventBus.getDefault().post(loginEvent);

                } else {
                    CustomToastUtils.show(context, context.getString(R.string.login_fail));
                }
            } catch (Exception e) {
                CustomToastUtils.show(context, context.getString(R.string.login_fail));
            }
        });
    }

    /**
     * Calls refreshUserInfo on a newly created LoginPresent.
     */
    private static void refreshUserInfo(Context context) {
        new LoginPresent<>(context).refreshUserInfo();
    }

    /**
     * Makes no token request of its own; it only forwards to oneClickLogin.
     */
    public static void getToken(Context context, LoginInterface loginInterface) {
        oneClickLogin(context, loginInterface);
    }

    /**
     * Installs the auth page UI, decides whether one-tap login is possible, then opens the page
     * with loginAuth. Every outcome other than a success delivered to a non-null callback opens
     * PhoneLoginActivity.
     */
    private static void oneClickLogin(Context context, LoginInterface loginInterface) {
        // The logo size stays 0 x 0 if the mipmap size lookup returns null.
        int logoWidth = 0;
        int logoHeight = 0;
        ArrayList<Integer> results = ImageUtils.INSTANCE.getMipmapWidthAndHeight(context,R.mipmap.icon_logo_white);
        if (results != null) {
            logoWidth = results.get(0);
            logoHeight = results.get(1);
            int default_logo_width = 200;//默认logo宽高
            // Swaps the sides so logoWidth holds the longer one; for example, 100 x 300 becomes
            // width 300 and height 100.
            if (logoHeight > logoWidth) {//如果高大于宽，宽高互换
                int temp = logoWidth;
                logoWidth = logoHeight;
                logoHeight = temp;
            }
            // The integer scale is the ceiling of width/200, and both sides are divided by it,
            // which keeps the width at or below 200. Example: 450 x 150 gives 2 with remainder 50,
            // so scale 3 and 150 x 50; 400 x 100 divides exactly by 2, giving 200 x 50.
            if (logoWidth > default_logo_width) {//按宽缩放
                int scale = logoWidth / default_logo_width;
                if (logoWidth % default_logo_width > 0) {
                    scale++;
                }
                logoWidth /= scale;
                logoHeight /= scale;
            }
        }
        // The whole page configuration is rebuilt on every call, so the logo size, the privacy
        // list and the visibility of the third-party buttons follow the current settings each time
        // the page opens. It must be set before loginAuth below.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setNavTransparent(true)//导航栏透明
                .setStatusBarColorWithNav(true)//导航栏同色
                .setVirtualButtonTransparent(true)
                .setAuthBGImgPath("2131624416")
                .setLogoImgPath("2131624222")
                .setLogoWidth(logoWidth)
                .setLogoHeight(logoHeight)
                .setLogBtnHeight(44)
                .setNumberSize(26)
                .setLogoOffsetY(83)
                .setNavReturnBtnOffsetX(24)
                .setNavReturnBtnOffsetY(24)
                .setNumberFieldOffsetBottomY(250)
                .setSloganOffsetY(-1)
                .setSloganBottomOffsetY(350)
                .setLogBtnOffsetY(-1)
                .setLogBtnBottomOffsetY(295)
                .setSloganTextSize(12)
                .setLogBtnTextSize(16)
                .setNavText("")
                .setNumberTextBold(true)
                .setNavReturnImgPath("2131624415")
                .setNumberColor(context.getResources().getColor(R.color.white))
                .setSloganTextColor(context.getResources().getColor(R.color.white))
                .setLogBtnTextColor(context.getResources().getColor(R.color.white))
                .setLogBtnImgPath("2131231217")
                .setCheckedImgPath("2131624161")
                .setUncheckedImgPath("2131624271")
                .setPrivacyText(context.getString(R.string.read_and_agree), "")
                .setPrivacyTextSize(12)
                .setPrivacyCheckboxSize(22)
                .enableHintToast(true, CustomToastUtils.createToast(context, 0, context.getString(R.string.please_check_the_agreement)))
                .setPrivacyCheckboxInCenter(false)
                .setPrivacyWithBookTitleMark(true)//协议中显示书名号
                .setPrivacyOffsetX(38) //隐私条款相对于屏幕左边的x轴偏移
                .setPrivacyUnderlineText(true) //隐私条款下划线
                .setNeedStartAnim(true) //是否需要启动动画
                .setNeedCloseAnim(true) //关闭动画
                .addCustomView(createChangeLoginView(context), true, (context1, view) -> {
                    // A tap on the switch-login view opens phone login, using the outer context
                    // rather than the callback's context1.
                    Intent intent = new Intent(context, PhoneLoginActivity.class);
                    context.startActivity(intent);
                })
                .addCustomView(createThirdLoginView(context), true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                })
                //添加自定义隐私条款
                .setPrivacyNameAndUrlBeanList(createPrivacyList(context))
                .setAppPrivacyColor(ContextCompat.getColor(context, R.color.item_divier), ContextCompat.getColor(context, R.color.item_divier))
                .setPrivacyNavTitleTextColor(ContextCompat.getColor(context, R.color.white))
                .setPrivacyStatusBarColorWithNav(true)//隐私同色
                .setPrivacyStatusBarDarkMode(true)
                .setPrivacyNavColor(Color.WHITE)// 隐私页面导航栏颜色
                .setPrivacyNavReturnBtnPath("2131624414")
                .build());

        // A stored canOneClickLogin flag (default false) skips the SDK check. Without it, the SDK
        // is asked only when not on Wi-Fi; on Wi-Fi, verifyEnable stays false and phone login is
        // used.
        boolean verifyEnable = SharedPreferencesHelper.getInstance(context.getApplicationContext()).getKeyBooleanValue("canOneClickLogin",false);
        Log.d("xjss", "oneClickLogin: 111111111111111111");
        if (!verifyEnable && !NetworkUtil.isWifi(context)) {
            verifyEnable = JVerificationInterface.checkVerifyEnable(context);
        }
        Log.d("xjss", "oneClickLogin: 222222222222222");
        if (!verifyEnable) {
            Log.d("xjss", "oneClickLogin: 333333333333333333");
            // The centered toast says the current network does not support one-tap login, and the
            // user falls back to phone login.
            CustomToastUtils.showCenterScreen(context,"当前网络环境不支持一键登录");
            Intent intent = new Intent(context, PhoneLoginActivity.class);
            context.startActivity(intent);
        } else {
            Log.d("xjss", "oneClickLogin: 44444444444444444444");
            LoginSettings settings = new LoginSettings();
            //设置登录完成后是否自动关闭授权页
            settings.setAutoFinish(true);
            //设置超时时间，单位毫秒
            settings.setTimeout(15 * 1000);

            // The checkbox starts unchecked on every auth page.
            isAgreementChecked = false;
            // Keeps isAgreementChecked in step with the checkbox: command 6 sets it, 7 clears it,
            // and any other command leaves it as it is.
            settings.setAuthPageEventListener(new AuthPageEventListener() {

                @Override
                public void onEvent(int cmd, String msg) {
                    Log.d("xjss", "oneClickLogin: cmd--->" + cmd );
                    if (cmd == 6){
                        isAgreementChecked =true;
                    }else if (cmd == 7){
                        isAgreementChecked = false;
                    }
                }
            });
            Log.d("xjss", "oneClickLogin: 5555555555555");
            // If the code is 6000 and loginInterface is non-null, the callback's string s goes to
            // loginInterface; otherwise PhoneLoginActivity opens, including on cancel (6002).
            JVerificationInterface.loginAuth(context, settings, (i, s, s1, object) -> {
                Log.d("xjss", "oneClickLogin: code----->"+i );
                if (loginInterface != null && LOGIN_SUCCESS == i) {
                    loginInterface.login(s);
                } else if (LOGIN_CANCEL != i) {
                    Intent intent = new Intent(context, PhoneLoginActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, PhoneLoginActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 创建“切换登录”View
     *
     * @return View
     */
    private static View createChangeLoginView(Context context) {
        // Inflates the switch-login view and pins it bottom-center, with a bottom margin from the
        // qb_px_200 dimension.
        ChangeLoginViewBinding binding = ChangeLoginViewBinding.inflate(LayoutInflater.from(context));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginBottom = context.getResources().getDimensionPixelSize(R.dimen.qb_px_200);
        params.setMargins(0, 0, 0, marginBottom);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        binding.getRoot().setLayoutParams(params);

        return binding.getRoot();
    }


    /**
     * 创建“第三方登录”View
     *
     * @return View
     */
    private static View createThirdLoginView(Context context) {
        // Builds the third-party login row. Each of the four buttons is visible only when its flag
        // in the login settings is true, and every click first passes through
        // isAgreementChecked(Context).
        OneClickLoginThirdLoginBinding binding = OneClickLoginThirdLoginBinding.inflate(LayoutInflater.from(context));

        View rootView = binding.getRoot();

        SettingEntity entity = AppData.getInstance().getLoginSettings(context);
        if (entity.isWechat) {
            binding.ivWeChat.setVisibility(View.VISIBLE);
        } else {
            binding.ivWeChat.setVisibility(View.GONE);
        }
        if (entity.isWeibo) {
            binding.ivWeiBo.setVisibility(View.VISIBLE);
        } else {
            binding.ivWeiBo.setVisibility(View.GONE);
        }
        if (entity.isQQ) {
            binding.ivQQ.setVisibility(View.VISIBLE);
        } else {
            binding.ivQQ.setVisibility(View.GONE);
        }
        if (entity.isSlyGS) {
            binding.ivZWW.setVisibility(View.VISIBLE);
        } else {
            binding.ivZWW.setVisibility(View.GONE);
        }
        binding.ivWeChat.setOnClickListener(view -> {
            if (!isAgreementChecked(context)) return;
            // Authorizes the chosen ShareSDK platform through ThirdLoginManager, then dismisses
            // the auth page. With the checkbox unticked, the early return above leaves the page
            // open and only the toast appears.
            ThirdLoginManager.getInstance(context).authorize(ShareSDK.getPlatform(Wechat.NAME));
            JVerificationInterface.dismissLoginAuthActivity();
        });
        binding.ivWeiBo.setOnClickListener(view -> {
            if (!isAgreementChecked(context)) return;
            ThirdLoginManager.getInstance(context).authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
            JVerificationInterface.dismissLoginAuthActivity();
        });
        binding.ivQQ.setOnClickListener(view -> {
            if (!isAgreementChecked(context)) return;
            ThirdLoginManager.getInstance(context).authorize(ShareSDK.getPlatform(QQ.NAME));
            JVerificationInterface.dismissLoginAuthActivity();
        });
        binding.ivZWW.setOnClickListener(view -> {
            if (!isAgreementChecked(context)) return;
            // Instead of a platform authorization, this button opens LinkActivity on the
            // APPConfig.getXjZWW URL with an empty title and unCanNext set to true, started
            // through AnimationUtil with 0.
            Intent intent = new Intent(context, LinkActivity.class);
            intent.putExtra("linkUrl", APPConfig.getXjZWW(context));
            intent.putExtra("title", "");
            intent.putExtra("unCanNext", true);
            AnimationUtil.setActivityAnimation(context, intent, 0);
            JVerificationInterface.dismissLoginAuthActivity();
        });
        // Pins the row bottom-center, with a bottom margin from the qb_px_100 dimension.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginBottom = context.getResources().getDimensionPixelSize(R.dimen.qb_px_100);
        params.setMargins(0, 0, 0, marginBottom);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootView.setLayoutParams(params);

        return rootView;
    }

    /**
     * Returns true while the auth page last reported the checkbox checked. Otherwise it shows the
     * please-check-the-agreement toast and returns false. oneClickLogin resets the flag each time
     * it opens the page.
     */
    private static boolean isAgreementChecked(Context context){
        if (isAgreementChecked) return true;
        CustomToastUtils.show(context, context.getString(R.string.please_check_the_agreement));
        return false;
    }

}
