/*
 * Stacks kongo entries vertically in rows of three. bindData clears the view, chunks
 * entity.extra.kongos into MenuNewsEntity groups of at most three, and adds one
 * KongoItemViewStyle2 per group, bound with PER_ROW_SIZE. KongoViewStyle4 uses this view to render
 * each banner page.
 */
package com.drabetro.client.view.kongo;

import android.content.Context;
import android.widget.LinearLayout;

import com.drabetro.client.R;
import com.drabetro.client.data.model.KongoEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;

import java.util.ArrayList;
import java.util.List;

public class KongoViewStyle3 extends BaseKongoViewStyle {
    //每行显示3个
    public static final int PER_ROW_SIZE = 3;
    private int margin;

    public KongoViewStyle3(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        margin = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        // Zero padding, vertical stacking, and a match-parent width with wrap-content height let
        // the rows span the width and the view grow with the row count.
        setPadding(0, 0, 0, 0);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindData(final NewsItemEntity entity) {
        // entity itself is read without a null check, so callers must pass a non-null value.
        if (entity.extra == null || entity.extra.kongos == null) {
            return;
        }
        // Removing the existing rows first makes a rebind replace rather than append, so an empty
        // list leaves the view empty.
        this.removeAllViews();
        List<MenuNewsEntity> list = new ArrayList<>();
        int sum = entity.extra.kongos.size();
        List<KongoEntity> kongos = entity.extra.kongos;
        //1、计算分页
        int count;
        // count rounds up, so 7 entries give 3 rows of 3, 3 and 1.
        if (sum % PER_ROW_SIZE == 0) {
            count = sum / PER_ROW_SIZE;
        } else {
            count = sum / PER_ROW_SIZE + 1;
        }
        for (int i = 0; i < count; i++) {
            int start = i * PER_ROW_SIZE;
            MenuNewsEntity menuNewsEntity = new MenuNewsEntity();
            // The final row ends at sum, so it may hold fewer than three entries. Each row is a
            // subList view of kongos.
            if (start + PER_ROW_SIZE >= sum) {
                menuNewsEntity.kongos = kongos.subList(start, sum);
            } else {
                menuNewsEntity.kongos = kongos.subList(start, start + PER_ROW_SIZE);
            }
            list.add(menuNewsEntity);
        }

        //2、添加
        //每行放3个
        for (int i = 0; i < list.size(); i++) {
            KongoItemViewStyle2 kongoItemViewStyle3 = new KongoItemViewStyle2(mContext);
            kongoItemViewStyle3.bindData(list.get(i), PER_ROW_SIZE);
            addView(kongoItemViewStyle3);
        }
    }
}
