/*
 * Extends a horizontal RecyclerView so that dragging past its last item stretches the adapter's
 * footer and swaps its hint text. On release, it either requests more data or springs the footer
 * back. It acts only when the adapter passed to setAdapter is a HorizontalOaAdapter that reports a
 * footer, and the content is wider than the view. Touch events flow from onInterceptTouchEvent and
 * onTouchEvent into handleTouchEvent, which turns finger travel into a pull width for
 * updateFooterState; on release or cancel it chooses between triggerLoadMore and
 * animateFooterWidth. The adapter holds the shared footer width, text and animation flag, while
 * this view ignores touches until its springback ends.
 */
package com.drabetro.client.ui.oa;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;

/**
 * 支持左滑加载更多的水平RecyclerView
 */
public class LoadMoreHorizontalRecyclerView extends RecyclerView {

    // 配置参数（单位：dp）
    private static final int TEXT_CHANGE_THRESHOLD_DP = 20; // 文字变化阈值 20dp
    private static final int LOAD_THRESHOLD_DP = 10; // 加载阈值 10dp
    private static final float OVER_RESISTANCE_FACTOR = 0.3f; // 超出阈值后的阻力系数
    
    private static final float ELASTIC_DAMPING_FACTOR = 0.25f; // 弹性拉取的阻尼系数
    private static final int MAX_OVERSCROLL_DISTANCE_DP = 8; // 最大过度滚动距离 8dp

    
    // 实际像素值（根据设备dpi计算）
    private int mLoadThresholdPx;
    private int mMinDragThresholdPx; // 最小拖动距离（用于触发拖动的阈值）
    private int mMaxOverscrollPx; // 最大过度滚动距离
    private int mMaxPullWidthPx; // 最大下拉宽度（60dp转px）
    private int mTextChangeThresholdPx; // 文字变化阈值（20dp转px）
    private int mHysteresisPx; // 迟滞回调像素值（5dp转px）
    private int mInitialFooterWidth = 0; // 初始Footer宽度（dp转px后的值）

    // 状态变量
    private float mDownX; // 触摸按下的X坐标
    private boolean mIsDraggingForLoadMore = false; // 是否正在拖动加载更多
    /**
     * Must be true on ACTION_UP for a load to fire; it is set when the pull first reaches 20 dp.
     */
    private boolean mIsReleaseTextShown = false; // 是否已显示释放文字
    private long mLastUpdateTime = 0; // 上次更新时间
    private static final long UPDATE_INTERVAL_MS = 16; // 16ms更新间隔
    private boolean mIsAnimating = false; // 是否正在执行回弹动画

    private HorizontalOaAdapter mAdapter;

    public LoadMoreHorizontalRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 判断当前RecyclerView是否可以水平滚动
     *
     * <p>通过比较滚动范围和可见范围来判断是否有内容可以滚动。
     * 如果滚动范围大于可见范围，说明内容超出了可见区域，可以左右滑动。</p>
     *
     * @return true表示可以水平滚动，false表示不能水平滚动
     */
    private boolean canScrollHorizontally() {
        // A range above the extent means the content overflows; when everything fits, the
        // load-more gesture never starts.
        return computeHorizontalScrollRange() > computeHorizontalScrollExtent();
    }


    /**
     * 判断是否支持上拉加载更多
     * <p>检查Adapter是否有Footer，只有存在Footer时才启用加载更多
     * </p>
     * @return true 启用，false 禁用
     */
    private boolean shouldEnableLoadMore() {
        return mAdapter != null && mAdapter.hasFooter();
    }

    /**
     * 判断是否到达右边缘
     * <p>
     * 该方法用于判断RecyclerView是否滚动到了右边缘，
     * 可以触发左滑加载更多等操作。
     * </p>
     *
     * @return true表示到达右边缘，false表示未到达右边缘
     */
    private boolean isAtRightEdge() {
        // 如果不能水平滚动，不到边缘
        if (!canScrollHorizontally()) {
            return false;
        }
        // 判断最后一个完全可见的Item是否是列表的最后一个Item
        if (getLayoutManager() instanceof LinearLayoutManager && mAdapter != null) {
            // The edge counts only when the last completely visible position is the adapter's last
            // one, i.e. the footer; a partly clipped footer does not count.
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // lastVisiblePosition: 最后一个完全可见的Item位置，itemCount: 列表总数量
            return layoutManager.findLastCompletelyVisibleItemPosition() >= mAdapter.getItemCount() - 1;
        }
        return false;
    }


