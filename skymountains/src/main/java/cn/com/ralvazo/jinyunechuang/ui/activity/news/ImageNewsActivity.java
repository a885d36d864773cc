/*
 * Shows an image-gallery news item as a swipeable pager of pictures, with a caption reading
 * "n/total" followed by the current image's description. updateDetail builds a fresh ImageAdapter
 * over mNews's image list and selects the first page. Each page selection rewrites the caption
 * through setAbs. Every page's ImageView is attached to an ImageHandler, and once Picasso has
 * loaded the picture, a long press offers a popup that saves it to the device's media store and
 * shows a success dialog.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.news;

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
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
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

public class ImageNewsActivity extends NewsDetailActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ImageAdapter mAdapter;
    private TextView mTvAbs;
    private ImageView mIvCIcon;
    private TextView mTvCName;
    private ScrollView mAbsView;
    /**
     * Picasso keeps a Target only weakly, so this field holds the save target strongly until its
     * bitmap arrives. Without it, the target could be collected and the save would never run.
     */
    private Target mSaveTarget;


    public static void startMe(Context context, News news) {
        Intent intent = new Intent(context, ImageNewsActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, news.getNewsId());
        context.startActivity(intent);
    }

    @Override
    protected void updateDetail() {
        // The account icon and name are filled only for news flagged as such an account.
        if (mNews.isJinyunAcount()) {
            ImageLoadKits.loadImage(this, mNews.getJcAccountIcon(), mIvCIcon, R.drawable.default_jc_account, true);
            mTvCName.setText(mNews.getJcAccountName());
        }
        // Each call creates a new adapter, so the pages are rebuilt from the current image list.
        viewPager.setAdapter(mAdapter = new ImageAdapter());
        if (mAdapter.getCount() > 0) {
            viewPager.setCurrentItem(0);
            // The caption for the first page comes from a direct call to onPageSelected, not from
            // the pager's listener.
            onPageSelected(0);
        }
    }

    @Override
    protected void updateInteraction() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_news;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) findViewById(R.id.relay_title).getLayoutParams();
            // From API 21 on, moves the title bar down by JinYunActionBar's status bar height plus
            // 20 dp.
            lp.topMargin = JinYunActionBar.status_height + UIKits.dip2Px(this, 20);
        }
        mTvAbs = (TextView) findViewById(R.id.tv_abs);
        viewPager = (ViewPager) findViewById(R.id.vp_images);
        mIvCIcon = (ImageView) findViewById(R.id.iv_category_icon);
        mTvCName = (TextView) findViewById(R.id.tv_category_name);
        mAbsView = (ScrollView) findViewById(R.id.layout_abs);
        viewPager.addOnPageChangeListener(this);
    }

    private void setAbs(int current, int total, String abs) {
        // Scrolls the caption back to the top, so a long description read on the previous page
        // does not leave the new one scrolled down.
        mAbsView.scrollTo(0, 0);
        SpannableString ss = new SpannableString(current + "/" + total + " " + abs);
        // curLen covers the current number and the slash. For current 3 and total 12 the text
        // starts "3/12 ". "3/" gets the 1.125× span over [0, 2), and "12" gets 0.875× over [2, 4).
        int curLen = String.valueOf(current).length() + 1;
        ss.setSpan(new RelativeSizeSpan(1.125f), 0, curLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.875f), curLen, curLen + ("" + total).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAbs.setText(ss);
    }

    private void confirmSavePhoto(final String path) {
        IOSPupopMenu menu = new IOSPupopMenu(this);
        menu.addMenu(new MenuItem(getString(R.string.jy_save_image), 0xFF666666,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target is stored in mSaveTarget in the same expression that hands it
                        // to Picasso, so the strong reference exists before loading starts.
                        Picasso.with(ImageNewsActivity.this).load(path).into(mSaveTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // insertImage adds the bitmap to the media store with a
                                // time-stamped title and the news title as its description. It
                                // returns the new entry's URI string, or null on failure, in which
                                // case no dialog is shown.
                                String saveResult = MediaStore.Images.Media.insertImage(
                                        getContentResolver(),
                                        bitmap,
                                        "jinyun_" + System.currentTimeMillis(),
                                        mNews.getTitle());
                                LogUtils.e("mylog", "path==>" + saveResult);
                                if (saveResult == null) {
                                    return;
                                }
                                View customView = View.inflate(ImageNewsActivity.this, R.layout.layout_save_image_success, null);
                                JinYunDialog dialog = new JinYunDialog(ImageNewsActivity.this);
                                // The success dialog is a fixed 145 × 93 dp.
                                dialog.setContent(customView, UIKits.dip2Px(ImageNewsActivity.this, 145), UIKits.dip2Px(ImageNewsActivity.this, 93));
                                dialog.show();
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
        menu.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Guards against empty news so get(position) is never called on an empty list.
        if (mAdapter.getCount() != 0) {
            // Pages count from zero but the caption counts from one, so page 0 of 5 reads "1/5".
            setAbs(position + 1, mAdapter.getCount(), mNews.getImages().get(position).getDescription());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class ImageAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // Returns zero when the news or its image list is missing, which leaves the pager
            // empty.
            return mNews == null || mNews.getImages() == null ? 0 : mNews.getImages().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for each page is the ImageView that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageNewsActivity.this);
            container.addView(imageView);
            // Each page gets its own ImageHandler bound to its ImageView, and the long-press
            // listener is set on that handler, not on the view.
            final ImageHandler handler = new ImageHandler(ImageNewsActivity.this);
            handler.attachImageView(imageView);
            final String path = mNews.getImages().get(position).getImageUrl();
            LogUtils.d("mylog", "path==>" + path);
            // An empty URL leaves a blank page with no save action.
            if(!TextUtils.isEmpty(path)) {
                Picasso.with(ImageNewsActivity.this).load(path).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Long press is enabled only after a successful load, so saving is never
                        // offered for a picture that failed to show.
                        handler.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                confirmSavePhoto(path);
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
            // Removes the same ImageView that instantiateItem added and returned as the page key.
            container.removeView((View)object);
        }
    }
}
