/*
 * Binds followed-account cards for a three-column grid under BaseQuickAdapter. Each card is sized
 * to a third of the screen width minus gaps and opens the account's blog home page when tapped. It
 * also carries a select toggle that flips the item's isSelect flag in place.
 */
package com.drabetro.client.ui.oa;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.MpAccountEntity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class OaFollowGridViewAdapter extends BaseQuickAdapter<MpAccountEntity, BaseViewHolder> {
    public OaFollowGridViewAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder holder, MpAccountEntity item) {
        TextView tvAccountName = holder.getView(com.drabetro.client.R.id.tvTitle);
        TextView tvAccountDesc = holder.getView(com.drabetro.client.R.id.tvDesc);
        ImageView avatar = holder.getView(com.drabetro.client.R.id.ivBlogAvatar);
        ImageView ivSelected = holder.getView(com.drabetro.client.R.id.ivSelect);
        LinearLayout llGridViewItem=holder.getView(R.id.llGridViewItem);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) llGridViewItem.getLayoutParams();
        // Four qb_px_10 gaps are taken from the screen width and the rest is split among three
        // columns: a 1080 px screen with 30 px gaps gives (1080 - 120) / 3 = 320 px.
        int width=(DeviceUtils.getScreenWidth(getContext())-getContext().getResources().getDimensionPixelSize(com.drabetro.client.R.dimen.qb_px_10)*4)/3;
        params.width=width;
        llGridViewItem.setLayoutParams(params);
        llGridViewItem.setOnClickListener(v -> {
            ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), item.uid);
            ClickTracker.trackViewOnClick(v);
        });

        // The icon is set from the model on every bind, so a recycled view shows this item's state
        // rather than the previous one's.
        ivSelected.setImageResource(item.isSelect ? com.drabetro.client.R.mipmap.oa_follow_selected : com.drabetro.client.R.mipmap.oa_follow_select);
        ivSelected.setOnClickListener(v -> {
            if (item.isSelect){
                item.isSelect=false;
                ivSelected.setImageResource(com.drabetro.client.R.mipmap.oa_follow_select);
            }else {
                item.isSelect=true;
                ivSelected.setImageResource(com.drabetro.client.R.mipmap.oa_follow_selected);
            }
            ClickTracker.trackViewOnClick(v);
        });

        tvAccountName.setText(item.mpName);
        // Concatenating with an empty string hands setText a String, whatever introduce holds.
        tvAccountDesc.setText(item.introduce+"");
        Glide.with(getContext())
                .load(item.avatar)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_1_1)
                .error(R.mipmap.icon_default_not_found_1_1)
                .into(avatar);


        ViewUtils.setBackground(getContext(),llGridViewItem,0,R.color.fiveLevelsBackground,R.color.fiveLevelsBackground, 11,0);



    }
}
