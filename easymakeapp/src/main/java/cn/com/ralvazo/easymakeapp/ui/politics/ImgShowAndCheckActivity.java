/*
 * Shows a list of image paths in a swipeable pager and lets the user tick or untick each one, up
 * to a cap, then returns the ticked paths to the caller. A caller opens it through startMe, which
 * packs the full path list, the start index, the already ticked paths and the cap into the intent.
 * setupLayout unpacks them, builds the pager and matches the title, counter and checkbox to the
 * start page. curIndex and checkedImgs are shared by the click handler, the page listener and the
 * result builder, so the checkbox acts on the page last recorded in curIndex. The finish button
 * returns checkedImgs with RESULT_OK, and back navigation returns it with RESULT_CANCELED.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;

/**
 * @document: 图片展示和选择
 */
public class ImgShowAndCheckActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cb_img_check)
    CheckBox mCbImgCheck;
    @BindView(R.id.vp_img)
    ViewPager mVpImg;
    @BindView(R.id.tv_checked_num)
    TextView mTvCheckedNum;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;


    private ImgShowAdapter adapter;
    /**
     * 所有图片数据
     */
    private ArrayList<String> imgs;
    /**
     * 已经选择的图片
     */
    private ArrayList<String> checkedImgs;
    /**
     * 当前位置
     */
    private int curIndex;
    /**
     * 最大选择数量
     */
    private int maxSelectNum;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_img_show_and_check;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // imgs and checkedImgs must both be present in the intent, since both are dereferenced
        // below. curPosition defaults to 0 and maxSelectCount defaults to 0; with a cap of 0,
        // every tick is refused because size >= 0 always holds.
        imgs = intent.getStringArrayListExtra("imgs");
        curIndex = intent.getIntExtra("curPosition", 0);
        checkedImgs = intent.getStringArrayListExtra("checkedImgs");
        maxSelectNum = getIntent().getIntExtra("maxSelectCount", 0);
        // The title shows a 1-based position: curIndex 2 of 5 images passes 3 and 5 to the format
        // string.
        mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));
        mCbImgCheck.setBackgroundResource(R.drawable.img_check_btn);

        ViewKits.initOvalShapeBean(mTvCheckedNum, R.color.minsheng_channel_checked_color, 20, 20, this);
        mTvCheckedNum.setText(String.valueOf(checkedImgs.size()));
        // The box starts ticked only if the start page's path is already among the passed-in
        // checked paths, matched by string equality.
        if (checkedImgs.contains(imgs.get(curIndex))) {
            mCbImgCheck.setChecked(true);
        } else {
            mCbImgCheck.setChecked(false);
        }

        adapter = new ImgShowAdapter();
        mVpImg.setAdapter(adapter);
        // The listener is added after setCurrentItem, so the jump to the start page is not
        // reported to it; the title and checkbox were set by hand above for that reason.
        mVpImg.setCurrentItem(curIndex);
        mVpImg.addOnPageChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Cancelling still hands back the current checked list, so the caller receives the ticks
        // made here even under RESULT_CANCELED.
        setResult(RESULT_CANCELED, dataBack());
        finish();
    }

    /**
     * Puts checkedImgs back under the same key the caller used to pass it in, so the result is
     * read the same way it was sent.
     */
    private Intent dataBack() {
        Intent intentBack = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("checkedImgs", checkedImgs);
        intentBack.putExtras(bundle);
        return intentBack;
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.cb_img_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.cb_img_check:
                String imgPath = imgs.get(curIndex);
                // The CheckBox has already toggled itself when this click arrives, so isChecked
                // reports the new state. With a cap of 9 and 9 already ticked, a tenth tick shows
                // the limit toast and is reverted by unchecking.
                if (mCbImgCheck.isChecked()) {
                    if (checkedImgs.size() >= maxSelectNum) {
                        DialogKits.get(this).showToast(getString(R.string.img_select_max_hint, maxSelectNum));
                        mCbImgCheck.setChecked(false);
                    } else {
                        checkBtnClick(imgPath);
                    }
                } else {
                    uncheckBtnClick(imgPath);
                }
                break;
            case R.id.tv_finish:
                setResult(RESULT_OK, dataBack());
                finish();
                break;
        }
    }

    /**
     * Appends without a duplicate check; this is only reached when the box went from unticked to
     * ticked.
     */
    public void checkBtnClick(String imgPath) {
        checkedImgs.add(imgPath);
        mTvCheckedNum.setText(String.valueOf(checkedImgs.size()));
    }

    public void uncheckBtnClick(String imgPath) {
        // Removes the first matching path and refreshes the counter.
        checkedImgs.remove(imgPath);
        mTvCheckedNum.setText(String.valueOf(checkedImgs.size()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager.SCROLL_STATE_SETTLING, so the title and checkbox update as soon as
        // a swipe is released, using the page the pager is moving to.
        if (2 == state) {
            curIndex = mVpImg.getCurrentItem();
            mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));
            if (checkedImgs.contains(imgs.get(curIndex))) {
                mCbImgCheck.setChecked(true);
            } else {
                mCbImgCheck.setChecked(false);
            }
        }
    }

    /**
     * Builds one full-size, center-cropped ImageView per path on demand. isViewFromObject relies
     * on instantiateItem returning that view itself as the page key.
     */
    class ImgShowAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(ImgShowAndCheckActivity.this);
            String imgPath = imgs.get(position);
            ImageLoadKits.loadAvatar(ImgShowAndCheckActivity.this, imgPath, iv);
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
     * Opens the screen for a result from an Activity; the checked list comes back in that
     * Activity's onActivityResult under requestCode.
     */
    public static void startMe(ArrayList<String> imgs, int curPosition, ArrayList<String> checkedImgs, int maxSelectNum, int requestCode, Activity context) {
        Intent intent = new Intent(context, ImgShowAndCheckActivity.class);
        initStartIntent(imgs, curPosition, checkedImgs, maxSelectNum, intent);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like the Activity variant, except that the result is delivered to the Fragment.
     */
    public static void startMe(ArrayList<String> imgs, int curPosition, ArrayList<String> checkedImgs, int maxSelectNum, int requestCode, Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ImgShowAndCheckActivity.class);
        initStartIntent(imgs, curPosition, checkedImgs, maxSelectNum, intent);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * These keys must match the ones read in setupLayout.
     */
    private static void initStartIntent(ArrayList<String> imgs, int curPosition, ArrayList<String> checkedImgs, int maxSelectNum, Intent intent) {
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putStringArrayListExtra("checkedImgs", checkedImgs);
        intent.putExtra("curPosition", curPosition);
        intent.putExtra("maxSelectCount", maxSelectNum);
    }
}