    /**
     * 初始化配置
     */
    private void init(Context context) {
        // 防止动画期间更新
        getItemAnimator().setChangeDuration(0);

        // 计算实际像素值（dp 转 px）
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3: 60 dp is 180 px, 10 dp is 30 px, 20 dp is 60 px, 8 dp is 24 px and 40 dp
        // is 120 px.
        mMaxPullWidthPx = (int) (60 * density); // 60dp 转 px
        mLoadThresholdPx = (int) (LOAD_THRESHOLD_DP * density);
        mTextChangeThresholdPx = (int) (TEXT_CHANGE_THRESHOLD_DP * density);
        mMinDragThresholdPx = mLoadThresholdPx; // 最小拖动距离等于加载阈值
        mHysteresisPx = (int) (5 * density); // 5dp 转 px，用于迟滞回调
        mMaxOverscrollPx = (int) (MAX_OVERSCROLL_DISTANCE_DP * density); // 8dp 转 px
        mInitialFooterWidth = (int) (40 * density); // 40dp 转 px，初始Footer宽度
    }
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Only a HorizontalOaAdapter is tracked; it gets the 40 dp initial footer width at once,
        // so the footer's first layout already uses it.
        if (adapter instanceof HorizontalOaAdapter) {
            mAdapter = (HorizontalOaAdapter) adapter;
            // 设置初始Footer宽度
            if (mAdapter != null) {
                mAdapter.setInitialFooterWidth(mInitialFooterWidth);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true during the springback takes every event away from child rows, so they
        // cannot be tapped until it ends.
        if (mIsAnimating) {
            return true;
        }
        // 在拦截事件前先处理触摸事件
        handleTouchEvent(e);
        // Events bound for child rows pass through here, so handleTouchEvent also sees gestures
        // that start on an item.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mIsAnimating) {
            return false;
        }
        handleTouchEvent(e);
        return super.onTouchEvent(e);
    }
    
    /**
     * Tracks one gesture. DOWN resets the flags; MOVE measures travel from where the right edge
     * was reached and stretches the footer; UP or CANCEL chooses between loading and springing
     * back. A negative deltaX is a leftward drag.
     */
    private void handleTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ✅ 记录按下X坐标
                mDownX = ev.getX();
                // 重置状态标识，准备开始新触摸序列
                mIsDraggingForLoadMore = false; // 是否正在拖动加载更多 - 初始为false
                mIsReleaseTextShown = false; // 是否已显示释放文字 - 初始为false
                break;
            case MotionEvent.ACTION_MOVE:
                // 前置条件检查：Footer存在、水平可滚动、Adapter非空
                if (!shouldEnableLoadMore() || !canScrollHorizontally() || mAdapter == null) {
                    return;
                }
                // 计算滑动距离 = 当前X - 按下X（负值向左滑，正值向右滑）
                float deltaX = ev.getX() - mDownX;

