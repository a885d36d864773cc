/*
 * Shows a row of reward givers' avatars in a horizontal list, plus an arrow that notifies a
 * listener. Every constructor ends in init, which inflates item_reward_list, binds its views and
 * attaches a RewardingAdapter. refreshData swaps in a BonusList and redraws, and the adapter reads
 * that list for its count and for each avatar. setImgSize on the adapter can fix the avatar size
 * for holders created afterwards.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.widget.RoundRectImageView;

/**
 * 描述:打赏列表
 */
public class RewardListView extends RelativeLayout {

    @BindView(R.id.iv_reward_arrow)
    ImageView mIvRewoarArrow;
    @BindView(R.id.rriv_reward_icon)
    RoundRectImageView mRrivRewardIcon;
    @BindView(R.id.rv_reward_list)
    RecyclerView mRvRewardList;

    private BonusList bonusList;
    private Context context;
    private RewardingAdapter adapter;
    private RewardinglistListener listener;

    /**
     * Each shorter constructor passes null or 0 down to the four-argument one, so init runs
     * exactly once per instance.
     */
    public RewardListView(Context context) {
        this(context, null);
    }

    public RewardListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardListView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RewardListView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public void init() {
        // Inflated without a parent and then added as a child, so views are bound from this child
        // rather than from the RelativeLayout itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_reward_list, null);
        addView(inflate);
        ButterKnife.bind(this, inflate);
        // Overriding canScrollHorizontally to return false keeps the avatar row from scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager
                .HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRvRewardList.setLayoutManager(layoutManager);
        adapter = new RewardingAdapter();
        mRvRewardList.setAdapter(adapter);
    }

    @OnClick(R.id.iv_reward_arrow)
    public void onClick(View view) {
        // With no listener, taps are ignored.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_reward_arrow:
                listener.onMoreClicked();
                break;
        }
    }

    public void refreshData(BonusList bonusList) {
        this.bonusList = bonusList;
        // A full data-change notice makes the adapter re-read the new list; a null list empties
        // the row.
        adapter.notifyDataSetChanged();
    }

    class RewardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int imgWidth;
        private int imgHeight;

        private LayoutInflater inflater = LayoutInflater.from(context);

        public RewardingAdapter() {
        }

        @Override
        public int getItemCount() {
            // A null BonusList gives an empty row; otherwise its user list must be non-null.
            return bonusList == null ? 0 : bonusList.getUsers()
                    .size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A null holder or a null user leaves the row unchanged.
            if (holder == null) {
                return;
            }
            BonusList.BonusUser user = bonusList.getUsers()
                    .get(position);
            if (user == null) {
                return;
            }
            // Loads the avatar, with default_userhead as the placeholder.
            ImageLoadKits.loadImage(context, user.getIcon(), ((NormalBaseViewHolder) holder)
                    .mRrivRewardHeadImg, R.drawable.default_userhead, false);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching it, so the RecyclerView's layout
            // params apply to the row.
            return new NormalBaseViewHolder(inflater.inflate(R.layout.item_reward_people_head,
                    parent, false));
        }

        class NormalBaseViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rriv_reward_head_img)
            RoundRectImageView mRrivRewardHeadImg;
            @BindView(R.id.rela_rewarding_people_head)
            RelativeLayout mRelaItemRootView;

            private NormalBaseViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

                // The size applies only when both values are positive; otherwise the layout's own
                // image size stays. With COMPLEX_UNIT_PX the values pass through unchanged, so
                // setImgSize(40, 40) yields a 40 by 40 pixel image.
                if (imgHeight > 0 && imgWidth > 0) {

                    int widthPix = (int) TypedValue.applyDimension(TypedValue
                                    .COMPLEX_UNIT_PX, imgWidth,
                            context.getResources()
                                    .getDisplayMetrics());

                    int heightPix = (int) TypedValue.applyDimension(TypedValue
                                    .COMPLEX_UNIT_PX, imgHeight,
                            context.getResources()
                                    .getDisplayMetrics());


                    // New RelativeLayout params replace whatever params the image had from its
                    // layout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                            .LayoutParams
                            (widthPix, heightPix);

                    mRrivRewardHeadImg.setLayoutParams(layoutParams);
                }

            }


        }


        /**
         * Affects only holders created after this call; existing holders keep their size.
         */
        public void setImgSize(int imgWidth, int imgHeight) {
            this.imgWidth = imgWidth;
            this.imgHeight = imgHeight;
        }
    }

    public void setLoadMoreListener(RewardinglistListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the arrow is tapped and a listener is set.
     */
    public interface RewardinglistListener {
        void onMoreClicked();
    }

}
