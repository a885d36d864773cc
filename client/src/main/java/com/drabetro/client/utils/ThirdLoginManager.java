/*
 * Drives third-party login through ShareSDK for the WeChat, QQ and Sina Weibo platforms. authorize
 * checks the client app, then either reuses a valid authorization or asks the platform for the
 * user's profile with this object as listener. The listener callbacks turn results into messages,
 * which LoginHandler hands back to handlerMessage. A completed authorization leads to thirdLogin,
 * which sends the platform account to the server and then stores the user and closes the page, or
 * opens mobile binding. getInstance returns a fresh instance on each call, so the retry flag and
 * the remembered platform belong to one login attempt.
 */
package com.drabetro.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.ui.login.BindMobileActivity;
import com.drabetro.client.ui.login.LoginPresent;
import com.drabetro.client.utils.Helper.WXHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ThirdLoginManager implements PlatformActionListener {
  private static final int MSG_AUTH_CANCEL = 1;
  private static final int MSG_AUTH_ERROR = 2;
  private static final int MSG_AUTH_COMPLETE = 3;
  private static final int MSG_NO_WECHAT_CLIENT = 45;
  public static final String LOGIN_SINA_WEIBO = "SinaWeibo";
  public static final String LOGIN_QQ = "QQ";
  public static final String LOGIN_WECHAT = "Wechat";
  private Context context;
  private Handler handler;
  /**
   * Allows one automatic retry after an authorization error for each instance.
   */
  private boolean isFailRetry = false;
  private Dialog loadDialog;
  private PageManagerInterface pageManagerInterface;
  /**
   * Platform from the last authorize call, reused for the retry.
   */
  private Platform platform;

  private ThirdLoginManager(Context context) {
    this.context = context;
    // A Handler built without a Looper argument binds to the current thread's Looper, so the
    // instance must be created on a thread that has one; queued messages reach handlerMessage on
    // that thread.
    handler = new LoginHandler(this);
    loadDialog = DialogUtils.getInstance(context).createProgressDialog(null);
    isFailRetry = false;
  }

  public void setPageManagerInterface(PageManagerInterface pageManagerInterface) {
    this.pageManagerInterface = pageManagerInterface;
  }

  public static ThirdLoginManager getInstance(Context context) {
    return new ThirdLoginManager(context);
  }

  private void dialogShow() {
    if (loadDialog != null && !loadDialog.isShowing()) {
      loadDialog.show();
    }
  }

  private void dialogDismiss() {
    if (loadDialog != null && loadDialog.isShowing()) {
      loadDialog.dismiss();
    }
  }

  private void handlerMessage(Message message) {
    Log.d("xjss", "handlerMessage: message.what---->" + message.what);
    switch (message.what) {
      case MSG_AUTH_CANCEL:
        CustomToastUtils.show(context, R.string.auth_cancel);
        break;
      case MSG_AUTH_ERROR:
        // On the first error, WeChat registration is run again and the same platform is
        // re-authorized; any later error shows the error toast instead.
        if (!isFailRetry) {
          /*注册微信*/
          WXHelper.regToWX(context);
          authorize(platform);
          isFailRetry = true;
        } else {
          CustomToastUtils.show(context, R.string.auth_error);
        }

        break;
      case MSG_AUTH_COMPLETE:
        /*第三方登陆*/
        String name = (String) message.obj;
        thirdLogin(name);
        break;
      case MSG_NO_WECHAT_CLIENT:
        CustomToastUtils.show(context, R.string.wechat_client_inavailable);
        break;
    }
  }

  @Override
  public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
    Message msg = new Message();
    msg.what = MSG_AUTH_COMPLETE;
    // Only the platform name is passed on, and thirdLogin reads the account details from the
    // platform's stored data.
    msg.obj = platform.getName();
    handler.sendMessage(msg);//通过HANDLER通知主界面
  }

  @Override
  public void onError(Platform platform, int action, Throwable t) {
    Log.d("xjss", "onError: throwable--->" + t.toString());
    //移除授权
    platform.removeAccount(true);
    String simpleName = t.getClass().getSimpleName();
    // Exceptions are matched by simple class name. These three WeChat cases get the
    // client-unavailable toast instead of the retry path.
    if ("WechatClientNotExistException".equals(simpleName) || "WechatTimelineNotSupportedException".equals(simpleName) || "WechatFavoriteNotSupportedException".equals(simpleName)) {
      handler.sendEmptyMessage(MSG_NO_WECHAT_CLIENT);
    } else {
      handler.sendEmptyMessage(MSG_AUTH_ERROR);
    }
    t.printStackTrace();
  }

  @Override
  public void onCancel(Platform platform, int action) {
    platform.removeAccount(true);
    handler.sendEmptyMessage(MSG_AUTH_CANCEL);
  }

  /**
   * 授权
   */
  public void authorize(Platform plat) {
    if (plat == null) {
      return;
    }
    platform = plat;
    // Authorization goes on only if the platform's client is valid. Otherwise a platform-specific
    // toast is shown, and a platform other than these three gets no message.
    plat.isClientValid(new ShareSDKCallback<Boolean>() {
      @Override
      public void onCallback(Boolean aBoolean) {
        if (!aBoolean) {
          if (Wechat.NAME.equals(plat.getName())) {
            CustomToastUtils.show(context, R.string.wechat_client_inavailable);
          } else if (QQ.NAME.equals(plat.getName())) {
            CustomToastUtils.show(context, R.string.qq_client_inavailable);
          } else if (SinaWeibo.NAME.equals(plat.getName())) {
            CustomToastUtils.show(context, R.string.sina_weibo_client_inavailable);
          }
          return;
        }
        /*若用户已登录则直接登录，不需要重新请求*/
        if (plat.isAuthValid()) {
          // A still-valid authorization skips the SDK request and goes straight to thirdLogin
          // through the handler; an empty name sends nothing.
          String name = plat.getName();
          if (!TextUtils.isEmpty(name)) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = name;
            handler.sendMessage(msg);
          }
        } else {
          //移除授权
          plat.removeAccount(true);
          // Old credentials are removed first, and showUser(null) then requests the profile, whose
          // result arrives through onComplete, onError or onCancel.
          plat.setPlatformActionListener(ThirdLoginManager.this);
          // true不使用SSO授权，false使用SSO授权
          plat.SSOSetting(false);
          // 获取用户资料
          plat.showUser(null);
        }
      }
    });

  }

  /**
   * 第三方登陆
   *
   * @param name 各个第三方平台的名称
   */
  private void thirdLogin(final String name) {
    dialogShow();
    // Reads the account from the platform's local store, which the authorization filled.
    Platform platform = ShareSDK.getPlatform(name);
    String nickName = platform.getDb().getUserName();
    String openId = platform.getDb().getUserId();
    // Gender "m" maps to man, any other non-null value maps to woman, and null maps to unknown.
    String sex = platform.getDb().getUserGender() == null ? context.getString(R.string.unknown)
        : (platform.getDb().getUserGender().equals("m")
        ? context.getString(R.string.man) : context.getString(R.string.woman));
    String imageUrl = platform.getDb().getUserIcon();
    LoginRequest.getInstance(context).thirdLogin(openId, sex, nickName, imageUrl, getPlatName(name), response -> {
      // The progress dialog is dismissed before the response is parsed, whatever the outcome.
      dialogDismiss();
      try {
        JSONObject json = JSONObject.parseObject(response);
        int code = json.getIntValue("code");
        // Code 0 stores the user, refreshes the profile, sets the cloud token and broadcasts a
        // LoginEvent. Code 20018 opens mobile binding with the platform name and open id. Any
        // other code, or a parse failure, falls through to the error toast.
        if (code == 0) {
          JSONObject jsonObject = json.getJSONObject("data");
          UserInfo userInfo = UserInfo.userFromJSON(jsonObject);
          AccountUtils.saveUserInfo(context, userInfo);
          refreshUserInfo(context);
          CloudBlobRequest.getInstance().setToken(userInfo.token);
          CustomToastUtils.show(context, R.string.login_success);
          EventBus.getDefault().post(new LoginEvent(true));
          if (pageManagerInterface != null) {
            pageManagerInterface.close();
          }
          return;
        } else if (20018 == code) {
          //用户未绑定手机号
          Intent intent = new Intent(context, BindMobileActivity.class);
          intent.putExtra("loginType", name);
          intent.putExtra("openId", openId);
          AnimationUtil.setActivityAnimation(context, intent, 0);
          if (pageManagerInterface != null) {
            pageManagerInterface.close();
          }
          return;
        }

      } catch (Exception localException) {
        localException.printStackTrace();
      }
      CustomToastUtils.show(context, R.string.auth_error);
    });
  }

  private void refreshUserInfo(Context context) {
    LoginPresent<?> present = new LoginPresent<>(context);
    present.refreshUserInfo();
  }

  private String getPlatName(String name) {
    if (name.equals(SinaWeibo.NAME)) {
      return LOGIN_SINA_WEIBO;
    }
    if (name.equals(QQ.NAME)) {
      return LOGIN_QQ;
    }
    if (name.equals(Wechat.NAME)) {
      return LOGIN_WECHAT;
    }
    // Names other than the three platforms map to an empty string.
    return "";
  }

  public void destroy() {
    // After this, a pending login response no longer closes the page.
    pageManagerInterface = null;
  }

  private static class LoginHandler extends Handler {
    /**
     * The weak reference lets a manager be collected while messages are still queued; messages
     * that arrive after that are dropped.
     */
    private WeakReference<ThirdLoginManager> weakReference;

    public LoginHandler(ThirdLoginManager manager) {
      weakReference = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      ThirdLoginManager manager = weakReference.get();
      if (manager == null) {
        return;
      }
      manager.handlerMessage(msg);
    }
  }

  public interface PageManagerInterface {
    void close();
  }
}
