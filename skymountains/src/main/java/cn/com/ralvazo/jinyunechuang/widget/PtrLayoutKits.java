/*
 * Helper that reads the load-more flag of a PtrFrameLayout and writes it only when the requested
 * value differs.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 下拉刷新控件的工具方法
 */
public class PtrLayoutKits {

    /**
     * 只在状态改变时设置加载更多，避免重复添加或移除底部加载视图
     */
    public static void setLoadMoreEnable(PtrFrameLayout ptrFrameLayout, boolean enable) {
        if (ptrFrameLayout.isLoadMoreEnable() != enable) {
            ptrFrameLayout.setLoadMoreEnable(enable);
        }
    }
}
