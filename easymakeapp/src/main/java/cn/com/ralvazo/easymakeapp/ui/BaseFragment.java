/*
 * Base class for fragments. onCreateView inflates the layout from contentViewId, binds ButterKnife
 * and hands the view to setupLayout. viewCreated marks the span from onViewCreated to
 * onDestroyView. Callbacks from createCallback are tracked and destroyed along with the view.
 * checkLogin opens the login screen, first telling a BaseActivity host not to release videos on
 * the pause that follows.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.ui.newlogin.NewLoginActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    protected static final String KEY_FRAGMENT_NAME = "fragment_name";
    protected static final String IS_RECENT = "isRecent";

    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    protected static final int PAGE_SIZE = 10;

    protected boolean viewCreated;

    /**
     * 创建Fragment
     *
     * @param clazz      Fragment类
     * @param hostFrom   所属来源
     * @param <RET>      Fragment泛型
     * @return 返回对应类型的Fragment
     */
    public static <RET extends BaseFragment> RET newInstance(Class<RET> clazz,
                                                             String hostFrom) {
        // Returns null when newInstance throws InstantiationException or IllegalAccessException,
        // as with an abstract class or an inaccessible constructor.
        RET k = null;
        try {
            k = clazz.newInstance();
            Bundle args = new Bundle();
            args.putString(KEY_FRAGMENT_NAME, hostFrom);
            k.setArguments(args);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return k;
    }

    /**
     * Copy-on-write so a callback can remove itself in onComplete while releaseCallbacks is
     * iterating.
     */
    List<UICallback> callbackList = new java.util.concurrent.CopyOnWriteArrayList<>();

    private void releaseCallbacks() {
        for (UICallback callback : callbackList) {
            callback.destroy();
        }
        callbackList.clear();
    }

    protected boolean checkLogin() {
        if (UserCenter.isRealUser()) {
            return true;
        }
        // Only a BaseActivity host can be told to keep videos playing; any other host pauses as it
        // normally would.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).setStopVideo(false);
        }
        // Started from the fragment with request code 100, so the fragment's own onActivityResult
        // receives the login result.
        startActivityForResult(new Intent(getContext(), NewLoginActivity.class), 100);

        return false;
    }

    protected abstract int contentViewId();

    protected <T> Callback<T> createCallback(final Callback<T> callback) {
        final UICallback<T> uiCallback = new UICallback<T>(callback) {
            @Override
            public void onComplete(T result, IError error) {
                callbackList.remove(this);
                super.onComplete(result, error);
            }
        };

        callbackList.add(uiCallback);

        return uiCallback;
    }

    public boolean isNeedCycle() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = contentViewId();
        // A layout id of 0 gives a fragment with no view; setupLayout is then never called and
        // ButterKnife binds nothing.
        if (layoutId == 0) {
            return null;
        } else {
            View content = inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this, content);
            setupLayout(content, savedInstanceState);
            return content;
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so viewCreated is already false while the callbacks are destroyed.
        viewCreated = false;
        // Runs on every view teardown, not only when the fragment itself is destroyed, so a
        // fragment whose view is rebuilt loses its pending callbacks.
        releaseCallbacks();
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    protected abstract void setupLayout(View content, Bundle savedInstanceState);

}
