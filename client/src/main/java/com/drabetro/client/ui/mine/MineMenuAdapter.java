/*
 * Binds each PersonalKongo item to a menu cell showing its label, icon, tip badge and visibility.
 * Each cell is sized so that four fit across the screen.
 */
package com.drabetro.client.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.PersonalKongo;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StringUtils;

public class MineMenuAdapter extends BaseQuickAdapter<PersonalKongo, BaseViewHolder> {

    /**
     * The id is the item layout resource passed to BaseQuickAdapter.
     */
    public MineMenuAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalKongo item) {
        TextView menuName =
                helper.getView(R.id.mineMenuName);
        menuName.setText(item.label);
        LinearLayout rlMineMenu = helper.getView(R.id.rlMineMenu);
        LinearLayout.LayoutParams rlMineMenuParams = (LinearLayout.LayoutParams) rlMineMenu.getLayoutParams();
        // Screen width minus the qb_px_32 dimension, divided into four with integer division; a
        // 1080 px screen and a 40 px dimension give (1080 - 40) / 4 = 260 px.
        rlMineMenuParams.width = (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_32)) / 4;
        rlMineMenu.setLayoutParams(rlMineMenuParams);
        ImageView menuIcon = helper.getView(R.id.mineMenuIcon);
        // A non-empty remote icon URL takes precedence; otherwise the item's local drawable
        // resource is used.
        if (!StringUtils.isEmpty(item.icon)) {
            Glide.with(getContext())
                    .load(item.icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(menuIcon);
        } else {
            menuIcon.setImageResource(item.localIcon);
        }
        ImageView tip = (ImageView) helper.getView(R.id.tipMessage);
        // The badge shows only for the item keyed "message" with showTip set. Every other item
        // hides it, which also resets recycled views.
        if ("message".equals(item.key) && true == item.showTip) {
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
        rlMineMenu.setVisibility(true == item.enable ? View.VISIBLE : View.GONE);
    }
}
