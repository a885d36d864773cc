/*
 * Shows a popup anchored to a view so the user can pick reasons, taken from a news item's tags,
 * for not wanting that item, and then confirm. The constructor inflates the layout and sizes it
 * once against the screen width. show fills up to six reason buttons and calls showWithBtn, which
 * places the popup below or above the anchor in the activity's window and scales it in from the
 * arrow. Reason taps toggle selection and update the texts. Confirming passes the selected tags to
 * the listener. dismiss animates out and then calls dismissNow to remove the view, and isShow,
 * isUp and mAninX carry state from showing to dismissing.
 */
package cn.com.ralvazo.easymakeapp.view.news;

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

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

public class NoInterestDialog {

    static final String LOG_TAG = "PingbiNewsDialog";
    /**
     * Gives one reason slot per id. Its length sets the size of tvLiyous, and _updateNews keeps at
     * most six tags to match.
     */
    static final int[] BUTTON_IDS = {R.id.tv_liyou_1, R.id.tv_liyou_2, R.id.tv_liyou_3, R.id.tv_liyou_4, R.id.tv_liyou_5, R.id.tv_liyou_6};

    private View mRootView;
    /**
     * Screen width divided by 750. For example, a 1080px screen gives 1.44, so the content box is
     * set to 993 by 545px.
     */
    private float scale;

    private View mAnimView;
    private View mContentView;
    private ImageView mIvArrow;
    private Button mBtnPingbi;
    private TextView mTvTitle;

    /**
     * Set by showWithBtn and cleared as soon as dismiss starts, so clicks during the exit
     * animation are ignored.
     */
    private boolean isShow;
    /**
     * True when the popup sits below the anchor. It chooses the vertical pivot (top or bottom) for
     * both animations.
     */
    private boolean isUp = true;
    /**
     * The arrow's centre as a fraction of the screen width, used as the horizontal pivot so the
     * popup scales from the arrow.
     */
    private float mAninX;

    private UINews mNews;
    private OnClickNoInterestListener clickNoInterestListener;
    private TextView[] tvLiyous;
    private List<UITag> liyous = new ArrayList<>();

    private Activity activity;

    public NoInterestDialog(Activity activity) {
        this.activity = activity;
        setupView();
    }

    /**
     * The local list returned by getTags shadows the field. Only the first six tags are copied
     * into the field, so any extra tags are dropped. Unused slots are made INVISIBLE, which keeps
     * their layout space. Every slot is deselected, and the texts go back to the no-reason
     * wording.
     */
    private void _updateNews() {
        if (mNews == null) {
            return;
        }
        liyous.clear();
        List<? extends UITag> liyous = mNews.getTags();
        if (liyous != null) {
            for (UITag liyou : liyous) {
                if (this.liyous.size() >= 6) {
                    break;
                }
                this.liyous.add(liyou);
            }
        }
        for (int i = 0; i < tvLiyous.length; i++) {
            TextView tvLiyou = tvLiyous[i];
            if (i < this.liyous.size()) {
                UITag liyou = this.liyous.get(i);
                tvLiyou.setText(liyou.getName());
                tvLiyou.setTag(liyou);
                tvLiyou.setVisibility(View.VISIBLE);
            } else {
                tvLiyou.setVisibility(View.INVISIBLE);
            }
            tvLiyou.setSelected(false);
        }
        mBtnPingbi.setText(activity.getString(R.string.btn_not_interest_no_reason));
        mTvTitle.setText(R.string.title_not_interest_no_reason);
    }

