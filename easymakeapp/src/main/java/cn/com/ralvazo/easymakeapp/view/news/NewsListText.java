/*
 * Plain-text news row that uses the text layout and caps the bottom bar's source width at 200.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import cn.com.ralvazo.easymakeapp.R;

public class NewsListText extends NewsListItem {
	@Override protected int layoutId() {
		return R.layout.layout_list_news_text;
	}

	@Override protected void setupLayout() {
		super.setupLayout();
		newsBottomBar.setSourceMaxWidth(200);
	}
}
