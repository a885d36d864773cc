/*
 * Text-only refresh header for a PtrFrameLayout: a centred grey label 50 dp tall whose text
 * follows the refresh states that the frame reports through the PtrUIHandler callbacks.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.tools.UIKits;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;

/**
 * 新闻列表下拉刷新的头部，用文字提示下拉、刷新中和完成状态
 */
public class NewsPtrHeader extends TextView implements PtrUIHandler {

    public NewsPtrHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setTextColor(0xff999999);
        setHeight(UIKits.dip2Px(context, 50));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset and prepare both show the pull prompt, so the label returns to its first text
        // before each new pull.
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("刷新完成");
    }
}
