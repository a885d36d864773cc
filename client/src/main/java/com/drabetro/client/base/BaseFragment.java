/*
 * Base for fragments that show a ViewBinding layout inside a wrapper FrameLayout kept in
 * currentView, with optional lazy loading. onAttach stores the host activity, onCreate reads the
 * menuEntity and mournStyle arguments and calls initData before any view exists, and onCreateView
 * builds the view, calls initView and, if visible, afterInitView. setUserVisibleHint runs
 * afterInitView later for deferred pages; mViewLoaded limits it to one run until onDestroyView
 * clears the flags. Empty hooks for tab pause and resume and for refresh are left for subclasses,
 * and lifecycle changes are forwarded to FragmentTracker.
 */
package com.drabetro.client.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.event.RefreshMainEvent;
import com.drabetro.common.LogUtil;
import com.quick.qt.analytics.autotrack.FragmentTracker;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected FrameLayout currentView;
    protected AppCompatActivity activity;
    protected VB viewBinding;
    private boolean enableLazyLoad = true; // 是否启用懒加载
    private boolean mViewCreated = false;
    protected boolean mViewLoaded = false;
    /**
     * Starts true, so with lazy loading off or no visibility hint, afterInitView runs right in
     * onCreateView.
     */
    protected boolean mUserVisible = true;
    public MenuEntity menuEntity; //父列表传过来的菜单项
    /**
     * Evaluated once when the instance is built: true when the stored status bar color setting is
     * 0.
     */
    public boolean isDarkFont = AppData.getInstance().getStatusBarColor(activity) == 0;
    public int mournStyle; // 哀悼模式
    private View createBindingView( ) {
        try {
            // Same reflection as BaseActivity: the subclass must declare its binding type
            // directly, e.g. extends BaseFragment<FragmentHomeBinding>.
            Class cls = (Class<VB>) ((ParameterizedType)getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            Method method = cls.getDeclaredMethod("inflate", LayoutInflater.class);
            viewBinding = (VB) method.invoke(null,getLayoutInflater());
            return viewBinding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback empty view keeps onCreateView from adding a null child.
        return new View(getActivity());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menuEntity = (MenuEntity)getArguments().getSerializable("menuEntity");
            mournStyle = getArguments().getInt("mournStyle",0);
        }
        // Runs before onCreateView, so initData must not touch viewBinding or currentView.
        initData();
        LogUtil.d("=======>", getClass().getName());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A second call returns the existing wrapper as is, without setting mViewCreated or
        // re-running initView or the lazy-load steps.
        if (currentView != null) {
            return currentView;
        }
        Context context = inflater.getContext();
        currentView = new FrameLayout(context);
        // -1 is MATCH_PARENT, so the binding root fills the wrapper.
        currentView.addView(createBindingView(), new FrameLayout.LayoutParams(-1, -1));
        currentView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
        mViewCreated = true;
        initView();
        if (mUserVisible) {
            startInitView();
        }
        return currentView;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isEnableLazyLoad()){
            mUserVisible = isVisibleToUser;
            // Example: a page created while hidden gets initView only; when its hint later turns
            // true, afterInitView runs once here.
            if (isVisibleToUser && mViewCreated) {
                startInitView();
            }
        }
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    // viewPager初始化后进行懒加载
    private void startInitView() {
        // Guard ensures afterInitView runs at most once per view until onDestroyView resets it.
        if (mViewLoaded) {
            return;
        }
        mViewLoaded = true;
        afterInitView();
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        mViewLoaded = false;
        super.onDestroyView();
    }

    public void onTabPauseFragment() {

    }

    public void onTabResumeFragment() {

    }

    protected abstract void initData();

    protected abstract void initView();

    //在viewpager中初始化需要更新列表数据的方法
    protected abstract void afterInitView();

    protected <T extends View> T findView(int id) {
        // Valid only after onCreateView has set currentView.
        return currentView.findViewById(id);
    }

    /**
     * 设置是否启用懒加载
     */
    public void setEnableLazyLoad(boolean enableLazyLoad) {
        this.enableLazyLoad = enableLazyLoad;
    }

    /**
     * 是否启用懒加载
     */
    public boolean isEnableLazyLoad() {
        return enableLazyLoad;
    }

    /**
     * 获取当前fragment的根级布局
     */
    @Nullable
    @Override
    public View getView() {
        // Returns the wrapper FrameLayout, which stays set after onDestroyView since currentView
        // is never cleared.
        return currentView;
    }

    protected void stopRefreshEvent() { // 结束刷新动画
        // Posts RefreshMainEvent(false) to end the refresh animation.
        EventBus.getDefault().post(new RefreshMainEvent(false));
    }

    /**
     * 外部调用的下拉刷新
     */
    public void onRefresh(){}

    /**
     * 不带动画的刷新
     */
    public void onRefreshNoAnimation(){
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
