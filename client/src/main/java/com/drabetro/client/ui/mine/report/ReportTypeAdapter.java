/*
 * Binds each report reason row: its name as the title, and a colour that depends on the entity's
 * isSelected flag at bind time, so a changed selection shows only once the row is bound again.
 */
package com.drabetro.client.ui.mine.report;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.ReportType;

/**
 * Report reasons to pick one from; the chosen one is drawn in the theme colour.
 */
public class ReportTypeAdapter extends BaseQuickAdapter<ReportType, BaseViewHolder> {

    public ReportTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportType entity) {
        holder.setText(R.id.tvTitle, entity.name);
        // The theme colour is a colour string parsed on every bind, and Color.parseColor throws
        // IllegalArgumentException for text it cannot read.
        holder.setTextColor(R.id.tvTitle, entity.isSelected ? Color.parseColor(AppData.getThemeColor(getContext()))
                : ContextCompat.getColor(getContext(), R.color.primaryText));
    }
}
