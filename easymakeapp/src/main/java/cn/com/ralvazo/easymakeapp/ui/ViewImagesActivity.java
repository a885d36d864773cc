/*
 * Shows a list of image URLs full-screen in a swipeable pager, starting at a chosen index and
 * keeping a current/total title in step with the page. startMe packs the list and index into the
 * intent, and setupLayout reads them back. ImagesAdapter then builds one ImageView per page, and
 * showPosition runs on each page change. The adapter and the title both read the same imgs list,
 * so it must be non-null while the screen is open.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.ArrayList;

/**
 * 查看大图，左右滑动切换，标题显示 当前/总数
 */
public class ViewImagesActivity extends BaseActivity {
    ArrayList<String> imgs;
    TextView mTvTitle;

    public static void startMe(Context context, ArrayList<String> imgs, int curPosition) {
        Intent intent = new Intent(context, ViewImagesActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putExtra("curPosition", curPosition);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_img_show_and_del;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The extra keys "imgs" and "curPosition" must match those written by startMe; a missing
        // index falls back to the first image.
        imgs = getIntent().getStringArrayListExtra("imgs");
        int curIndex = getIntent().getIntExtra("curPosition", 0);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // The layout's delete button is hidden, so this screen only views images.
        findViewById(R.id.iv_img_del).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewPager vp = (ViewPager) findViewById(R.id.vp_img);
        vp.setAdapter(new ImagesAdapter());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // setCurrentItem does not fire onPageSelected when the pager is already on that page (for
        // example index 0), so the title is set by hand next.
        vp.setCurrentItem(curIndex);
        showPosition(curIndex);
    }

    void showPosition(int position) {
        // The title gets a one-based index: page 0 of 5 images passes 1 and 5 to the format
        // string.
        mTvTitle.setText(getString(R.string.imgs_show_position, position + 1, imgs.size()));
    }

    class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(ViewImagesActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadKits.loadImage(ViewImagesActivity.this, imgs.get(position), iv, false);
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares by identity and destroyItem casts it back to View.
            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
