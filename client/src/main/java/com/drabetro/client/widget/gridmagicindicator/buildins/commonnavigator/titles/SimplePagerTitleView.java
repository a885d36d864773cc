/*
 * Builds a tab frame of three children: a single-line text in the centre, a picture at the top end
 * and a line at the bottom centre, the two pictures hidden until the owner shows them. Selection
 * only swaps the text colour between the two stored colours. The getters hand out the inner views
 * so that CommonNavigator and owners can resize or fill them.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text tab switching between the normal and the selected colour. It also holds a small picture
 * at its top end (the arc) and a line under the text; both start hidden.
 */
public class SimplePagerTitleView extends FrameLayout implements IPagerTitleView {
    private final TextView mTextView;
    private final ImageView mImageView;
    private final ImageView mLineView;
    /**
     * Both colours start at 0, so setNormalColor and setSelectedColor need to be called before the
     * navigator's first init styles the tab; otherwise the text gets the colour value 0.
     */
    private int mNormalColor;
    private int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setSingleLine();
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        addView(mTextView, textParams);
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(size, size / 2);
        imageParams.gravity = Gravity.TOP | Gravity.END;
        addView(mImageView, imageParams);
        mLineView = new ImageView(context);
        mLineView.setVisibility(GONE);
        LayoutParams lineParams = new LayoutParams(size, size / 6);
        lineParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(mLineView, lineParams);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mTextView.setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mTextView.setTextColor(mNormalColor);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public ImageView getMLineView() {
        return mLineView;
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Sets the colour directly; the next onSelected or onDeselected replaces it.
     */
    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextSize(int unit, float size) {
        mTextView.setTextSize(unit, size);
    }

    public void setTypeface(Typeface typeface) {
        mTextView.setTypeface(typeface);
    }

    /**
     * The gravity applies inside the text view, whose own place in the frame stays centred.
     */
    public void setGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

    public void setIncludeFontPadding(boolean includePad) {
        mTextView.setIncludeFontPadding(includePad);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }
}
