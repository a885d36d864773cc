/*
 * Base fragment that sends network requests, relays their callbacks, listens for local broadcasts
 * and shows prompts through its host activity. request() checks connectivity, tags the request
 * with the context, may show a progress indicator keyed by the request id, and sends it through a
 * RequestDelegate. That delegate forwards results back here. onResult then calls, by reflection, a
 * method named after the request class, and onComplate closes that same keyed progress. The
 * delegate is pointed at this fragment in onAttach and emptied in onDetach, so responses arriving
 * after detach reach nothing.
 */
package cn.com.ralvazo.jinyunechuang.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.Listener;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.MethodUtils;
import cn.com.ralvazo.jinyunechuang.widget.progressbar.PBManager;

import java.util.List;

/**
 * Fragment相关的基类，提供常用方法使用
 * 具有网络请求回调统一功能，
 */
public class BaseFragment extends Fragment implements Listener,
        CategoryMananger.OnCategoryListener,
        AppLocalBroadcastDelegate {
    /**
     * Set only when the attached context implements FragmentDelegate, and cleared on detach; while
     * null, showMessage does nothing and checkLogin reports true.
     */
    protected FragmentDelegate mFragmentDelegate;
    /**
     * One instance survives detach and reattach: it is created on the first attach and re-pointed
     * here on later ones. Requests hold this delegate rather than the fragment itself.
     */
    protected RequestDelegate requestDelegate;
    protected AppLocalBroadcastReceiver appLocalBroadcastReceiver;
    protected Handler mMyHandler = new Handler();

    /**
     * Evaluated per instance, so each subclass logs under its own class name.
     */
    protected String LOG_TAG = getClass().getSimpleName();
    /**
     * True only between onResume and onPause.
     */
    protected boolean mIsResuming;

    /**
     * 获取页面名称
     *
     * @return
     */
    public String getPageName() {
        // Relies on the arguments set by newInstance; a fragment built another way has no
        // arguments, so this call fails.
        return getArguments().getString("fragment_name");
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResuming = true;
    }

    @Override
    public void onPause() {
        mIsResuming = false;
        super.onPause();
    }

    /**
     * 创建 FragmentName 的实例
     *
     * @param clazz
     * @param fragmentName
     * @param <T>
     * @return
     */
    public static <T extends BaseFragment> T newInstance(Class<T> clazz, String fragmentName) {
        try {
            // Needs an accessible no-argument constructor; if that fails, the stack trace is
            // printed and null is returned, so callers must handle null.
            T fragment = clazz.newInstance();
            Bundle args = new Bundle();
            args.putString("fragment_name", fragmentName);
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (requestDelegate == null) {
            requestDelegate = new RequestDelegate(this);
        } else {
            // On reattach the same delegate is reused, so requests still in flight report to this
            // instance again.
            requestDelegate.attach(this);
        }

        if (context instanceof FragmentDelegate) {
            mFragmentDelegate = (FragmentDelegate) context;
        }
    }

    @Override
    public void onDetach() {
        // 取消频道数据监听
        CategoryMananger.getInstance().unRegistListener(this);
        // After this, showMessage and checkLogin fall back to their no-host behaviour.
        mFragmentDelegate = null;
        // Empties the delegate's listener, so results of requests still running are dropped
        // instead of reaching a detached fragment.
        requestDelegate.onDestory();
        super.onDetach();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLoadCategory(String key, List<SimpleCategory> list) {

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

    /**
     * 方便自动注册本地广播
     *
     * @param actions
     */
    protected void registLocalReceiver(String... actions) {
        // The old receiver is unregistered first, so calling this again replaces the set of
        // actions instead of stacking receivers.
        if (appLocalBroadcastReceiver != null) {
            appLocalBroadcastReceiver.unregisterLocalReceiver(getContext());
        }
        appLocalBroadcastReceiver = AppLocalBroadcastReceiver.registerLocalReceiver(getContext(), this, actions);
    }

    @Override
    public void onDestroy() {
        // Releases the receiver from registLocalReceiver; nulling it keeps a second destroy from
        // unregistering twice.
        if (appLocalBroadcastReceiver != null) {
            appLocalBroadcastReceiver.unregisterLocalReceiver(getContext());
            appLocalBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void handleReceiver(Context context, String action, Intent intent) {

    }

    //----------------------------------------网络请求相关回调及方法------------------------

    /**
     * 请求成功的回调，可以不用处理网络请求的结果
     * 如需处理，重写 onRequestName
     *
     * @param object
     * @param request
     */
    @Override
    public void onResult(Object object, AppRequest request) {
        LogUtils.d(LOG_TAG, request.getClass().getSimpleName() + "  onResult");
        // Dispatches by naming rule: for a request whose class is NewsRequest,
        // onNewsRequest(object) is called on this fragment. Subclasses handle a response by
        // declaring that method.
        MethodUtils.invoke(this, "on" + request.getClass().getSimpleName(), new Object[]{object});
    }

    @Override
    public void onComplate(AppRequest request) {
        LogUtils.d(LOG_TAG, request.getClass().getSimpleName() + "  onComplate");
        // Uses the request id as the progress key, matching showProgress in request(), so only
        // that request's indicator is closed.
        dismissProgress(request.getRequestId());
    }

    /**
     * 默认统一显示 toast
     *
     * @param code
     * @param msg
     * @param request
     */
    @Override
    public void onError(int code, String msg, AppRequest request) {
        LogUtils.d(LOG_TAG, request.getClass().getSimpleName() + "  onError==>" + msg);
        // A null or empty message logs only and shows no prompt.
        if (!TextUtils.isEmpty(msg)) {
            showMessage(msg);
        }

    }

    /**
     * 发出网络请求
     *
     * @param request 网络请求
     * @return 当前是否有网络，没有的话返回false
     */
    protected boolean request(AppRequest request, String hintMsg) {
        // When offline the request is never sent: the error path runs with code -1, completion
        // runs too (closing any progress under the id), and false is returned.
        if (!DeviceUtils.isNetworkConnection(getContext())) {
            onError(-1, getString(R.string.err_not_netwok), request);
            onComplate(request);
            return false;
        }
        request.setTag(getContext());// 初始化Context，方便解析中方便使用Context
        if (!TextUtils.isEmpty(hintMsg)) {
            // Progress appears only for a non-empty hint, keyed by the request id so that
            // onComplate can close it.
            showProgress(hintMsg, request.getRequestId());
        }
        // Responses come back through requestDelegate, not directly to this fragment, so a detach
        // in between cuts them off.
        request.requset(requestDelegate);
        return true;
    }

    protected boolean request(AppRequest request) {
        // Sends with no progress indicator.
        return request(request, null);
    }

    //------------页面显示的一共方法

    /**
     * toast 显示固定时间的灰色背景文字，统一样式
     *
     * @param message
     */
    protected void showMessage(String message) {
        if (mFragmentDelegate != null) {
            mFragmentDelegate.showMessage(message);
        }
    }

    public void showProgress(String message, String key) {
        PBManager.get(getActivity()).show(message, key);
    }

    /**
     * Host-side contract: the dialog methods plus a login check that may defer work through
     * OnLoginListener.
     */
    public interface FragmentDelegate extends UIDialogDelegate {
        boolean checkLogin(OnLoginListener listener);
    }

    public void dismissProgress(String key) {
        PBManager.get(getActivity()).dismiss(key);
    }

    /**
     * 检查登录
     */
    protected boolean checkLogin(OnLoginListener listener) {
        // Without a host the check counts as passed and returns true.
        if (this.mFragmentDelegate != null) {
            return mFragmentDelegate.checkLogin(listener);
        }
        return true;
    }
}
