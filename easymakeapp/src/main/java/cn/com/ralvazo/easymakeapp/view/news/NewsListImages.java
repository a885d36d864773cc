/*
 * Shows a news row with three thumbnails and an image-count label. setupLayout gives all three
 * image views one size from LayoutKits after the base class binds them, and setNews fills them
 * from the news item's picture array on each bind.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.content.Context;
import android.util.Size;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.List;

public class NewsListImages extends NewsListItem {

	@BindView(R.id.tv_images_count)
	TextView mTvImageCount;
	@BindViews({R.id.iv_news_image1, R.id.iv_news_image2, R.id.iv_news_image3})
	List<ImageView> mIvImages;

	@Override protected int layoutId() {
		return R.layout.layout_news_images;
	}

	@Override
	public void setNews(UINews news, String keyword,int flag) {
		super.setNews(news, keyword,flag);

		UINewsMedia medias = news.getMedias();
		mTvImageCount.setText(String.format("%d图", medias.getImagesCount()));
		String[] pictures = medias.getImagesPics();
		int length = pictures.length;
		// rootView was set by initWith before any setNews call, so its context is available here.
		Context context = rootView.getContext();
		// The loop walks the three bound views, not the picture array. With two pictures, views 0
		// and 1 load URLs and view 2 gets the def_tuji placeholder; pictures after the third are
		// not shown.
		for (int i = 0; i < mIvImages.size(); i++) {
			if (i < length) {
				ImageLoadKits.loadImage(context, pictures[i], mIvImages.get(i), R.drawable.def_tuji, true);
			} else {
				ImageLoadKits.loadImage(context, R.drawable.def_tuji, mIvImages.get(i));
			}
		}
	}

	@Override protected void setupLayout() {
		super.setupLayout();
		//设置宽高
		Size newsListImagesSize = LayoutKits.getNewsListImagesSize(rootView.getContext());
		// Each view's existing LayoutParams are changed in place, before the row is first laid
		// out.
		for (ImageView ivImage : mIvImages) {
			ivImage.getLayoutParams().width = newsListImagesSize.getWidth();
			ivImage.getLayoutParams().height = newsListImagesSize.getHeight();
		}
	}
}
