/*
 * Shows the pull-to-refresh header of the live chat list as a centred line of text. The text
 * changes at each refresh stage that PtrFrameLayout reports: a pull prompt on reset and prepare, a
 * loading text on begin, and a done text on complete.
 */
package cn.com.ralvazo.easymakeapp.view.ptrlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.ralvazo.widget.tools.ViewKits;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;

/**
 * Header of the live chat list: pulling down loads earlier messages.
 */
public class LivePtrLayoutHeader extends TextView implements PtrUIHandler {

    public LivePtrLayoutHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = ViewKits.dip2Px(context, 10);
        setPadding(0, padding, 0, padding);
        // This sets the first prompt before any frame exists, which works because the handler
        // never reads frame.
        onUIReset(null);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("下拉查看更多消息");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("下拉查看更多消息");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("正在加载...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("加载完成");
    }
}
