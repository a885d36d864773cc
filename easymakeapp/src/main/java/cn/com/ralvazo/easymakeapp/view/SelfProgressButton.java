/*
 * Wraps a FrameLayout around an inflated layout that holds a ProgressBar, and swaps between
 * showing the content and showing the spinner. Every constructor calls init, which inflates the
 * layout once and finds the bar. startLoading hides every direct child and then shows the bar.
 * endLoading shows every direct child and then hides the bar. Both methods need init to have found
 * a view with id self_progress.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.com.ralvazo.easymakeapp.R;

public class SelfProgressButton extends FrameLayout {
    /**
     * Spinner found under R.id.self_progress; set once by init and used by both loading methods.
     */
    ProgressBar progressBar;

    public SelfProgressButton(@NonNull Context context) {
        this(context, null);
    }

    public SelfProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SelfProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * 停止加载数据
     */
    public void endLoading() {
        // If the bar is a direct child, this loop makes it visible as well, so hiding it has to
        // come after the loop.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.setVisibility(VISIBLE);
        }
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * 初始化布局
     */
    void init(Context context, AttributeSet attrs) {
        // A non-null bar means the layout was already inflated, so a repeated init does not add a
        // second copy of it.
        if (progressBar != null) {
            return;
        }
        View.inflate(context, R.layout.layout_self_progress_button, this);
        progressBar = (ProgressBar) findViewById(R.id.self_progress);
    }

    /**
     * 开始数据加载
     */
    public void startLoading() {
        // If the bar is a direct child, this loop hides it too, so showing it has to come after
        // the loop.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.setVisibility(INVISIBLE);
        }
        progressBar.setVisibility(VISIBLE);
    }
}
