/*
 * Arranges child views in wrapping rows: this vertical LinearLayout holds horizontal row layouts,
 * and each added view goes into the current row or starts a new one. Views added before the layout
 * has a width are queued in waiteAddText. The first onGlobalLayout with a positive width sets
 * isShow and replays the queue through addLayoutView. After that, addLayoutView measures the row
 * and the new view and wraps when the summed widths plus the gap exceed the content width.
 * clearAll drops all rows and the queue but leaves isShow set.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;

import java.util.ArrayList;
import java.util.List;

public class AutoNewLineLayout extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Row currently being filled; null means the next added view creates a fresh row.
     */
    private LinearLayout mCurLayout;
    /**
     * Gap between items in a row and between rows, both 15dp.
     */
    private int hspace, vspace;
    /**
     * Becomes true once, on the first global layout with a known width; before that, views can
     * only be queued.
     */
    private boolean isShow;
    private List<View> waiteAddText;

    public AutoNewLineLayout(Context context) {
        super(context);
        setup(context);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context);
    }

    private void setup(Context context) {
        if (waiteAddText == null) {
            setOrientation(VERTICAL);
            hspace = UIKits.dip2Px(getContext(), 15);
            vspace = UIKits.dip2Px(getContext(), 15);
            waiteAddText = new ArrayList<>();
            // The listener stays registered, but the isShow check in onGlobalLayout limits the
            // replay to one run.
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    /**
     * Builds a single-line, ellipsized, centered chip with a background drawable and 15dp by 5dp
     * padding.
     */
    private TextView createTextView()
    {
        TextView text = new TextView(getContext());
        text.setBackgroundResource(R.drawable.background_search_tuijian_item);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextColor(0xff999999);
        text.setTextSize(15);
        text.setPadding(UIKits.dip2Px(getContext(), 15), UIKits.dip2Px(getContext(), 5), UIKits.dip2Px(getContext(), 15), UIKits.dip2Px(getContext(), 5));

        return text;
    }

    /**
     * addText
     *
     * @param text Text内容
     * @param l    点击事件
     */
    public TextView addText(String text, View.OnClickListener l) {
        TextView tv = createTextView();
        tv.setText(text);
        tv.setOnClickListener(l);
        addLayoutView(tv);
        return tv;
    }

    public void addLayoutView(View view) {
        addLayoutView(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Views added before the first layout are queued; afterwards each view is appended
     * to the current row, or starts a new row when it would not fit.
     */
    public void addLayoutView(View view, int width, int height) {
        // These params are read back in onGlobalLayout, so a queued view keeps its requested width
        // and height on replay.
        LayoutParams lps = new LayoutParams(width, height);
        view.setLayoutParams(lps);
        if (!isShow) {
            waiteAddText.add(view);
        } else {
            // The first row, or the first after clearAll, is created lazily; it gets a fixed 15dp
            // top margin only when other rows already exist.
            if (mCurLayout == null) {
                mCurLayout = new LinearLayout(getContext());
                mCurLayout.setOrientation(HORIZONTAL);
                lps = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (getChildCount() > 0) {
                    lps.topMargin = UIKits.dip2Px(getContext(), 15);
                }
                this.addView(mCurLayout, lps);
            }
            int childs = mCurLayout.getChildCount();
            // The first view of a row is added without a width check, so a view wider than the
            // content still gets a row of its own.
            if (childs == 0) {
                mCurLayout.addView(view);
            } else {
                // Measuring the row at the exact content width fills in the measured widths of the
                // children already in it.
                mCurLayout.measure(View.MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                                View.MeasureSpec.EXACTLY)
                        , View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                                View.MeasureSpec.AT_MOST));
                // The new view is measured with at most the screen width.
                view.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels,
                                View.MeasureSpec.AT_MOST)
                        , View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                                View.MeasureSpec.AT_MOST));
                int measureWidth = 0;

                // Sums each child's measured width plus its left margin, which is hspace for every
                // child but the first.
                for (int i = 0; i < childs; i++) {
                    View child = mCurLayout.getChildAt(i);
                    lps = (LayoutParams) child.getLayoutParams();
                    measureWidth += (child.getMeasuredWidth() + lps.leftMargin);
                }

                // The view's tag is overwritten with its measured width, replacing any tag the
                // caller set.
                view.setTag(Integer.valueOf(view.getMeasuredWidth()));
                // Example with 300px content and hspace 15: children of 100 and 80 give 100 + 80 +
                // 15 = 195; a 90px view gives 195 + 90 + 15 = 300, which is not greater, so it
                // fits, while a 91px view starts a new row with no left margin.
                if (measureWidth + view.getMeasuredWidth() + hspace > getWidth() - getPaddingLeft() - getPaddingRight()) {
                    mCurLayout = new LinearLayout(getContext());
                    mCurLayout.setOrientation(HORIZONTAL);
                    lps = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (getChildCount() > 0) {
                        lps.topMargin = vspace;
                    }
                    this.addView(mCurLayout, lps);
                } else {
                    // This LayoutParams is the LinearLayout type inherited by this class, matching
                    // what addLayoutView set on the view.
                    lps = (LayoutParams) view.getLayoutParams();
                    lps.leftMargin = hspace;
                }
                mCurLayout.addView(view);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (getWidth() > 0 && !isShow) {
            isShow = true;

            if (!waiteAddText.isEmpty()) {
                for (View tv : waiteAddText) {
                    // isShow is already true here, so each queued view goes straight into the rows
                    // in queue order.
                    addLayoutView(tv, tv.getLayoutParams().width, tv.getLayoutParams().height);
                }
            }
            // The queue is cleared after the loop, never while iterating over it.
            waiteAddText.clear();
        }
    }

    /**
     * isShow stays true, so views added after clearAll go directly into new rows instead of the
     * queue.
     */
    public void clearAll() {
        mCurLayout = null;
        waiteAddText.clear();
        removeAllViews();
    }
}