                // 判断是否在最后一项
                boolean atRightEdge = isAtRightEdge();
                // 未到达右边缘时（且尚未开始拉伸），以当前位置作为拉伸起点
                if (!atRightEdge && !mIsDraggingForLoadMore) {
                    // Until the edge is reached, the start point follows the finger, so deltaX
                    // counts only travel made at the edge; once dragging starts, the start point
                    // stays fixed.
                    mDownX = ev.getX();
                }
                // 在右侧边缘时，向右滑动（deltaX > 0）按弹性距离更新footer宽度
                if (atRightEdge && deltaX > 0) {
                    // 标记进入“拖动”状态
                    mIsDraggingForLoadMore = true;
                    // ✅ 关键：通知所有父视图不拦截触摸事件（防止 ScrollView/MainActivity 拦截）
                    requestDisallowInterceptTouchEventRecursive();

                    // 计算元素拉取距离（与下拉刷新效果一致）
                    int elasticDistance = calculateElasticPullDistance(deltaX);
                    // Rightward travel uses the damped elastic distance, not the raw offset.
                    updateFooterState(elasticDistance);
                } else if (atRightEdge && deltaX < 0) {
                    // 向左滑动（deltaX < 0）超过最小拖动距离时拉伸Footer
                    if (Math.abs(deltaX) > mMinDragThresholdPx) {
                        // A leftward drag must exceed 10 dp first, so small jitters at the edge
                        // leave the footer alone.
                        mIsDraggingForLoadMore = true;
                        requestDisallowInterceptTouchEventRecursive();
                        // ✅ 核心逻辑：按 0.3 系数拉尺寸，达上限 60dp 停顿
                        float scaled = Math.abs(deltaX) * OVER_RESISTANCE_FACTOR;
                        // ✅ 限制最大宽度 60dp
                        int newWidthPx = (int) Math.min(scaled, mMaxPullWidthPx);

                        // The width is 0.3 of the travel, capped at 60 dp: at density 3, a 300 px
                        // drag gives 90 px, and any drag of 600 px or more gives 180 px.
                        updateFooterState(newWidthPx);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 前置条件检查：Footer存在、水平可滚动
                if (!shouldEnableLoadMore() || !canScrollHorizontally()) {
                    mIsDraggingForLoadMore = false;
                    mIsReleaseTextShown = false;
                    break;
                }

                // ✅ 触发加载（避免重复触发）
                if (mIsDraggingForLoadMore && mAdapter != null) {
                    // This is the width the adapter last accepted, which can lag the finger by up
                    // to one 16 ms throttle step.
                    int currentWidth = mAdapter.getFooterWidth();
                    // At density 3, a 90 px pull has shown the release text and exceeds 30 px, so
                    // it loads; a 45 px pull never reached 60 px and only springs back.
                    if (mIsReleaseTextShown && currentWidth > mLoadThresholdPx) {
                        triggerLoadMore();
                        // The springback waits 200 ms, so the stretched footer stays visible
                        // briefly after the load request.
                        postDelayed(() -> {
                            // 延迟后执行回弹动画
                            animateFooterWidth(currentWidth, 0);
                        }, 200);
                    } else {
                        // ✅ 未达阈值：宽度回弹到 0
                        animateFooterWidth(currentWidth, 0);
                    }
                }
                // 重置状态标识（无论是否触发加载，都要清理状态）
                mIsDraggingForLoadMore = false;
                mIsReleaseTextShown = false;
                break;
        }
    }

    /**
     * 更新Footer状态（单个职责：控制UI文字和宽度）
     *
     * <p>该方法负责根据拖动距离更新Footer的显示状态，包括：</p>
     * <ul>
     *   <li>更新提示文字（"左滑查看更多" / 释放加载文字）</li>
     *   <li>更新Footer宽度（使用节流机制避免频繁更新）</li>
     * </ul>
     *
     * @param currentWidth 当前下拉宽度（像素值）
     */
    private void updateFooterState(int currentWidth) {
        // 根据拖动距离更新提示文字
        if (currentWidth >= mTextChangeThresholdPx) {
            // 拖动距离达到阈值（20dp），如果还未显示释放文字，则更新为释放加载文字
            if (!mIsReleaseTextShown) {
                mIsReleaseTextShown = true;
                // The text swaps once on crossing 20 dp and once on falling back below it, not on
                // every move.
                mAdapter.setLoadMoreText(getResources().getString(R.string.release_to_load_more));
            }
        } else if (mIsReleaseTextShown) {
            // 拖动距离回到阈值以下，恢复为"左滑查看更多"
            mIsReleaseTextShown = false;
            mAdapter.setLoadMoreText(getResources().getString(R.string.swipe_left_to_see_more));
        }

        // 更新Footer宽度（16ms节流，优化帧率）
        long currentTime = System.currentTimeMillis();
        // At most one width push happens per 16 ms; a skipped width is not replayed, so the final
        // pull width can be slightly stale.
        if (currentTime - mLastUpdateTime > UPDATE_INTERVAL_MS) {
            mLastUpdateTime = currentTime;
            mAdapter.setFooterWidth(currentWidth);
        }
    }

