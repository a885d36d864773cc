/*
 * Shows a popup, added straight to the activity's window, that points at a tapped button and
 * offers up to six reason tags for hiding a news item. The constructor inflates and sizes the
 * views and wires their listeners once. show() fills the tags from the news and then positions and
 * animates the panel. Confirming passes the news and the selected tags to the delegate and
 * dismisses. isShow, isUp and mAninX carry state from showing to dismissing, so the closing
 * animation shrinks back toward the same arrow point and edge it grew from, and dismissNow()
 * finally removes the view.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsTag;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;

import java.util.ArrayList;
import java.util.List;

public class PingbiNewsDialog {

    static final String LOG_TAG = "PingbiNewsDialog";

    /**
     * Order matters: index i here is the same index used for tvLiyous and for the liyous list, so
     * reason i of the list is shown in the i-th view.
     */
    static final int[] BUTTON_IDS = {
            R.id.tv_liyou_1,
            R.id.tv_liyou_2,
            R.id.tv_liyou_3,
            R.id.tv_liyou_4,
            R.id.tv_liyou_5,
            R.id.tv_liyou_6
    };

    private View mContentView;
    private View mAnimView;
    private ImageView mIvArrow;
    private TextView mTvTitle;
    private Button mBtnPingbi;
    private TextView[] tvLiyous;

    private News mNews;
    private NewsItemView.NewsDelegate newsDelegate;

    private Activity activity;
    private View mRootView;
    /**
     * True when the panel fits below the button, false when it is placed above it; dismiss()
     * reuses it to pick the pivot edge of the closing animation.
     */
    private boolean isUp = true;
    /**
     * Horizontal pivot fraction shared by the show and close animations: the arrow's centre
     * divided by the screen width.
     */
    private float mAninX;
    /**
     * Fixed reasons from CategoryMananger come first, followed by the news item's own tags, which
     * are only added while the list holds fewer than six entries.
     */
    private List<NewsTag> liyous = new ArrayList<>();
    /**
     * Ratio of screen width to a 750-unit design width; on a 1080 px wide screen it is 1080 / 750
     * = 1.44, and autoSize() multiplies every design size by it.
     */
    private float scale;
    private boolean isShow;

    public PingbiNewsDialog(Activity activity) {
        this.activity = activity;
        setupView();
    }

    private void setupView() {
        scale = activity.getResources().getDisplayMetrics().widthPixels / 750f;
        mRootView = View.inflate(activity, R.layout.layout_del_news_menu, null);
        mContentView = mRootView.findViewById(R.id.relay_content);
        mAnimView = mRootView.findViewById(R.id.relay_anim);
        mIvArrow = (ImageView) mRootView.findViewById(R.id.iv_arrow);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_pnigbi_title);
        mBtnPingbi = (Button) mRootView.findViewById(R.id.btn_pingbi);
        tvLiyous = new TextView[BUTTON_IDS.length];

        int i;
        for (i = 0; i < BUTTON_IDS.length; i++) {
            tvLiyous[i] = (TextView) mRootView.findViewById(BUTTON_IDS[i]);
        }

        // Sizes must be set before show() reads the content and arrow heights and widths to place
        // the panel.
        autoSize();

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the dimmed area outside the panel closes it, but only while it is
                // showing, so a second tap during the closing animation does nothing.
                if (isShow) {
                    dismiss();
                }
            }
        });
        // Giving the content its own click listener makes it clickable, so taps on its empty area
        // are consumed there and do not reach the root's dismiss handler.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击事件
            }
        });

        for (i = 0; i < tvLiyous.length; i++) {
            final TextView tv = tvLiyous[i];
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this reason, then recounts all selections: with none selected the
                    // button and title go back to their defaults, otherwise the title shows the
                    // count and the button turns into a confirm button.
                    tv.setSelected(!tv.isSelected());
                    int count = 0;
                    for (TextView t : tvLiyous) {
                        if (t.isSelected()) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        mBtnPingbi.setText(activity.getString(R.string.jy_not_interested));
                        mTvTitle.setText(R.string.pingbi_liyou_default);
                    } else {
                        mBtnPingbi.setText(activity.getString(R.string.jy_confirm));
                        mTvTitle.setText(activity.getString(R.string.pingbi_liyou_count, String.valueOf(count)));
                    }
                }
            });
        }
        mBtnPingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPinbi();
            }
        });
    }

    /**
     * 完成按钮
     */
    private void clickPinbi() {
        // Does nothing unless the panel is showing. Without a delegate it only dismisses. Each
        // selected view's tag is the NewsTag that _updateNews() stored on it.
        if (isShow) {
            if (newsDelegate != null) {
                List<NewsTag> liyous = new ArrayList<>();
                for (TextView tv : tvLiyous) {
                    if (tv.isSelected()) {
                        liyous.add((NewsTag) tv.getTag());
                    }
                }
                newsDelegate.pinbiNews(mNews, liyous);
            }
            dismiss();
        }
    }

    private void autoSize() {
        // With scale 1.44, padding and text size become 43 px and 43.2 px, and the panel becomes
        // 993 × 545 px.
        int padding = (int) (30 * scale);
        float textSize = 30 * scale;

        ViewGroup.LayoutParams glp;
        glp = mContentView.getLayoutParams();
        glp.width = (int) (690 * scale);
        glp.height = (int) (379 * scale);
        mContentView.setPadding(padding, padding, padding, padding);

        glp = mIvArrow.getLayoutParams();
        glp.width = (int) (21 * scale);
        glp.height = (int) (15 * scale);

        mBtnPingbi.getLayoutParams().width = (int) (180 * scale);
        mBtnPingbi.getLayoutParams().height = (int) (62 * scale);
        mBtnPingbi.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        for (int i = 0; i < tvLiyous.length; i++) {
            final TextView tv = tvLiyous[i];
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
            // The first reason gets the full padding above it and the views from the third on get
            // 20 units; the second keeps the top margin it has in the layout.
            if (i == 0) {
                lp.topMargin = padding;
            } else if (i > 1) {
                lp.topMargin = (int) (20 * scale);
            }
            lp.width = (int) (306 * scale);
            lp.height = (int) (60 * scale);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvLiyous[0].getLayoutParams();
        lp.topMargin = padding;

    }

    public void show(View btn, int bottomMargin, News news, NewsItemView.NewsDelegate newsDelegate) {
        // A null news item shows nothing. The delegate is stored here and cleared again in
        // dismissNow().
        if (news != null) {
            mNews = news;
            this.newsDelegate = newsDelegate;
            _updateNews();
            showWithBtn(btn, bottomMargin);
        }
    }

    /**
     * Resets every reason view on each show, so selections from a previous news item never carry
     * over. Views past the end of the list are made INVISIBLE rather than GONE, so they keep their
     * space in the layout.
     */
    private void _updateNews() {
        if (mNews != null) {
            liyous.clear();
            List<NewsTag> guding = CategoryMananger.getInstance().getGudingLiyous();
            if (guding != null) {
                liyous.addAll(guding);
            }
            List<NewsTag> tags = mNews.getTags();
            if (tags != null) {
                for (NewsTag tag : tags) {
                    if (liyous.size() >= 6) {
                        break;
                    }
                    liyous.add(tag);
                }
            }
            for (int i = 0; i < tvLiyous.length; i++) {
                TextView tv = tvLiyous[i];
                if (i < liyous.size()) {
                    NewsTag tag = liyous.get(i);
                    tv.setText(tag.getText());
                    tv.setTag(tag);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.INVISIBLE);
                }
                tv.setSelected(false);
            }
            mBtnPingbi.setText(activity.getString(R.string.jy_not_interested));
            mTvTitle.setText(R.string.pingbi_liyou_default);
        }
    }

    public void showWithBtn(View btn, int bottomMargin){
        if(btn != null){
            // Set before any positioning, so the root and button click handlers are live as soon
            // as the view is added.
            isShow = true;

            int[] location = new int[2];
            btn.getLocationInWindow(location);

            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            wlp.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlp.format = PixelFormat.RGBA_8888;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wlp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            wlp.dimAmount = 0.4f;

            ViewGroup.MarginLayoutParams animLp = (ViewGroup.MarginLayoutParams) mAnimView.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
            RelativeLayout.LayoutParams arrowLp = (RelativeLayout.LayoutParams) mIvArrow.getLayoutParams();

            ScaleAnimation showAnimation;
            // Candidate top of the panel when it is placed below: the button's bottom edge in
            // window coordinates plus a 10 dp gap.
            int marginTop = location[1] + btn.getHeight() + UIKits.dip2Px(activity, 10);

            // 检测是否显示在下方
            isUp = marginTop + arrowLp.height + mlp.height < activity.getResources().getDisplayMetrics().heightPixels - bottomMargin;
            // Centres the arrow on the button: a button at x 900 with width 100 and an arrow 30 px
            // wide gives 900 + 50 − 15 = 935; mAninX is then (935 + 15) / 1080 ≈ 0.88.
            arrowLp.leftMargin = location[0] + btn.getWidth() / 2 - arrowLp.width / 2;
            mAninX = (arrowLp.leftMargin + arrowLp.width / 2) * 1f / activity.getResources().getDisplayMetrics().widthPixels;
            // Below the button, the arrow sits on top and the content starts under it, and the
            // animation pivots on the top edge (pivotY 0).
            if (isUp) {
                LogUtils.d(LOG_TAG, "下面可以显示开");
                showAnimation = new ScaleAnimation(0f, 1f, 0f, 1f
                        , Animation.RELATIVE_TO_SELF, mAninX, Animation.RELATIVE_TO_SELF, 0);
                mIvArrow.setScaleY(1);
                arrowLp.topMargin = 0;
                mlp.topMargin = arrowLp.height;
            } else {
                LogUtils.d(LOG_TAG, "下面你显示不开了");
                // Above the button, the arrow is flipped vertically and drawn under the content
                // with a 2 px overlap, and the animation pivots on the bottom edge (pivotY 1).
                mIvArrow.setScaleY(-1);
                marginTop = location[1] - mlp.height - arrowLp.height - UIKits.dip2Px(activity, 10);
                showAnimation = new ScaleAnimation(0f, 1f, 0f, 1f
                        , Animation.RELATIVE_TO_SELF, mAninX, Animation.RELATIVE_TO_SELF, 1f);
                mlp.topMargin = 0;
                arrowLp.topMargin = mlp.height - 2;
            }
            // The root fills the window, so this top margin places the animated group at the
            // computed window position.
            animLp.topMargin = marginTop;
            activity.getWindowManager().addView(mRootView, wlp);
            showAnimation.setDuration(200);
            showAnimation.setInterpolator(new OvershootInterpolator(1.5f));
            mAnimView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        // Cleared first so clicks during the 200 ms closing animation cannot confirm or dismiss a
        // second time.
        isShow = false;
        ScaleAnimation closeAnimation;
        if (isUp) {
            closeAnimation = new ScaleAnimation(1f, 0f, 1f, 0f
                    , Animation.RELATIVE_TO_SELF, mAninX, Animation.RELATIVE_TO_SELF, 0);
        } else {
            closeAnimation = new ScaleAnimation(1f, 0f, 1f, 0f
                    , Animation.RELATIVE_TO_SELF, mAninX, Animation.RELATIVE_TO_SELF, 1f);
        }
        closeAnimation.setDuration(200);
        closeAnimation.setInterpolator(new AnticipateInterpolator(1.5f));
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is removed only after the shrink animation ends, so the animation stays
                // visible.
                dismissNow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAnimView.startAnimation(closeAnimation);
    }

    public void dismissNow() {
        newsDelegate = null;
        isShow = false;
        // Guards against removing a view that is not attached, for example when dismissNow() runs
        // twice or before any show.
        if (mRootView.getParent() != null){
            activity.getWindowManager().removeView(mRootView);
        }
    }
}
