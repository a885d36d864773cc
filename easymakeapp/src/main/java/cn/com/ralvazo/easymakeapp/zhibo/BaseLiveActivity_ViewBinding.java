/*
 * Connects the views of a live-room activity's layout to that activity's fields, and later
 * disconnects them. The constructor looks up thirteen views by resource id under a root view,
 * casts each to its expected type and stores it in a field of the activity. unbind sets those same
 * thirteen fields back to null. The binding holds the activity in target until unbind clears it.
 * So the calls must be paired: bind once after the layout is in place, and unbind once when the
 * views are no longer used.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.GiftFrameLayout;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.RewardListView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class BaseLiveActivity_ViewBinding implements Unbinder {

    private BaseLiveActivity target;

    /**
     * Searches the whole window by using the decor view as the root. The activity's content view
     * must already be set, or the required lookups below fail.
     */
    @UiThread
    public BaseLiveActivity_ViewBinding(BaseLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseLiveActivity_ViewBinding(BaseLiveActivity target, View source) {
        this.target = target;

        // Every lookup is required: if the id is absent under source, or the view is not of the
        // given class, ButterKnife throws, and the quoted text names the field in that error.
        target.mLvvVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mLvvVideoView'", LandLiveVideoView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
        target.mRelaContent = Utils.findRequiredViewAsType(source, R.id.rela_content, "field 'mRelaContent'", RelativeLayout.class);
        target.mRlvRewardList = Utils.findRequiredViewAsType(source, R.id.rlv_reward_list, "field 'mRlvRewardList'", RewardListView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mLineWelcome = Utils.findRequiredViewAsType(source, R.id.line_welcome, "field 'mLineWelcome'", LinearLayout.class);
        target.mTvLoudSpeakerName = Utils.findRequiredViewAsType(source, R.id.tv_loudspeaker_name, "field 'mTvLoudSpeakerName'", TextView.class);
        target.mTvRedBag = Utils.findRequiredViewAsType(source, R.id.iv_red_bag, "field 'mTvRedBag'", ImageView.class);
        target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
        target.mGflAnim = Utils.findRequiredViewAsType(source, R.id.gfl_gift, "field 'mGflAnim'", GiftFrameLayout.class);
        target.mRelaChat = Utils.findRequiredViewAsType(source, R.id.rela_chat, "field 'mRelaChat'", RelativeLayout.class);
        target.mIvBarGift = Utils.findRequiredViewAsType(source, R.id.iv_bar_gift, "field 'mIvBarGift'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseLiveActivity target = this.target;
        // A second call to unbind finds target already null and throws rather than clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so the binding no longer keeps the activity
        // reachable once unbind returns.
        this.target = null;

        target.mLvvVideoView = null;
        target.mLoading = null;
        target.mRelaContent = null;
        target.mRlvRewardList = null;
        target.mPtrFrameLayout = null;
        target.mRvList = null;
        target.mLineWelcome = null;
        target.mTvLoudSpeakerName = null;
        target.mTvRedBag = null;
        target.mIvAd = null;
        target.mGflAnim = null;
        target.mRelaChat = null;
        target.mIvBarGift = null;
    }
}