    /**
     * 递归禁用所有父视图的触摸事件拦截
     *
     * <p>当检测到加载更多手势时，需要确保当前RecyclerView能够独占触摸事件，
     * 防止父容器（如NestedScrollView、ViewPager等）拦截事件导致功能失效。</p>
     *
     * <p>该方法会遍历所有父视图，并设置 requestDisallowInterceptTouchEvent(true)，
     * 从而提高当前View的事件拦截优先级。</p>
     */
    private void requestDisallowInterceptTouchEventRecursive() {
        ViewParent parent = getParent();
        // Walks every ancestor up to the root, so no enclosing scroller takes over the drag.
        while (parent != null) {
            // 禁止父视图拦截触摸事件
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    /**
     * Footer宽度动画（带回弹效果）
     *
     * <p>使用ValueAnimator实现平滑的宽度动画，并通过自定义弹性
     * TimeInterpolator 实现回弹效果。</p>
     *
     * @param fromWidth 起始宽度（像素值）
     * @param toWidth   目标宽度（像素值，0表示完全收缩）
     */
    private void animateFooterWidth(int fromWidth, int toWidth) {
        // 标记动画开始，禁用touch事件
        mIsAnimating = true;
        if (mAdapter != null) {
            // The adapter queues text changes meanwhile, so the hint does not flip while the
            // footer shrinks.
            mAdapter.startAnimation();
        }
        
        ValueAnimator animator = ValueAnimator.ofInt(fromWidth, toWidth);
        animator.setDuration(800);

        // 使用自定义弹性插值器（TimeInterpolator）
        animator.setInterpolator(input -> {
            // input: 0.0 -> 1.0
            // Elastic out算法
            return (float) (Math.pow(2, -10 * input) * Math.sin((input - 0.075) * (2 * Math.PI) / 0.3) + 1);
        });

        // 监听动画更新，更新Footer宽度
        animator.addUpdateListener(animation -> {
            // The elastic curve runs from 0 to 1 but overshoots on the way. Starting from 180 px,
            // at fraction 0.15 the curve gives about 1.354 and the pull width is about -63 px, so
            // the footer dips below its initial width before settling.
            int value = (int) animation.getAnimatedValue();
            if (mAdapter != null) {
                mAdapter.setFooterWidth(value);
            }
        });
        
        // 监听动画结束，重新启用touch事件并恢复文字
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // finishAnimation comes first so any queued text is applied; then the hint is
                // reset to the swipe text, which is what stays shown.
                mIsAnimating = false;
                // 设置宽度为0后，恢复文字为"左滑查看更多"
                if (mAdapter != null) {
                    mAdapter.finishAnimation(); // 先结束动画，应用待更新的文字
                    mAdapter.setLoadMoreText(getResources().getString(R.string.swipe_left_to_see_more));
                }
            }
        });
        
        animator.start();
    }



    /**
     * 触发加载更多回调
     *
     * <p>委托给Adapter处理，由Adapter统一管理监听器</p>
     */
    private void triggerLoadMore() {
        if (mAdapter != null) {
            mAdapter.triggerLoadMoreIfNeeded();
        }
    }


    /**
     * 计算弹性拉取距离（与下拉刷新效果一致）
     *
     * <p>使用平方根与指数渐近函数，模拟真实弹性材料的拉伸效果：
     * 距离越大增长越慢，结果趋近于 mMaxOverscrollPx；超过加载阈值的部分再按 0.7 系数缩减。</p>
     *
     * @param deltaX 手指水平移动的距离
     * @return 计算后的最终滚动距离（像素值）
     */
    private int calculateElasticPullDistance(float deltaX) {
        // ✅ 如果移动距离小于等于0，不产生任何效果
        if (deltaX <= 0) {
            return 0;
        }

        // 使用全局常量作为阻尼系数
        float dampingFactor = ELASTIC_DAMPING_FACTOR;

        // 渐近函数：1 - e^(-k * sqrt(deltaX / max))，随距离增大趋近于1
        double ratio = 1.0 - Math.exp(-(Math.sqrt(deltaX / mMaxOverscrollPx) * dampingFactor));

        // 核心公式：最终距离 = 最大过度滚动距离 * 渐近值
        int finalOffset = (int) (mMaxOverscrollPx * ratio);

        // 应用弹性效果 - 超过阈值的部分逐渐减小
        if (finalOffset > mLoadThresholdPx) {
            int elasticOverscroll = finalOffset - mLoadThresholdPx;
            float elasticFactor = 0.7f;
            int elasticOverscrollAdjusted = (int) (elasticOverscroll * elasticFactor);

            // 计算最终距离
            return mLoadThresholdPx + elasticOverscrollAdjusted;
        }

        // The ratio stays below 1, so the result stays below mMaxOverscrollPx; at density 3 (24
        // px), 96 px of travel gives 1 - e^(-0.5) ≈ 0.39, i.e. 9 px.
        return finalOffset;
    }

}
