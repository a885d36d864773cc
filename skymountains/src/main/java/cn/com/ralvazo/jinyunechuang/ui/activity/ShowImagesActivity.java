/*
 * Shows a swipeable gallery of images whose JSON list arrives as an intent extra, with a caption
 * giving the position, total and title of the current image. startMe serialises the array,
 * setupLayout parses it into ImageItem objects and hands them to ImageAdapter, which builds one
 * ImageView per page and loads it with Picasso. Once an image has loaded, a long press opens a
 * menu that fetches the same URL again, writes the bitmap to the system image store, then shows a
 * success dialog.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.IOSPupopMenu;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.MenuItem;
import cn.com.ralvazo.jinyunechuang.widget.dialog.JinYunDialog;
import cn.com.ralvazo.jinyunechuang.widget.imagehandler.ImageHandler;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import org.json.JSONArray;

public class ShowImagesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private ScrollView mAbsView;
	private TextView mTvAbs;
	/**
	 * Parsed from the extra in setupLayout and shared by the adapter and onPageSelected; a null
	 * list gives zero pages, as getCount checks.
	 */
	private ArrayList<ImageItem> imageItems;
	ImageAdapter mAdapter;
	/**
	 * Kept in a field because Picasso holds targets only weakly; a target held nowhere else could
	 * be collected before the bitmap arrives, and the save would then never happen.
	 */
	private Target mSaveTarget;
	static final String EXTRA_IMAGES = "images";

	public static void startMe(Context context, JSONArray ary) {
		Intent intent = new Intent(context, ShowImagesActivity.class);
		intent.putExtra(EXTRA_IMAGES, ary.toString());
		context.startActivity(intent);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_show_images;
	}

	@Override
	protected void setupLayout(Bundle savedInstanceState) {

		String json = getIntent().getStringExtra(EXTRA_IMAGES);
		imageItems = JsonKits.jsonToArrayList(json, ImageItem.class);

		if (Build.VERSION.SDK_INT >= 21) {
			View relativeLayout = findViewById(R.id.relay_title);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
			// On API 21 and above only, moves the title layout down by 20dp plus
			// JinYunActionBar.status_height.
			lp.topMargin = UIKits.dip2Px(this, 20)+JinYunActionBar.status_height;
		}

		mTvAbs = (TextView) findViewById(R.id.tv_abs);
		viewPager = (ViewPager) findViewById(R.id.vp_images);
		mAbsView = (ScrollView) findViewById(R.id.layout_abs);
		mAdapter = new ImageAdapter();
		viewPager.setAdapter(mAdapter);
		viewPager.addOnPageChangeListener(this);
		// The page-change listener is not called for the page shown at start, so the first caption
		// is set by hand; with no items, onPageSelected returns early.
		onPageSelected(0);
	}


	class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageItems == null ? 0 : imageItems.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is a fresh ImageView that also serves as the page key, which is why
			// isViewFromObject compares identity and destroyItem casts the key back to a View.
			ImageView imageView = new ImageView(ShowImagesActivity.this);
			container.addView(imageView);
			final ImageHandler handler = new ImageHandler(ShowImagesActivity.this);
			handler.attachImageView(imageView);
			final ImageItem imageItem = imageItems.get(position);
			final String path = imageItem.url;
			LogUtils.d("mylog","path==>"+path);
				// An empty URL leaves a blank page with no long-press action.
				if (!TextUtils.isEmpty(path)) {
					Picasso.with(ShowImagesActivity.this)
							.load(path)
							.into(imageView, new Callback() {
								@Override
								public void onSuccess() {
									// The save menu is armed only after a successful load, so
									// pages that fail never offer it.
									handler.setOnLongClickListener(new View.OnLongClickListener() {
										@Override
										public boolean onLongClick(View v) {
											confirmSavePhoto(imageItem.title, path);
											return true;
										}
									});
								}

								@Override
								public void onError() {

								}
							});
				}
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}


	private void confirmSavePhoto(final String title, final String path) {
		IOSPupopMenu iOSPupopMenu = new IOSPupopMenu(this);
		iOSPupopMenu.addMenu(new MenuItem("保存图片", 0xff666666, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // The image is requested again by URL instead of being read from the page's view;
				 // Picasso may serve it from its cache.
				 Picasso.with(ShowImagesActivity.this).load(path).into(mSaveTarget = new Target() {
					 @Override
					 public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
							String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "jinyun_" + System.currentTimeMillis(), title);
							LogUtils.e("mylog","path==>"+path);
							// insertImage returns null when the store does not accept the image,
							// and then no dialog appears.
							if (path == null) return;
						 	JinYunDialog jinYunDialog = new JinYunDialog(ShowImagesActivity.this);
						 	jinYunDialog.setContent(View.inflate(ShowImagesActivity.this, R.layout.layout_save_image_success, null),
								 				UIKits.dip2Px(ShowImagesActivity.this,145),UIKits.dip2Px(ShowImagesActivity.this,93));
							jinYunDialog.show();
					 }

					 @Override
					 public void onBitmapFailed(Drawable errorDrawable) {

					 }

					 @Override
					 public void onPrepareLoad(Drawable placeHolderDrawable) {

					 }
				 });
			}
		}));
		iOSPupopMenu.show();
	}

	/**
	 * Builds the caption as index/total followed by the title, enlarging the index and slash and
	 * shrinking the total. For index 3 and total 12 the text is "3/12 title" and length is 1, so
	 * chars 0-2 ("3/") get 1.125x, chars 2-4 ("12") get 0.875x, and the title keeps the base size.
	 */
	private void setAbs(int index, int total, String desc) {
		// Resets the caption scroll so the new title starts at its top.
		mAbsView.scrollTo(0, 0);
		SpannableString numString = new SpannableString(index + "/" + total + " " + desc);
		int length = String.valueOf(index).length();
		numString.setSpan(new RelativeSizeSpan(1.125f), 0, length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		numString.setSpan(new RelativeSizeSpan(0.875f), length + 1, length + 1 + String.valueOf(total).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvAbs.setText(numString);

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (mAdapter.getCount() == 0) return;
		ImageItem imageItem = imageItems.get(position);
		// position is zero-based, so the caption shows it plus one.
		setAbs(position + 1, mAdapter.getCount(), imageItem.title);
	}


	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Shape of each element in the JSON array; only url and title are read here.
	 */
	class ImageItem {
		String url;
		String title;
		String description;
	}
}
