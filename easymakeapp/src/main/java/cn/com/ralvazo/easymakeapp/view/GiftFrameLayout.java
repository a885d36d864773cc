/*
 * Shows incoming gift chat messages one at a time as a banner that slides in from the left, holds,
 * then fades out to the left. onReceiveGift appends to the chatMsgs queue and starts the chain
 * only when the queue was empty and the gift map is loaded. setGiftMap starts it for messages that
 * were waiting for the map. startAnimation fills the views from the queue head via setModel and
 * plays three animators in sequence; when they end, the head is dropped and the next message
 * starts. stopAnim empties the queue and cancels whatever is running.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 送礼物动画的FrameLayout
 */

public class GiftFrameLayout extends FrameLayout {
    @BindView(R.id.frame_anim)
    FrameLayout mFrameAnim;
    @BindView(R.id.iv_gift_icon)
    ImageView mIvGiftIcon;
    @BindView(R.id.iv_gift_user_head_img)
    RoundRectImageView mIvGiftUserHeadImg;
    @BindView(R.id.tv_gift_user_name)
    TextView mTvGiftUserName;
    @BindView(R.id.tv_gift_name)
    TextView mTvGiftName;
    @BindView(R.id.iv_gift_num1)
    ImageView mIvGiftNum1;
    @BindView(R.id.iv_gift_num2)
    ImageView mIvGiftNum2;
    @BindView(R.id.iv_gift_num3)
    ImageView mIvGiftNum3;
    @BindView(R.id.iv_gift_num4)
    ImageView mIvGiftNum4;

    /**
     * Not read anywhere in this class; it is only reset to 1 when each banner ends.
     */
    int starNum = 1;
    int repeatCount = 0;
    /**
     * Digit drawables indexed by digit value, so numImages[7] is the image for 7.
     */
    int numImages[] = new int[]{R.drawable.giftnum0, R.drawable.giftnum1, R.drawable.giftnum2, R.drawable.giftnum3, R.drawable.giftnum4, R.drawable.giftnum5, R.drawable.giftnum6, R.drawable.giftnum7, R.drawable.giftnum8, R.drawable.giftnum9};
    private Context context;
    /**
     * Maps a message's content to its Gift; startAnimation needs it non-null before it runs.
     */
    private Map<String, Gift> giftMap;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    /**
     * Queue of pending gifts. The head stays in the list while it is on screen and is removed only
     * when its whole animation ends, so an empty list means nothing is showing.
     */
    private List<ChatMsg> chatMsgs;

