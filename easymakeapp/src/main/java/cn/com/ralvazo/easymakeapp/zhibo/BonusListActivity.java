/*
 * Shows one of two ranked lists: a reward list tied to a news id, or an anchor ranking. The choice
 * comes from a string resource id passed as the title in the launching intent. setupLayout reads
 * the title and news id, sets the header and starts the matching load. Each load hides the list
 * behind a loading indicator, asks EMLive for entries with a count of 15, and on reply shows an
 * error, an empty state or the list. The title selects both what is fetched and what BonusAdapter
 * draws, because the adapter reads anchorList or bonusUserList through the same switch.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMLive;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.NJ;
import cn.com.ralvazo.widget.RoundRectImageView;

import java.util.List;

/**
 * 奖励榜和主播榜
 */
public class BonusListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_anchor_list)
    TextView mTvAnchorList;
    @BindView(R.id.rv_bonus_list)
    RecyclerView mRvBonusList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    /**
     * Holds a string resource id, not text. It is both the header text and the key that picks the
     * data source in setupLayout and in the adapter. Any value other than the two list ids starts
     * no load and sets no reload action.
     */
    private int titleName;

    /**
     * Only the reward request uses it. It is still forwarded when the anchor screen is opened from
     * here.
     */
    private String newsId;

    /**
     * Each list is set only by a successful, non-empty reply, and the adapter is created only
     * after such a reply. So getItemCount does not read a null list for the active title.
     */
    List<NJ> anchorList;
    List<BonusList.BonusUser> bonusUserList;

    /**
     * Created on the first successful load. Later loads, such as a retry after an error, only
     * notify it.
     */
    BonusAdapter adapter;

    @OnClick({R.id.tv_anchor_list, R.id.iv_back})
    public void click(View v) {
        switch (v.getId()) {
            // Opens a new instance of this screen for the anchor ranking rather than switching
            // this one, passing the same news id along.
            case R.id.tv_anchor_list:
                startMe(this, R.string.anchor_list, newsId);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_bonus_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing, and 0 matches neither case below.
        titleName = intent.getIntExtra("title", 0);
        newsId = intent.getStringExtra("newsId");

        // The int overload of setText treats titleName as a string resource id, so callers must
        // pass one through startMe.
        mTvTitle.setText(titleName);

        switch (titleName) {
            case R.string.anchor_list:
                initAnchorList();
                // The reload listener repeats the same load, so tapping the indicator after an
                // error or an empty reply retries the anchor ranking.
                mIvLoading.setClickReloadListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadAnchorList();
                    }
                });
                break;
            case R.string.reward_list:
                initRewardList();
                mIvLoading.setClickReloadListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadRewardList();
                    }
                });
                break;
        }
    }

    /**
     * Packs the title id and news id under the keys that setupLayout reads back. The title must be
     * R.string.anchor_list or R.string.reward_list for anything to load.
     */
    public static void startMe(Activity from, int title, String newsId) {
        Intent intent = new Intent(from, BonusListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("newsId", newsId);
        from.startActivity(intent);
    }

    /**
     * 初始化奖励榜
     */
    private void initRewardList() {

        // Only the reward screen shows this button, labelled as the way into the anchor ranking.
        mTvAnchorList.setVisibility(View.VISIBLE);
        mTvAnchorList.setText(R.string.anchor_list);

        loadRewardList();
    }

    /**
     * Hides the list while a request runs, so rows from an earlier load are not left visible under
     * the indicator.
     */
    private void startLoadingData() {
        mIvLoading.startLoading();
        mRvBonusList.setVisibility(View.GONE);
    }

    /**
     * 加载打赏榜
     */
    private void loadRewardList() {
        startLoadingData();
        // Requests the reward list for newsId with a count of 15. The reply is sorted into an
        // error, empty or filled state.
        EMLive.loadBonusList(newsId, 15, createCallback(new Callback<BonusList>() {
            @Override
            public void onComplete(BonusList result, IError error) {
                if (isLoadError(error)) return;
                // A null result, a null user list and an empty user list all lead to the same
                // empty state. In those cases the previous bonusUserList is kept, but the list
                // stays hidden.
                if (result == null || result.getUsers() == null || result.getUsers().size() == 0) {
                    loadEmpty();
                } else {
                    bonusUserList = result.getUsers();
                    loadComplete();
                }
            }
        }));
    }

    /**
     * On a non-null error, switches to the error state, shows the message as a toast when it has
     * text, and returns true so the caller stops. A null error counts as success even if the
     * result is empty.
     */
    private boolean isLoadError(IError error) {
        if (error != null) {
            mIvLoading.loadError();
            mRvBonusList.setVisibility(View.GONE);
            String msg = error.errorMessage();
            if (!TextUtils.isEmpty(msg))
                DialogKits.get(this).showToast(msg);
            return true;
        }

        return false;
    }

    private void initAnchorList() {

        // The anchor screen hides the button, since there is no further list to open from it.
        mTvAnchorList.setVisibility(View.GONE);
        mIvLoading.startLoading();
        loadAnchorList();
    }

    /**
     * 加载主播榜
     */
    private void loadAnchorList() {
        startLoadingData();
        // The anchor ranking request takes no news id, only the count 15.
        EMLive.loadNJRank(15, createCallback(new Callback<List<NJ>>() {
            @Override
            public void onComplete(List<NJ> result, IError error) {
                if (isLoadError(error)) return;
                if (result == null || result.size() == 0) {
                    loadEmpty();
                } else {
                    anchorList = result;
                    loadComplete();
                }
            }
        }));
    }

    /**
     * Shows the list and hides the indicator. The first success builds the adapter and sets the
     * layout manager; later successes reuse both and only refresh the rows.
     */
    private void loadComplete() {
        mIvLoading.loadComplete();
        mRvBonusList.setVisibility(View.VISIBLE);

        if (adapter == null) {
            adapter = new BonusAdapter();
            mRvBonusList.setLayoutManager(new FullLinearLayoutManager(this));
            mRvBonusList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the indicator's empty state and hides the list, so rows from an earlier success are
     * not shown.
     */
    private void loadEmpty() {
        mIvLoading.loadEmpty();
        mRvBonusList.setVisibility(View.GONE);
    }

    class BonusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Medal drawables for ranks one to three, indexed by positions 0 to 2.
         */
        private int[] medalRes = new int[]{R.drawable.goldone, R.drawable.silversecond, R.drawable.bronzethird};

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BonusViewHolder(getLayoutInflater().inflate(R.layout.item_bonus, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) return;
            bindViewHolder((BonusViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Counts the same list that the current title fetched. A title matching neither case
            // shows no rows.
            switch (titleName) {
                case R.string.anchor_list:
                    return anchorList.size();
                case R.string.reward_list:
                    return bonusUserList.size();
            }
            return 0;
        }

        private void bindViewHolder(BonusViewHolder holder, int position) {

            // These stay empty strings if the title matches neither case.
            String icon = "";
            String name = "";
            String score = "";
            switch (titleName) {
                case R.string.anchor_list:
                    NJ nj = anchorList.get(position);
                    icon = nj.getIcon();
                    name = nj.getName();
                    score = nj.getScore();
                    break;
                case R.string.reward_list:
                    BonusList.BonusUser user = bonusUserList.get(position);
                    icon = user.getIcon();
                    name = user.getName();
                    score = user.getScore();
                    break;
            }

            holder.mTvBonusName.setText(name);
            // The score is formatted into the bonus_score string resource rather than shown raw.
            holder.mTvBonusScore.setText(getString(R.string.bonus_score, score));

            ImageLoadKits.loadImage(BonusListActivity.this, icon, holder.mRrivRankingHeadImg,
                    R.drawable.default_userhead, false);

            // The first three rows show a medal instead of a number. From the fourth row on, the
            // rank text is position + 1, so position 3 shows 4. Both views' visibility is set in
            // every branch because a recycled holder keeps whatever its previous row had.
            switch (position) {
                case 0:
                case 1:
                case 2:
                    holder.mTvRanking.setVisibility(View.GONE);
                    holder.mIvRankingIcon.setVisibility(View.VISIBLE);
                    holder.mIvRankingIcon.setImageResource(medalRes[position]);
                    break;
                default:
                    holder.mTvRanking.setVisibility(View.VISIBLE);
                    holder.mTvRanking.setText(String.valueOf(position + 1));
                    holder.mIvRankingIcon.setVisibility(View.GONE);
                    break;
            }

        }

        class BonusViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rela_bonus_rank)
            RelativeLayout mRelaBonusRank;
            @BindView(R.id.tv_ranking)
            TextView mTvRanking;
            @BindView(R.id.iv_ranking_icon)
            ImageView mIvRankingIcon;
            @BindView(R.id.rriv_ranking_head_img)
            RoundRectImageView mRrivRankingHeadImg;
            @BindView(R.id.rela_ranking_head_img)
            RelativeLayout mRelaRankingHeadImg;
            @BindView(R.id.tv_bonus_name)
            TextView mTvBonusName;
            @BindView(R.id.tv_bonus_score)
            TextView mTvBonusScore;

            /**
             * Binds the seven row fields from the inflated item view, so the item_bonus layout
             * must hold every bound id.
             */
            private BonusViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
