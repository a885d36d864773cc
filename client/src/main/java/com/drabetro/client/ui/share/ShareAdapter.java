/*
 * Binds each share-panel cell by setting its tvName label to a string resource chosen from the
 * entity's integer type.
 */
package com.drabetro.client.ui.share;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.ShareModuleEntity;

/**
 * Targets and actions of the share panel, named by their type (see ShareDialogActivity.initShareData).
 */
public class ShareAdapter extends BaseQuickAdapter<ShareModuleEntity, BaseViewHolder> {

    public ShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareModuleEntity entity) {
        holder.setText(R.id.tvName, getName(entity.type));
    }

    /**
     * Types 1 to 11 each have their own label. Every other value, 0 or 12 for example, falls to
     * the font-size label, so a new type needs its own case here to get another name.
     */
    private int getName(int type) {
        switch (type) {
            case 1:
                return R.string.share_wechat;
            case 2:
                return R.string.share_moments;
            case 3:
                return R.string.share_weibo;
            case 4:
                return R.string.share_qq;
            case 5:
                return R.string.share_qzone;
            case 6:
                return R.string.share_copy_link;
            case 7:
                return R.string.report;
            case 8:
                return R.string.share_save_qrcode;
            case 9:
                return R.string.share_generate_poster;
            case 10:
                return R.string.share_save_poster;
            case 11:
                return R.string.share_save_picture;
            default:
                return R.string.share_font_size;
        }
    }
}
