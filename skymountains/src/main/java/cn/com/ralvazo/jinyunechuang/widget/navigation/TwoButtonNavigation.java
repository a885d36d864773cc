/*
 * Navigation bar with an optional icon button on each side and a center slot that holds either a
 * title or a logo. Each constructor inflates the nav_two_button layout into this view through
 * setupLayout and keeps the two side icons and the center container in fields, which the setters
 * then change. The setters use those fields without null checks, so they rely on setupLayout
 * having run, and every constructor runs it.
 */
package cn.com.ralvazo.jinyunechuang.widget.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;

/**
 * Description: 支持左右按钮，及中间文字/图片
 */
public class TwoButtonNavigation extends RelativeLayout {

    ImageView mIvLeft;
    ImageView mIvRight;
    LinearLayout mContentView;

    public TwoButtonNavigation(Context context) {
        super(context);
        setupLayout(context);
    }

    public TwoButtonNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public TwoButtonNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TwoButtonNavigation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupLayout(context);
    }

    /**
     * The null check on mContentView keeps a repeated call from inflating the layout a second time
     * into this view.
     */
    void setupLayout(Context context) {
        if (mContentView == null) {
            inflate(context, R.layout.nav_two_button, this);
            mIvLeft = (ImageView) findViewById(R.id.iv_navigation_left);
            mIvRight = (ImageView) findViewById(R.id.iv_navigation_right);
            mContentView = (LinearLayout) findViewById(R.id.lilay_navigation_center);
        }
    }


    /**
     * An icon of 0 hides the button with INVISIBLE rather than GONE, so it still takes its space
     * in the layout; the earlier click listener is left attached.
     */
    public void setLeftBtn(int icon, OnClickListener onClickListener) {
        if (icon == 0) {
            mIvLeft.setVisibility(INVISIBLE);
        } else {
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(icon);
            mIvLeft.setOnClickListener(onClickListener);
        }
    }

    public void setRightBtn(int icon, OnClickListener onClickListener) {
        if (icon == 0) {
            mIvRight.setVisibility(INVISIBLE);
        } else {
            mIvRight.setVisibility(VISIBLE);
            mIvRight.setImageResource(icon);
            mIvRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * Clearing the center first means a title replaces any earlier title or logo; the text is
     * white, 16 sp, on one line, and cut with an ellipsis at the end.
     */
    public void setCenterText(String title) {
        mContentView.removeAllViews();
        TextView textView = new TextView(getContext());
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(16);
        textView.setText(title);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mContentView.addView(textView, lp);
    }

    public void setCenterLogo() {
        // The drawable is looked up by name in the app's own package at runtime; getIdentifier
        // returns 0 when no such drawable exists, and then the center is left unchanged.
        int resId = getResources().getIdentifier("icon_nav_logo", "drawable", getContext().getPackageName());
        if (resId != 0) {
            setCenterLogo(resId);
        }
    }

    public void setCenterLogo(int resId) {
        mContentView.removeAllViews();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mContentView.addView(imageView, lp);
    }

}
