/*
 * Fills the fields of one ranking row holder from that row's item view, and empties them on
 * unbind. The constructor finds seven views under source and casts each to its declared type.
 * unbind nulls the same seven fields and refuses to run a second time.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

public class BonusListActivity$BonusAdapter$BonusViewHolder_ViewBinding implements Unbinder {

    private BonusListActivity.BonusAdapter.BonusViewHolder target;

    /**
     * There is no window-based constructor here. The search root is whatever item view the caller
     * passes, so the row layout must contain every id below or the binding throws.
     */
    @UiThread
    public BonusListActivity$BonusAdapter$BonusViewHolder_ViewBinding(BonusListActivity.BonusAdapter.BonusViewHolder target, View source) {
        this.target = target;

        target.mRelaBonusRank = Utils.findRequiredViewAsType(source, R.id.rela_bonus_rank, "field 'mRelaBonusRank'", RelativeLayout.class);
        target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
        target.mIvRankingIcon = Utils.findRequiredViewAsType(source, R.id.iv_ranking_icon, "field 'mIvRankingIcon'", ImageView.class);
        target.mRelaRankingHeadImg = Utils.findRequiredViewAsType(source, R.id.rela_ranking_head_img, "field 'mRelaRankingHeadImg'", RelativeLayout.class);
        target.mRrivRankingHeadImg = Utils.findRequiredViewAsType(source, R.id.rriv_ranking_head_img, "field 'mRrivRankingHeadImg'", RoundRectImageView.class);
        target.mTvBonusName = Utils.findRequiredViewAsType(source, R.id.tv_bonus_name, "field 'mTvBonusName'", TextView.class);
        target.mTvBonusScore = Utils.findRequiredViewAsType(source, R.id.tv_bonus_score, "field 'mTvBonusScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BonusListActivity.BonusAdapter.BonusViewHolder target = this.target;
        // Guards against unbinding twice. target is copied into a local first, so the fields can
        // still be cleared after this.target is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRelaBonusRank = null;
        target.mTvRanking = null;
        target.mIvRankingIcon = null;
        target.mRelaRankingHeadImg = null;
        target.mRrivRankingHeadImg = null;
        target.mTvBonusName = null;
        target.mTvBonusScore = null;
    }
}