    /**
     * Converts sizes from the design to pixels with scale, and sets text sizes in raw pixels so
     * the display density does not scale them again.
     */
    private void autoSize() {
        int gapLiuyou = (int) (30 * scale);
        float textSize = 30 * scale;
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.width = (int) (690 * scale);
        layoutParams.height = (int) (379 * scale);

        mContentView.setPadding(gapLiuyou, gapLiuyou, gapLiuyou, gapLiuyou);

        mIvArrow.getLayoutParams().width = (int) (21 * scale);
        mIvArrow.getLayoutParams().height = (int) (15 * scale);
        mBtnPingbi.getLayoutParams().width = (int) (180 * scale);
        mBtnPingbi.getLayoutParams().height = (int) (62 * scale);

        mBtnPingbi.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        for (int i = 0; i < tvLiyous.length; i++) {
            TextView tvLiyou = tvLiyous[i];
            ViewGroup.MarginLayoutParams lpRL = (ViewGroup.MarginLayoutParams) tvLiyou.getLayoutParams();
            // The first slot gets the outer gap as its top margin, and slots from index 2 onward
            // get 20 design units. Index 1 keeps whatever top margin the layout gives it.
            if (i == 0) {
                lpRL.topMargin = gapLiuyou;
            } else if (i > 1) {
                lpRL.topMargin = (int) (20 * scale);
            }
            lpRL.width = (int) (306 * scale);
            lpRL.height = (int) (60 * scale);
            tvLiyou.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        ((ViewGroup.MarginLayoutParams) tvLiyous[0].getLayoutParams()).topMargin = gapLiuyou;
    }

    private void clickPinbi() {
        // Keeps a confirm tap during the exit animation from reaching the listener a second time.
        if (!isShow) return;

        if (clickNoInterestListener != null) {
            List<UITag> selectedLiyous = new ArrayList<>();
            for (TextView tvLiyou : tvLiyous) {
                if (tvLiyou.isSelected()) {
                    selectedLiyous.add((UITag) tvLiyou.getTag());
                }
            }
            // The listener decides whether the popup closes. If it returns false, the popup stays
            // open with the selection unchanged.
            if (clickNoInterestListener.onClickNoInterest(mNews, selectedLiyous)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    private void setupView() {
        // Sizes are laid out against a 750px wide design
        scale = activity.getResources().getDisplayMetrics().widthPixels / 750f;

        mRootView = View.inflate(activity, R.layout.dialog_no_interest_news, null);
        mContentView = mRootView.findViewById(R.id.relay_content);
        mAnimView = mRootView.findViewById(R.id.relay_anim);
        mIvArrow = (ImageView) mRootView.findViewById(R.id.iv_arrow);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_pnigbi_title);
        mBtnPingbi = (Button) mRootView.findViewById(R.id.btn_no_interest);

        tvLiyous = new TextView[BUTTON_IDS.length];
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            tvLiyous[i] = (TextView) mRootView.findViewById(BUTTON_IDS[i]);
        }

        autoSize();

        // Tapping the dimmed area dismisses. Taps after dismiss() has begun are ignored, so further
        // taps during the exit animation do nothing.
        mRootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isShow) return;
                dismiss();
            }
        });
        // This empty listener makes the content clickable, so taps inside it are consumed instead
        // of reaching the root's dismiss handler.
        mContentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        for (int i = 0; i < tvLiyous.length; i++) {
            final TextView tv = tvLiyous[i];
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tv.setSelected(!tv.isSelected());
                    // The title text takes the number of selected reasons. When the count drops
                    // back to zero, the no-reason texts come back.
                    int count = 0;
                    for (TextView tv : tvLiyous) {
                        if (tv.isSelected()) {
                            count++;
                        }
                    }

                    if (count == 0) {
                        mBtnPingbi.setText(activity.getString(R.string.btn_not_interest_no_reason));
                        mTvTitle.setText(R.string.title_not_interest_no_reason);
                    } else {
                        mBtnPingbi.setText(activity.getString(R.string.btn_not_interest));
                        mTvTitle.setText(activity.getString(R.string.title_not_interest, count));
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
     * The popup shrinks toward the same point it grew from: the arrow's x position, and the top
     * edge when shown below or the bottom edge when shown above. The view is removed only when the
     * 200ms animation ends.
     */
    public void dismiss() {
        isShow = false;

        Animation anim;
        if (isUp) {
            anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, mAninX, Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, mAninX, Animation.RELATIVE_TO_SELF, 1.0f);
        }
        anim.setDuration(200);
        anim.setInterpolator(new AnticipateInterpolator(1.5f));
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissNow();
            }
        });
        mAnimView.startAnimation(anim);
    }

    public void dismissNow() {
        // Dropping the listener here means a later confirm cannot reach it until show sets a new
        // one.
        clickNoInterestListener = null;
        isShow = false;
        // This check lets dismissNow run when the view is not attached, for example twice in a
        // row, without calling removeView on a view that is not attached.
        if (mRootView.getParent() != null) {
            activity.getWindowManager().removeView(mRootView);
        }
    }

    public void show(View arroundView, int bottomMargin, UINews pingbiNews, OnClickNoInterestListener clickNoInterestListener) {
        // A null news item shows nothing. Otherwise the news and listener are stored before the
        // slots are filled.
        if (pingbiNews == null) return;

        mNews = pingbiNews;
        this.clickNoInterestListener = clickNoInterestListener;

        _updateNews();
        showWithBtn(arroundView, bottomMargin);
    }

    /**
     * When called directly, this shows whatever tags and listener were last set. The anchor is
     * measured in window coordinates.
     */
    public void showWithBtn(View arroundView, int bottomHeight) {
        if (arroundView == null) return;

        isShow = true;
        int[] location = new int[2];
        arroundView.getLocationInWindow(location);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        p.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.format = PixelFormat.RGBA_8888;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            p.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        p.dimAmount = 0.4f;

        ViewGroup.MarginLayoutParams lpAnimRL = (ViewGroup.MarginLayoutParams) mAnimView.getLayoutParams();
        ViewGroup.MarginLayoutParams lpContentRL = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        RelativeLayout.LayoutParams lpArrowRL = (RelativeLayout.LayoutParams) mIvArrow.getLayoutParams();

        int top = location[1] + arroundView.getHeight() + ViewKits.dip2Px(activity, 10);
        // Example: an anchor at y=1200 with height 60 and a gap of 30 gives top=1290. With an
        // arrow of 21 and content of 545, the bottom edge lands at 1856. On a 1920px screen with
        // bottomHeight 100, the limit is 1820, so the popup goes above the anchor.
        isUp = top + lpArrowRL.height + lpContentRL.height < activity.getResources().getDisplayMetrics().heightPixels - bottomHeight;

        lpArrowRL.leftMargin = location[0] + arroundView.getWidth() / 2 - lpArrowRL.width / 2;
        // Example: an anchor at x=500 with width 200 and an arrow width of 30 gives a leftMargin
        // of 585. The arrow's centre is then at 600, and on a 1080px screen mAninX is about 0.556.
        mAninX = ((lpArrowRL.leftMargin + lpArrowRL.width / 2) * 1.0f) / activity.getResources().getDisplayMetrics().widthPixels;

        Animation anim;
        if (isUp) {
            LogUtils.d(LOG_TAG, "下面可以显示开");
            anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, mAninX, Animation.RELATIVE_TO_SELF, 0.0f);
            mIvArrow.setScaleY(1);
            lpArrowRL.topMargin = 0;
            lpContentRL.topMargin = lpArrowRL.height;
        } else {
            LogUtils.d(LOG_TAG, "下面你显示不开了");

            mIvArrow.setScaleY(-1);
            // Continuing the example above, top = 1200 - 545 - 21 - 30 = 604. The arrow is flipped
            // vertically so it points down at the anchor.
            top = location[1] - lpContentRL.height - lpArrowRL.height - ViewKits.dip2Px(activity, 10);

            anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, mAninX, Animation.RELATIVE_TO_SELF, 1.0f);
            lpContentRL.topMargin = 0;
            // The arrow moves up 2px so that it overlaps the bottom edge of the content.
            lpArrowRL.topMargin = lpContentRL.height - 2;
        }
        lpAnimRL.topMargin = top;
        // The layout params above are changed before addView, so the first layout already uses the
        // chosen position.
        activity.getWindowManager().addView(mRootView, p);

        anim.setDuration(200);
        anim.setInterpolator(new OvershootInterpolator(1.5f));
        mAnimView.startAnimation(anim);
    }

    public interface OnClickNoInterestListener {
        /**
         * Receives the news item and the tags of the selected reasons, which may be an empty list.
         * Return true to close the popup.
         */
        boolean onClickNoInterest(UINews news, List<UITag> liyous);
    }
}
