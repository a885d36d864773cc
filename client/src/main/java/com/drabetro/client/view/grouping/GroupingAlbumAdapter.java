/*
 * Binds each album component card in a list. Each card gets its background, a slide icon, an
 * optional "more" row and a title tinted from a six-digit colour. The card then shows one
 * RightPicView row per post, or a centred placeholder message when there are no posts. Tapping a
 * post greys its title and stores a read flag in shared preferences. It then attaches the audio
 * subset of the card's posts and opens the detail screen.
 */
package com.drabetro.client.view.grouping;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.newsitem.RightPicView;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * 专辑组件Adapter
 */
public class GroupingAlbumAdapter extends BaseQuickAdapter<NewsItemEntity, BaseViewHolder> {

    /**
     * Used only to size the empty placeholder, whose height is qb_px_73 multiplied by this value.
     */
    int MAX_TOP;
    public GroupingAlbumAdapter(int layoutResId,int maxTop) {
        super(layoutResId);
        MAX_TOP=maxTop;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItemEntity jsonArray) {
            ViewUtils.setNewsItemCardStyleBackground(getContext(), helper.getView(R.id.layout));
            NewsItemStyle.setSlideIcon(getContext(), helper.getView(R.id.ivSlideIcon), jsonArray);

            // A slipType of 0 hides the "more" row and any other value shows it. The click
            // listener is attached either way.
            helper.getView(R.id.rlMore).setVisibility(jsonArray.slipType == 0 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.rlMore).setOnClickListener(v -> {
                ActivityUtils.openMore(getContext(),jsonArray);
                ClickTracker.trackViewOnClick(v);
            });
            // The component's own colour is used only when it is '#' followed by six characters.
            // Otherwise the app theme colour applies.
            String color = jsonArray.component != null && !StringUtils.isEmpty(jsonArray.component.themeColor)
                    && jsonArray.component.themeColor.startsWith("#") && jsonArray.component.themeColor.length() == 7
                    ? jsonArray.component.themeColor : AppData.getThemeColor(getContext());
            // The '#' is dropped so that a two-digit alpha can be prepended. For example,
            // "#3366FF" becomes "3366FF", and "#B2" + that gives the colour at alpha 0xB2 (178 of
            // 255).
            color = color.replace("#", "");
            TextView tvTitle = helper.getView(R.id.tvTitle);
            tvTitle.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
            tvTitle.setText(jsonArray.title);
            tvTitle.setTextColor(Color.parseColor("#B2"+color));
            helper.setTextColor(R.id.tvMore, Color.parseColor("#B2"+color));
            ImageView imageView=helper.getView(R.id.tvMoreIcon);
            imageView.setColorFilter(Color.parseColor("#B2"+color));

            ImageView ivGPic1=helper.getView(R.id.topSlideBg1);
        // The gradient runs from alpha 0x40 (64 of 255) to 0x1A (26 of 255) of the same six-digit
        // colour.
        int[] colorArray = new int[]{Color.parseColor("#40" + color), Color.parseColor("#1A" + color)}; // 渐变背景色
        ViewUtils.setLinearGradientCornerBackground(getContext(),ivGPic1,colorArray,10,10,0,0);

            LinearLayout llContent = helper.getView(R.id.llContent);
            // The holder is reused across items, so earlier rows are cleared here. Otherwise rows
            // from a previous item would pile up under the new ones.
            llContent.removeAllViews();
            if (null != jsonArray.extra && null != jsonArray.extra.posts && jsonArray.extra.posts.size() > 0) {
                for (int i = 0; i < jsonArray.extra.posts.size(); i++) {
                    NewsItemEntity postsEntity = jsonArray.extra.posts.get(i);
                    RightPicView rightPicView = new RightPicView(getContext());
                    // Each row is a fixed qb_px_63 high and sits qb_px_10 below the previous one.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_63));
                    layoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0, 0);
                    llContent.addView(rightPicView, layoutParams);
                    rightPicView.bindData(postsEntity);

                    rightPicView.setOnClickListener(v -> {
                        TextView tvTitle1 = v.findViewById(R.id.tvTitle);
                        tvTitle1.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText_NoAlpha60));
                        // This writes the same postId + "isRed" key that GroupingComponentView
                        // reads to decide whether a title is drawn grey.
                        SharedPreferencesHelper.getInstance(getContext()).saveKey(postsEntity.postId + "isRed", true);

                        // The voice list is built from all posts of this card, not only the tapped
                        // one, so the detail screen receives the card's audio siblings.
                        postsEntity.voiceList = ActivityUtils.filterVoiceList(jsonArray.extra.posts);

                        if ("audio_album".equals(postsEntity.contentType)) {
                            // Audio album posts get cposition -1 before the detail screen opens.
                            postsEntity.cposition = -1;
                        }
                        ActivityUtils.startDetailActivity(getContext(), new Intent(), postsEntity);
                        ClickTracker.trackViewOnClick(v);
                    });
                }
            }else {
                TextView tvEmpty=new TextView(getContext());
                // The placeholder reserves the height of MAX_TOP rows of qb_px_73 each. For
                // example, a value of 3 gives three rows' worth of space, so the card keeps a
                // similar height when empty.
                tvEmpty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_73)*MAX_TOP));
                tvEmpty.setTextColor(ContextCompat.getColor(getContext(),R.color.fly_item_tx2));
                tvEmpty.setTextSize(14f);
                tvEmpty.setGravity(Gravity.CENTER);
                tvEmpty.setText(getContext().getResources().getString(R.string.no_content_see_other));
                llContent.addView(tvEmpty);
            }


    }
}
