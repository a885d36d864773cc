/*
 * Base for the app's screens. onCreate sets the subclass's layout, calls its setup, then applies
 * the status bar style from sbIsLight. request() tags each request with the activity and sends it
 * through RequestDelegate. Results are routed by reflection to a method named after the request
 * class, and completion hides the progress keyed by the request id. Login-gated actions keep a
 * listener that runs at once when logged in, or after a RESULT_OK activity result. onDestroy
 * unregisters the listeners, the requests, the local receiver, the progress and the permissions.
 */
package cn.com.ralvazo.jinyunechuang.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.Listener;
import cn.com.ralvazo.jinyunechuang.model.NewsManager;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsInteractionBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.MethodUtils;
import cn.com.ralvazo.jinyunechuang.tools.PermissionKits;
import cn.com.ralvazo.jinyunechuang.widget.news.UINewsDelegate;
import cn.com.ralvazo.jinyunechuang.widget.progressbar.PBManager;

import java.util.List;

/**
 * Activity相关的基类，提供常用方法使用
 * 具有网络请求回调统一功能，登录检查，本地广播，状态栏日夜模式
 */
public abstract class BaseActivity extends FragmentActivity implements Listener, View.OnClickListener,
        CategoryMananger.OnCategoryListener, NewsManager.OnNewsListener, AppLocalBroadcastDelegate,
        BaseFragment.FragmentDelegate, UINewsDelegate, JYSkinDelegate {

    /**
     * Bound to this activity; request() hands it to each request, and onDestroy calls its
     * onDestory.
     */
    protected RequestDelegate requestDelegate = new RequestDelegate(this);
    protected AppLocalBroadcastReceiver appLocalBroadcastReceiver;
    protected Handler mMyHandler = new Handler();

    /**
     * Runtime subclass name, so the logs name the concrete screen.
     */
    protected String LOG_TAG = getClass().getSimpleName();
    /**
     * 等待登录结果的回调，登录页面返回 RESULT_OK 时调用
     */
    private OnLoginListener mLoginListener;

    protected abstract int getContentLayoutId();

    protected abstract void setupLayout(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screens that handle their own window call onCreateNoSkin directly and skip the status
        // bar styling.
        onCreateNoSkin(savedInstanceState);
        SkinCompat.initSystemUiVisibility(this, sbIsLight());
    }

    /**
     * 不设置状态栏样式的创建，供需要自己处理窗口的页面调用
     */
    protected void onCreateNoSkin(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        setupLayout(savedInstanceState);
    }

    @Override
    public boolean sbIsLight() {
        return false;
    }

    @Override
    protected void onPause() {
        PBManager.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        CategoryMananger.getInstance().unRegistListener(this);
        NewsManager.getInstance().unregistListener(this);
        requestDelegate.onDestory();
        // Only screens that called registLocalReceiver have a receiver; clearing the field makes a
        // later call harmless.
        if (appLocalBroadcastReceiver != null) {
            appLocalBroadcastReceiver.unregisterLocalReceiver(this);
            appLocalBroadcastReceiver = null;
        }
        PBManager.destory(this);
        PermissionKits.onDestory(this);
        super.onDestroy();
    }

    /**
     * 权限申请结果交给 PermissionKits 的监听
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionKits.get(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录页面关闭后，登录成功才继续之前的操作
        OnLoginListener listener = mLoginListener;
        mLoginListener = null;
        // Any RESULT_OK result fires it, whatever requestCode it carries.
        if (listener != null && resultCode == RESULT_OK) {
            listener.onLogin();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 检查登录，已登录时直接调用 listener，否则打开登录页面，登录成功后再调用
     */
    @Override
    public boolean checkLogin(OnLoginListener listener) {
        // When the app delegate reports a login, the listener runs synchronously and true is
        // returned. Otherwise the listener is kept for onActivityResult and false is returned.
        // Only one is kept, so a second call before the result replaces the first.
        if (JinYunApplication.getAppDelegate().checkLogin(this)) {
            listener.onLogin();
            return true;
        }
        mLoginListener = listener;
        return false;
    }

    /**
     * wifi 下返回 true；否则弹框确认，确认后调用 listener，返回 false
     */
    @Override
    public boolean checkWifi(final View.OnClickListener listener) {
        // On wifi the caller proceeds itself and the listener is not called. Otherwise the dialog
        // runs it only on 继续, passing a null view.
        if (DeviceUtils.isConnectionWifi(this)) {
            return true;
        }
        new AlertDialog.Builder(this).setMessage("当前为非wifi网络，是否继续？")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(null);
                    }
                }).setNegativeButton("取消", null).show();
        return false;
    }

    /**
     * toast 显示固定时间的文字，统一样式
     */
    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String message, String key) {
        // Progress is keyed so each request hides only its own; onComplate passes the request id.
        PBManager.get(this).show(message, key);
    }

    public void dismissProgress(String key) {
        PBManager.get(this).dismiss(key);
    }

    /**
     * 方便自动注册本地广播
     */
    protected void registLocalReceiver(String... actions) {
        // Registering again replaces the earlier receiver, so the activity holds at most one and
        // hears only the latest actions.
        if (appLocalBroadcastReceiver != null) {
            appLocalBroadcastReceiver.unregisterLocalReceiver(this);
        }
        appLocalBroadcastReceiver = AppLocalBroadcastReceiver.registerLocalReceiver(this, this, actions);
    }

    @Override
    public void handleReceiver(Context context, String action, Intent intent) {

    }

    @Override
    public void onLoadCategory(String parentId, List<SimpleCategory> data) {

    }

    @Override
    public void onSubChange() {

    }

    @Override
    public void onFocusChange() {

    }

    @Override
    public void onLoadAllJcAccount() {

    }

    @Override
    public void onLoadJcaLastNews() {

    }

    @Override
    public void onInteraction(String newsId, NewsInteractionBean bean) {

    }

    //----------------------------------------新闻交互------------------------

    @Override
    public void newsShoucang(final String nid, final boolean save) {
        // Collecting needs a login: the request is sent only when checkLogin runs the listener,
        // either at once or after a successful login.
        checkLogin(new OnLoginListener() {
            @Override
            public void onLogin() {
                request(InteractRequest.createSCRequest(nid, save));
            }
        });
    }

    @Override
    public void newsDianzan(String nid) {
        request(InteractRequest.createZanRequest(nid, true));
    }

    @Override
    public void focusJcAccount(final String jcAccountId, final boolean isFocused) {
        checkLogin(new OnLoginListener() {
            @Override
            public void onLogin() {
                request(InteractRequest.createFocusRequest(jcAccountId, isFocused));
            }
        });
    }

    public void onInteractRequest(InteractBean bean) {

    }

    //----------------------------------------网络请求相关回调及方法------------------------

    /**
     * 请求成功的回调，按请求类名分发到 onRequestName 方法
     */
    @Override
    public void onResult(Object object, AppRequest request) {
        LogUtils.d(LOG_TAG, request.getClass().getSimpleName() + "  onResult");
        // A result for a request class named XRequest calls this.onXRequest(object); for example,
        // an InteractRequest result lands in onInteractRequest.
        MethodUtils.invoke(this, "on" + request.getClass().getSimpleName(), new Object[]{object});
    }

    @Override
    public void onComplate(AppRequest request) {
        LogUtils.d(LOG_TAG, request.getClass().getSimpleName() + "  onComplate");
        dismissProgress(request.getRequestId());
    }

    /**
     * 默认统一显示 toast
     */
    @Override
    public void onError(int code, String msg, AppRequest request) {
        LogUtils.d(LOG_TAG, request.getClass().getSimpleName() + "  onError==>" + msg);
        // Empty messages are silent; any other error, including the no-network one, is shown as a
        // toast.
        if (!TextUtils.isEmpty(msg)) {
            showMessage(msg);
        }
    }

    /**
     * 发出网络请求
     *
     * @return 当前是否有网络，没有的话返回false
     */
    protected boolean request(AppRequest request, String hintMsg) {
        // Without a network the request is never sent: the error and completion callbacks run
        // synchronously, and false is returned.
        if (!DeviceUtils.isNetworkConnection(this)) {
            onError(-1, getString(R.string.err_not_netwok), request);
            onComplate(request);
            return false;
        }
        request.setTag(this);
        // Progress shows only when a hint is given; the one-argument overload passes null, so it
        // sends silently.
        if (!TextUtils.isEmpty(hintMsg)) {
            showProgress(hintMsg, request.getRequestId());
        }
        request.requset(requestDelegate);
        return true;
    }

    protected boolean request(AppRequest request) {
        return request(request, null);
    }
}
