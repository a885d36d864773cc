/*
 * Lays out one horizontal row of kongo buttons from a MenuNewsEntity. bindData clears the row,
 * then inflates one item view per entry and sizes each to an equal share of the screen width. It
 * sets each item's title, loads its icon through Glide, and sends clicks to the inherited
 * itemClick. Items at odd positions also get a gap margin, and its side flips when
 * LanguageUtils.isUg reports true.
 */
package com.drabetro.client.view.kongo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.KongoEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.databinding.KongoItemViewStyle3Binding;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class KongoItemViewStyle3 extends KongoItemComponentStyle {

    /**
     * Unlike the AttributeSet constructor, this one keeps the superclass orientation and gravity.
     */
    public KongoItemViewStyle3(Context context) {
        super(context);
    }

    public KongoItemViewStyle3(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiView();
    }

    private void intiView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void bindData(final MenuNewsEntity menuNewsEntity, int perRowSize) {
        if (menuNewsEntity == null || menuNewsEntity.kongos == null) {
            return;
        }
        // Clearing first makes a rebind replace the previous items instead of appending to them. A
        // null entity or list returns before this point and leaves the old items in place.
        removeAllViews();
        // perRowSize divides the usable width, so it must be positive. For example, a 1080 px
        // screen, a 30 px inset and perRowSize 3 give items 350 px wide, while the height is a
        // fixed dimension.
        int width = DeviceUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.qb_px_30);
        width = width / perRowSize;
        int height = getResources().getDimensionPixelSize(R.dimen.qb_px_50);
        for (int i = 0; i < menuNewsEntity.kongos.size(); i++) {
            final KongoEntity kongoEntity = menuNewsEntity.kongos.get(i);
            KongoItemViewStyle3Binding binding = KongoItemViewStyle3Binding.inflate(LayoutInflater.from(getContext()));
            View root = binding.getRoot();
            addView(root, new LayoutParams(width, height));
            binding.tvName.setText(kongoEntity.title);
            // RESOURCE stores only the decoded, transformed image in the disk cache, not the
            // source data.
            Glide.with(getContext()).load(kongoEntity.icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.ivThumb);
            //监听
            root.setOnClickListener(view -> {
                // Shared click handling runs first, and then the click is reported to the
                // analytics auto-tracker.
                itemClick(kongoEntity);
                ClickTracker.trackViewOnClick(view);
            });
            // The cast reads back the params that addView attached above, so this step must stay
            // after addView.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
            // Only items at odd indexes (1, 3, 5, ...) get a gap. When isUg is true the gap goes
            // on the left; otherwise it goes on the right.
            if (i % 2 != 0) {
                if (LanguageUtils.isUg(getContext())) {
                    params.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0, 0, 0);
                } else {
                    params.setMargins(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0);
                }
            } else {
                params.setMargins(0, 0, 0, 0);
            }
        }
    }

}
