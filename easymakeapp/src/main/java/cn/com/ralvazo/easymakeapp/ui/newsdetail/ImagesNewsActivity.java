/*
 * Photo gallery screen for a news item. When the base class delivers the first news, onLoadNewsOk
 * copies its images into images and shows them in a ViewPager through ImagesAdapter. Selecting a
 * page calls showText, which writes a styled "n/total  caption" line. If the parent channel
 * isJinYun, a header with the channel's icon, source name and follow button is shown;
 * changeAttentionState wires the button, and onAttention updates it from JinYunModel events while
 * the listener is registered between setupLayout and onDestroy. Long-pressing a loaded image opens
 * a menu that saves it to storage once write permission is granted.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsImage;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.SelfProgressButton;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MenuItem;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.MediaUtils;
import cn.com.ralvazo.widget.tools.PermissionKits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ImagesNewsActivity extends BaseNewsDetailActivity implements ViewPager.OnPageChangeListener, JinYunModel.JinyunStateListener {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.sv_text)
    ScrollView mTextView;
    @BindView(R.id.actionBar)
    EMActionBar mActionBar;
    @BindView(R.id.iv_jinyun_icon)
    ImageView mIvJinyunIcon;
    @BindView(R.id.tv_jinyun_name)
    TextView mTvJinyunName;
    @BindView(R.id.ll_jinyun)
    View mJinyunView;
    @BindView(R.id.proBtn_attention)
    SelfProgressButton mProBtnAttention;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;

    /**
     * Filled in onLoadNewsOk and null before that; showText checks for null so an early page event
     * does nothing.
     */
    List<UINewsImage> images;
    /**
     * Digit count of the image total, for example 12 images gives 2; showText uses it as the
     * length of the styled total.
     */
    int imageNumLength;

    public static void startMe(Context context, String channelName, UINews newsInfo) {
        context.startActivity(createIntent(context, ImagesNewsActivity.class, channelName, newsInfo));
    }

    public static void startMe(Context context, UINews newsInfo) {
        // Takes the channel name from the news parent, so newsInfo.getParent() must be non-null
        // here.
        startMe(context, newsInfo.getParent().getChannelName(), newsInfo);
    }

    public static void startMe(Fragment fragment, String channelName, UINews newsInfo) {
        fragment.startActivity(createIntent(fragment.getContext(), ImagesNewsActivity.class, channelName, newsInfo));
    }

    public static void startMe(Fragment fragment, UINews newsInfo) {
        startMe(fragment, newsInfo.getParent().getChannelName(), newsInfo);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        // 隐藏返回和右侧按钮
        mActionBar.findViewById(R.id.iv_news_back).setVisibility(View.INVISIBLE);
        mActionBar.findViewById(R.id.iv_ab_right).setVisibility(View.INVISIBLE);
        // Tapping the error view retries the request; while nothing is loaded, a failed retry
        // shows the error view again.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewsDetail();
            }
        });
        // Removed again in onDestroy before the base class tears down.
        JinYunModel.addJinyunStateListener(this);
    }

    @Override
    protected void startLoadNews() {
        mLoading.startLoading();
    }

    @Override
    protected void onLoadNewsFail(IError error) {
        mLoading.loadError();
    }

    @Override
    protected void onLoadNewsOk(final UINews news) {
        mLoading.loadComplete();
        UINewsParent uiNewsParent = news.getParent();
        // The channel header is filled only for JinYun parents; for other news it keeps its layout
        // default.
        if (uiNewsParent.isJinYun()) {
            mJinyunView.setVisibility(View.VISIBLE);
            ImageLoadKits.loadImage(this, news.getParent().getChannelIcon(), mIvJinyunIcon, R.drawable.circle_tianshan, true);
            // The source name is passed through TextKits.limitCount with a limit of 15 before it
            // is shown.
            mTvJinyunName.setText(TextKits.limitCount(news.getParent().getSource(), 15));
            mJinyunView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JinYunDetailActivity.startMe(ImagesNewsActivity.this, news.getParent().getChannelId());

                }
            });
            changeAttentionState(uiNewsParent.isAttention());
        }
        // A fresh list is built from the media images, so a null image list leaves the pager empty
        // instead of failing.
        images = new ArrayList<>();
        List<? extends UINewsImage> images1 = news.getMedias().getImages();
        if (images1 != null) {
            for (UINewsImage img : images1) {
                images.add(img);
            }
        }
        imageNumLength = String.valueOf(images.size()).length();
        ImagesAdapter imageadapter = new ImagesAdapter();
        mViewPager.setAdapter(imageadapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setVisibility(View.VISIBLE);
        // The pager starts on page 0 without a page change event, so the first caption is written
        // here directly.
        showText(0);

    }

    @Override
    protected void reloadNewsOk(final UINews news) {
        // A reload refreshes only the channel header and follow state; the pager keeps the images
        // from the first load.
        if (news == null) {
            return;
        }
        UINewsParent uiNewsParent = news.getParent();
        if (uiNewsParent.isJinYun()) {
            mJinyunView.setVisibility(View.VISIBLE);
            ImageLoadKits.loadImage(this, news.getParent().getChannelIcon(), mIvJinyunIcon, R.drawable.circle_tianshan, true);
            mTvJinyunName.setText(TextKits.limitCount(news.getParent().getSource(), 15));
            mJinyunView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JinYunDetailActivity.startMe(ImagesNewsActivity.this, news.getParent().getChannelId());
                }
            });
            changeAttentionState(uiNewsParent.isAttention());
        }
    }

    @Override
    public OperationBar getOperationBar() {
        // Overrides the base hook so the base onCreate builds the topic style bar, created with
        // the extra true argument.
        return createTopicOperationBar();
    }

    private OperationBar createTopicOperationBar() {
        OperationBar ob = new OperationBar(this, true);
        ob.setEditCommentDelegate(this);
        ob.setShareCallback(this);
        return ob;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_images_news;
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        JinYunModel.removeJinyunStateListener(this);
        super.onDestroy();
    }

    @Override
    public void goDiscusstop() {

    }

    @Override
    public void onAttention(final String id, final boolean isCancle) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Events for other channels are ignored; isCancle true means the channel is no
                // longer followed, so the follow button is shown again.
                if (Objects.equals(mNews.getParent().getChannelId(), id)) {
                    changeAttentionState(!isCancle);

                }
            }
        });
    }


    /**
     * Builds one ImageView per page from images; each view is both the page key and the view added
     * to the container.
     */
    class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(ImagesNewsActivity.this);
            // The placeholder is shown with CENTER_INSIDE until Glide delivers the bitmap, which
            // then switches the scale type to FIT_CENTER.
            imageView.setImageResource(R.drawable.default_images_detail);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            UINewsImage imageNews = images.get(position);

            // No long-press menu until the bitmap is ready, so the placeholder can never be
            // offered for saving.
            imageView.setOnLongClickListener(null);

            // Loads the image as a Bitmap into a SimpleTarget so the same bitmap can be both
            // displayed and later saved.
            Glide.with(ImagesNewsActivity.this).load(imageNews.getUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageView.setImageBitmap(resource);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            DialogKits.get(ImagesNewsActivity.this).showMenu(null, new MenuItem("保存图片", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // If the permission is already held,
                                    // checkAndRequestPremissions returns true and the image is
                                    // saved at once; otherwise the result arrives in the listener,
                                    // which saves it and also adds it to the media store for each
                                    // granted entry.
                                    if (PermissionKits.checkAndRequestPremissions(ImagesNewsActivity.this, new PermissionKits.OnRequestPmListener() {
                                        @Override
                                        public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                                            for (int i = 0; i < grantResults.length; i++) {
                                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//用户同意权限,执行我们的操作
                                                    saveImage(resource);
                                                    MediaStore.Images.Media.insertImage(
                                                            getContentResolver(),resource,
                                                            "jinyun_" + System.currentTimeMillis(), mNews.getTitle());
                                                    DialogKits.get(ImagesNewsActivity.this).showToast("图片已保存到相册");
                                                } else {//用户拒绝权限,给出提示
                                                    DialogKits.get(ImagesNewsActivity.this).showToast("保存图片需要存储权限");
                                                }
                                            }
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        saveImage(resource);
                                    }
                                }
                            }));
                            // Returning true consumes the long press, so the tap handler that
                            // toggles the caption does not run as well.
                            return true;
                        }
                    });
                }
            });

            container.addView(imageView);
            // A tap on the image shows or hides the caption panel.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTextView.setVisibility(mTextView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                }
            });
            return imageView;
        }

    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    void saveImage(Bitmap bitmap) {
        try {
            // Saves under the public "JinCloud" directory; if that path exists as a plain file,
            // the file is deleted and a directory is created in its place.
            File appDir = Environment.getExternalStoragePublicDirectory("JinCloud");
            if (!appDir.exists()) {
                appDir.mkdir();
            } else {
                if (!appDir.isDirectory()) {
                    appDir.delete();
                    appDir.mkdir();
                }
            }

            // The current time in milliseconds goes into the file name so repeated saves do not
            // overwrite each other; an empty returned path counts as a failure.
            String savePath = MediaUtils.saveBitmapToLocal(this, bitmap, appDir, "jinyun_" + System.currentTimeMillis() + ".png");
            LogUtils.e("mylog", "path==>" + savePath);
            if (TextUtils.isEmpty(savePath)) {
                DialogKits.get(this).showToast("保存失败");
            } else {
              DialogKits.get(this).showToast(String.format("图片已保存到%s", savePath));
            }
        } catch (IOException e) {
            e.printStackTrace();
            DialogKits.get(this).showToast("保存失败");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showText(position);

    }

    void showText(int position) {
        // Also skips positions past the end, so a stale page index cannot read outside the list.
        if (images == null || position >= images.size())
            return;
        UINewsImage newsImage = images.get(position);
        // For example, position 2 of 12 gives "3/12    caption". The first span covers the index
        // "3", and the span after the slash (imageNumLength long) covers "12".
        String text = (position + 1) + "/" + this.images.size() + "    " + newsImage.getText();
        int indexLength = String.valueOf(position + 1).length();
        SpannableString spannableString = new SpannableString(text);
        TextAppearanceSpan spanmin = new TextAppearanceSpan(this, R.style.tujipagestyle0);
        spannableString.setSpan(spanmin, 0, indexLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan spanmax = new TextAppearanceSpan(this, R.style.tujipagestyle1);
        spannableString.setSpan(spanmax, indexLength + 1, indexLength + 1 + imageNumLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvText.setText(spannableString);
        // Every page change shows the caption panel again, even if a tap had hidden it on the
        // previous page.
        mTextView.setVisibility(View.VISIBLE);

        // ScrollView stops a running fling when it gets ACTION_DOWN, so the new caption is not
        // carried on by leftover momentum before scrollTo resets it to the top.
        mTextView.dispatchTouchEvent(MotionEvent.obtain(System.currentTimeMillis(),System.currentTimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));

        mTextView.scrollTo(0,0);



    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.iv_news_more)
    public void showNewsMore(View view) {
        // Does nothing while offline. Both callbacks below refresh the operation bar whatever
        // result or error they receive.
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        MoreOperationDialog.showNewsMoreDialog(this, mNews, this, createCallback(new Callback<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, IError error) {
                operationBar.update();
            }
        }), createCallback(new Callback<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, IError error) {
                operationBar.update();
            }
        }));

    }

    /**
     * 修改文章关注状态
     *
     * @param isAttention
     */
    private void changeAttentionState(final boolean isAttention) {
        // The button is shown only while the channel is not followed; in this branch the captured
        // isAttention is false, and that value is what gets sent to attentionJinyun.
        if (!isAttention) {
            mProBtnAttention.setVisibility(View.VISIBLE);
            mProBtnAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing until the user is logged in and the network is available.
                    if (!checkLogin())
                        return;
                    if (!CommonKits.checkNetWork(ImagesNewsActivity.this))
                        return;
                    mProBtnAttention.startLoading();
                    JinYunModel.attentionJinyun(mNews.getParent().getChannelId(), isAttention, createCallback(new Callback<Void>() {
                        @Override
                        public void onComplete(Void aBoolean, IError error) {
                            mProBtnAttention.endLoading();
                            // On error the loading state ends but the button stays visible, so the
                            // user can tap again.
                            if (error != null) {
                                return;
                            }
                            // On success the parent is marked as followed and the button is
                            // hidden, which matches how a later onAttention event would set it.
                            mNews.getParent().setAttention(!isAttention);
                            mProBtnAttention.setVisibility(View.INVISIBLE);
                            DialogKits.get(ImagesNewsActivity.this).showToast("关注成功");
                        }
                    }));
                }
            });
        } else {
            // A followed channel has no button here, so this screen offers no way to unfollow.
            mProBtnAttention.setVisibility(View.INVISIBLE);
        }
    }
}