    /**
     * 创建平移并淡出的动画
     *
     * @param duration 时长
     * @param delay    延迟
     */
    public static ObjectAnimator createFadeAnimator(View ll, float f, float f1, int duration, int delay) {
        // Both properties run together over one duration, so the view drifts from f to f1 while
        // alpha goes from 1 to 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ll,
                PropertyValuesHolder.ofFloat("translationX", f, f1),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    private void initView() {
        // Inflated with attachToRoot false, then bound and added, so the annotated fields point
        // into this child before setModel uses them.
        View inflate = LayoutInflater.from(context).inflate(R.layout.anim_gift, this, false);
        ButterKnife.bind(this, inflate);
        this.addView(inflate);
        chatMsgs = new ArrayList<>();
    }

    /**
     * 开始动画的一些逻辑
     *
     * @param objectAnimator  向右进
     */
    public static AnimatorSet startAnimation(ObjectAnimator objectAnimator, ObjectAnimator objectAnimator1, ObjectAnimator objectAnimator2) {
        AnimatorSet setAll = new AnimatorSet();
        // Gives a strict sequence: objectAnimator, then objectAnimator1, then objectAnimator2.
        setAll.play(objectAnimator).before(objectAnimator1);
        setAll.play(objectAnimator2).after(objectAnimator1);
        setAll.start();
        return setAll;
    }

    /**
     * 转化数字
     */
    public int[] changeStyle(int i) {
        // Splits the number into its decimal digits, most significant first; for example, 120
        // becomes "120", then [1, 2, 0].
        String s = Integer.valueOf(i).toString();
        int s2[] = new int[s.length()];
        for (int i2 = 0; i2 < s.length(); i2++) {
            s2[i2] = Integer.parseInt(Character.valueOf(s.charAt(i2)).toString());
        }
        return s2;
    }

    /**
     * 创建 向右动画
     */
    public ObjectAnimator createFlyFromLtoR(View v, float start, float end, int duration) {
        ObjectAnimator flyFromLtoR = ObjectAnimator.ofFloat(v, "translationX", start, end);
        flyFromLtoR.setDuration(duration);
        return flyFromLtoR;
    }

    /**
     * 收到了礼物
     */
    public void onReceiveGift(ChatMsg chatMsg) {
        boolean isZero;
        // Checked before adding. Only a gift arriving on an empty queue starts the chain; later
        // ones are picked up when the current animation ends.
        isZero = chatMsgs.size() == 0;
        chatMsgs.add(chatMsg);
        if (isZero && giftMap != null && giftMap.size() != 0) {
            startAnimation();
        }
    }

    public void setGiftMap(Map<String, Gift> map) {
        this.giftMap = map;
        if (chatMsgs.size() != 0 && (giftAnimSet == null || !giftAnimSet.isStarted())) {
            startAnimation();
        }
    }

    /**
     * 加载相关的礼物控件
     */
    public void setModel(Gift gift, ChatMsg chatMsg) {
        // Only four digit views exist, so a count of 12345 shows just 1, 2, 3, 4; digit views
        // beyond the count's length stay GONE from the previous end listener.
        this.repeatCount = chatMsg.getCount();
        int s2[] = changeStyle(repeatCount);
        for (int i = 0; i < s2.length; i++) {
            if (i == 0) {
                mIvGiftNum1.setImageResource(numImages[s2[i]]);
            } else if (i == 1) {
                mIvGiftNum2.setVisibility(VISIBLE);
                mIvGiftNum2.setImageResource(numImages[s2[i]]);
            } else if (i == 2) {
                mIvGiftNum3.setVisibility(VISIBLE);
                mIvGiftNum3.setImageResource(numImages[s2[i]]);
            } else if (i == 3) {
                mIvGiftNum4.setVisibility(VISIBLE);
                mIvGiftNum4.setImageResource(numImages[s2[i]]);
            }
        }
        String name = chatMsg.getName();
        // With an empty name, the user name and head image keep whatever the previous banner
        // showed, as do the gift icon and name when gift is null.
        if (!TextUtils.isEmpty(name)) {
            mTvGiftUserName.setText(name);
            ImageLoadKits.loadImage(context, chatMsg.getIcon(), mIvGiftUserHeadImg, R.drawable.default_userhead, true);
        }
        if (gift != null) {
            ImageLoadKits.loadImage(context, gift.getIcon(), mIvGiftIcon, R.drawable.def_gift, true);
            mTvGiftName.setText(context.getString(R.string.gift_send_anim, gift.getName()));
        }
    }

    /**
     * Kept so stopAnim can cancel the slide-in directly.
     */
    ObjectAnimator flyFromLtoR;
    /**
     * Read by setGiftMap to avoid starting a second chain while one is running.
     */
    AnimatorSet giftAnimSet;
    public AnimatorSet startAnimation() {
        // Precondition: the queue is non-empty and giftMap is set; both callers check this first.
        final ChatMsg chatMsg = chatMsgs.get(0);
        Gift gift = giftMap.get(chatMsg.getContent());
        setModel(gift, chatMsg);
        // Slides the inner frame from one full width off to the left back to 0 in 300 ms; if the
        // layout has no width yet, it does not move.
        flyFromLtoR = createFlyFromLtoR(mFrameAnim, -this.getWidth(), 0, 300);
        flyFromLtoR.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
                setAlpha(1);
            }
        });
        ObjectAnimator ll_gift_flyFromLtoR1;
        // Holds for 600 ms after the slide-in, then moves the whole layout 100 px left while
        // fading it out over 300 ms.
        ll_gift_flyFromLtoR1 = createFadeAnimator(this, 0, -100, 300, 600);
        ll_gift_flyFromLtoR1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
            }
        });
        ObjectAnimator ll_gift_flyFromLtoR2;
        // Puts translationX back to 0 in 20 ms; alpha ends at 0, and the next slide-in's start
        // listener sets it back to 1. The whole cycle is 300 + 600 + 300 + 20 = 1220 ms.
        ll_gift_flyFromLtoR2 = createFadeAnimator(this, 100, 0, 20, 0);
        AnimatorSet animatorSet;
        animatorSet = startAnimation(flyFromLtoR, ll_gift_flyFromLtoR1, ll_gift_flyFromLtoR2);
        giftAnimSet = animatorSet;
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                starNum = 1;
                // Hides the extra digit views so a shorter count on the next banner shows no
                // leftover digits.
                mIvGiftNum2.setVisibility(GONE);
                mIvGiftNum3.setVisibility(GONE);
                mIvGiftNum4.setVisibility(GONE);
                if (chatMsgs.size() != 0) {
                    // The head is removed only here, which keeps the queue non-empty while a
                    // banner is showing.
                    chatMsgs.remove(0);
                    if (chatMsgs.size() != 0) {
                        startAnimation();
                    }
                }
            }
        });
        return animatorSet;
    }


    public void stopAnim() {
        if (chatMsgs != null) {
            // Cleared before cancel: cancel runs the end listener, and an empty queue stops
            // it from removing or starting anything.
            chatMsgs.clear();
        }
        if (giftAnimSet != null && giftAnimSet.isStarted()) {
            giftAnimSet.cancel();
        }
        // The slide-in is cancelled separately, in case it is still running after the set's
        // cancel.
        if (flyFromLtoR != null && flyFromLtoR.isRunning()) {
            flyFromLtoR.cancel();
        }
    }
}
