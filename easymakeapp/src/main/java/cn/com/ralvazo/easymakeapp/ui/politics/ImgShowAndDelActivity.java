/*
 * Shows a list of image paths in a swipeable pager and lets the user delete the page on screen,
 * returning the trimmed list to the caller. startMe packs the list and start index into the
 * intent, and setupLayout reads them and builds the pager. A delete click removes the entry from
 * imgs, the same list the adapter counts, then forces the pager to rebuild its pages through the
 * itemPosition flag. Deleting the last image closes the screen. Both back navigation and the empty
 * case return imgs with RESULT_OK.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.ArrayList;

/**
 * @document: 展示图片并删除
 */
public class ImgShowAndDelActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_img_del)
    ImageView mIvImgDel;
    @BindView(R.id.vp_img)
    ViewPager mVpImg;
    @BindView(R.id.line_img_show_and_delete)
    LinearLayout mLineImgShowAndDelete;

    private ImgShowAdapter adapter;
    private ArrayList<String> imgs;
    private int curIndex;
    /**
     * getItemPosition 的返回值，删除时临时设为 POSITION_NONE 让 ViewPager 重建页面
     */
    private int itemPosition = -1;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_img_show_and_del;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // imgs must be present, because its size is read immediately for the title.
        imgs = intent.getStringArrayListExtra("imgs");
        curIndex = intent.getIntExtra("curPosition", 0);
        mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));
        adapter = new ImgShowAdapter();
        mVpImg.setAdapter(adapter);
        mVpImg.setCurrentItem(curIndex);
        mVpImg.addOnPageChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        Intent intentParam = new Intent();
        Bundle bundle = new Bundle();
        // imgs is the same list object the adapter reads, so the result reflects every deletion
        // made on this screen.
        bundle.putStringArrayList("imgs", imgs);
        intentParam.putExtras(bundle);
        setResult(RESULT_OK, intentParam);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_img_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_img_del:
                // Removes by index, using the int overload, so the page at curIndex is the one
                // removed even if its path appears twice.
                imgs.remove(curIndex);
                int size = imgs.size();
                if (size == 0) {
                    onBackPressed();
                    break;
                }
                // Keeps the index in range. Deleting the last of 3 images (curIndex 2) leaves size
                // 2, and 3 > 2, so curIndex becomes 1. Deleting the first (curIndex 0) leaves it
                // at 0, which now shows the image that followed.
                curIndex = curIndex + 1 > size ? curIndex - 1 : curIndex;
                mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));

                // POSITION_NONE makes the pager drop and rebuild every page during
                // notifyDataSetChanged. Without it, the deleted image's view would stay on screen.
                // The flag then returns to POSITION_UNCHANGED, which is also the starting value of
                // -1, so later updates keep the existing pages.
                itemPosition = PagerAdapter.POSITION_NONE;
                adapter.notifyDataSetChanged();
                itemPosition = PagerAdapter.POSITION_UNCHANGED;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Updates only once scrolling has fully stopped, so curIndex holds the page the user
        // settled on.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            curIndex = mVpImg.getCurrentItem();
            mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));
        }
    }

    class ImgShowAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        /**
         * Reports the same itemPosition for every page, so all pages are either kept or rebuilt
         * together.
         */
        @Override
        public int getItemPosition(Object object) {
            return itemPosition;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(ImgShowAndDelActivity.this);
            // Each page is a new full-size, center-cropped ImageView. It is added to the container
            // and returned as its own page key, which isViewFromObject compares by identity.
            ImageLoadKits.loadImage(ImgShowAndDelActivity.this, imgs.get(position), iv, false);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(iv, lp);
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

    /**
     * Opens the screen for a result from an Activity; the trimmed list comes back under the key
     * imgs.
     */
    public static void startMe(ArrayList<String> imgs, int curPosition, int requestCode, Activity activity) {
        Intent intent = new Intent(activity, ImgShowAndDelActivity.class);
        initStartData(imgs, curPosition, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMe(ArrayList<String> imgs, int curPosition, int requestCode, Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ImgShowAndDelActivity.class);
        initStartData(imgs, curPosition, intent);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * These keys must match the ones read in setupLayout.
     */
    public static void initStartData(ArrayList<String> imgs, int curPosition, Intent intent) {
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putExtra("curPosition", curPosition);
    }
}
