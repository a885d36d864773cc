/*
 * Shows a news item as text only: it puts the shared bindings from NewsItemView on its own layout
 * and adds nothing in updateContent.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.ralvazo.jinyunechuang.R;

public class OnlyTextNews extends NewsItemView {
	public OnlyTextNews(Context context) {
		super(context);
	}

	public OnlyTextNews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnlyTextNews(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public OnlyTextNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_news_only_text;
	}

	@Override
	protected void setupLayout(Context context) {
		// Pads all four sides by the same dimension. This runs from the base constructor through
		// init, so it may use resources but nothing set up in this class's constructors.
		setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3),
				getResources().getDimensionPixelSize(R.dimen.margin_3),
				getResources().getDimensionPixelSize(R.dimen.margin_3),
				getResources().getDimensionPixelSize(R.dimen.margin_3));
	}

	@Override
	public void updateContent() {

	}
}
