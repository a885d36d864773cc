/*
 * Shows a horizontal row of star images in which the first curStar stars are full and the rest are
 * empty. init runs once: it reads the limits, the starting count and both drawables from XML, and
 * clamps the count into the min..max range. setupLayout then creates one ImageView per possible
 * star. Tapping a star passes its 1-based tag to selectStar, which clamps the value again and
 * redraws every image. getStar returns the current count.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.easymakeapp.R;

/**
 * 志愿评星View
 */
public class StarLevelView extends LinearLayout {
    int maxStar = 5;
    int minStar = 1;

    int emptyStarResId = R.drawable.icon_vol_rate_star_off;
    int fullStarResId = R.drawable.icon_vol_rate_star_on;

    int curStar = minStar;
    boolean canClick = true;
    boolean inited;

    public StarLevelView(Context context) {
        super(context);
        init(context, null);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getStar(){
        return curStar;
    }

    /**
     * 使用XML中的配置初始化View
     */
    void init(Context context, AttributeSet attrs) {
        if (inited) {
            return;
        }
        setOrientation(HORIZONTAL);
        inited = true;
        if (attrs != null) {
            // 下标对应 R.styleable.StarLevelView 中的属性
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarLevelView);
            // The larger of the XML value and the default wins, so XML can raise the maximum but
            // never lower it: a value of 3 still gives 5, and 8 gives 8.
            maxStar = Math.max(typedArray.getInt(4, maxStar), maxStar);
            // Same rule for the minimum: an XML value of 0 keeps 1.
            minStar = Math.max(typedArray.getInt(5, minStar), minStar);
            curStar = typedArray.getInt(1, curStar);
            // With limits 1 and 5, an XML value of 7 becomes 5 and a value of 0 becomes 1.
            curStar = Math.max(minStar, Math.min(maxStar, curStar));
            emptyStarResId = typedArray.getResourceId(2, emptyStarResId);
            fullStarResId = typedArray.getResourceId(3, fullStarResId);
            typedArray.recycle();
        }
        setupLayout();
    }

    public void selectStar(int star) {
        // Tags only run from 1 to maxStar, so this clamp matters for outside callers:
        // selectStar(0) with minimum 1 fills one star.
        curStar = Math.max(minStar, Math.min(maxStar, star));
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imgView = (ImageView) getChildAt(i);
            // Child i is star number i+1, so with curStar 3, children 0 to 2 are full and children
            // 3 and 4 are empty.
            if (i >= curStar) {
                imgView.setImageResource(emptyStarResId);
            } else {
                imgView.setImageResource(fullStarResId);
            }
        }
    }

    /**
     * setupLayout reads this flag only when it attaches listeners, so a change affects only images
     * created after it.
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * 创建星星对应的View
     */
    void setupLayout() {
        // Clearing the old children first keeps exactly maxStar images if this method runs again.
        removeAllViews();
        for (int i = 0; i < maxStar; i++) {
            ImageView imgView = new ImageView(getContext());
            addView(imgView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (i < curStar) {
                imgView.setImageResource(fullStarResId);
            } else {
                imgView.setImageResource(emptyStarResId);
            }
            // The 1-based tag means tapping the image at index 2 selects 3 stars.
            imgView.setTag(i+1);
            if(canClick){
                imgView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectStar((int) v.getTag());
                    }
                });
            }
        }
    }
}
