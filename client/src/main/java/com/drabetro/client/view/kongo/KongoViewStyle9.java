/*
 * Cuts the item's kongo list into consecutive chunks of KongoViewStyle10.PER_ROW_SIZE and stacks
 * one KongoItemViewStyle4 row per chunk. Every row is given the full per-row size, even a shorter
 * last row.
 */
package com.drabetro.client.view.kongo;

import android.content.Context;
import android.widget.LinearLayout;

import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;

/**
 * One page of the style-10 kongo banner: rows of icons, KongoViewStyle10.PER_ROW_SIZE per row.
 */
public class KongoViewStyle9 extends BaseKongoViewStyle {

    public KongoViewStyle9(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void bindData(NewsItemEntity entity) {
        // The guard comes before removeAllViews, so missing data leaves the previous rows in
        // place.
        if (entity == null || entity.extra == null || entity.extra.kongos == null) {
            return;
        }
        removeAllViews();
        int size = entity.extra.kongos.size();
        // Example: if PER_ROW_SIZE were 5, 7 kongos give the ranges [0,5) and [5,7). Math.min
        // stops the last range at the list size so subList never goes past the end.
        for (int start = 0; start < size; start += KongoViewStyle10.PER_ROW_SIZE) {
            MenuNewsEntity row = new MenuNewsEntity();
            row.kongos = entity.extra.kongos.subList(start, Math.min(size, start + KongoViewStyle10.PER_ROW_SIZE));
            KongoItemViewStyle4 itemView = new KongoItemViewStyle4(mContext, null);
            itemView.bindData(row, KongoViewStyle10.PER_ROW_SIZE);
            addView(itemView);
        }
    }
}
