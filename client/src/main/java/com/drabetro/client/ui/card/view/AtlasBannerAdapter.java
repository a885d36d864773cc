/*
 * Feeds a banner RecyclerView that scrolls without end: getItemCount reports Integer.MAX_VALUE,
 * and onBindViewHolder maps each position onto the gallery list with a modulo and loads that
 * item's thumb. Clicks go to an optional listener, which receives the raw adapter position as a
 * string.
 */
package com.drabetro.client.ui.card.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.PayLoad;
import com.drabetro.client.ui.card.FlyGalleryHolder;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class AtlasBannerAdapter extends RecyclerView.Adapter<FlyGalleryHolder> {
    private Context mContext;
    private List<PayLoad> gallery;
    /**
     * Null until setOnItemClickListener is called; until then, clicks are only tracked.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public AtlasBannerAdapter(Context context, List<PayLoad> gallery) {
        this.mContext = context;
        this.gallery = gallery;
    }

    @Override
    public FlyGalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout params declared on the item's root element
        // are not applied.
        View galleryView = LayoutInflater.from(mContext).inflate(R.layout.atlas_card_banner_item, null);
        return new FlyGalleryHolder(galleryView);
    }

    @Override
    public void onBindViewHolder(FlyGalleryHolder holder, int position) {
        ImageView ivGallery = holder.itemView.findViewById(R.id.ivThumb);
        ivGallery.setScaleType(ImageView.ScaleType.FIT_XY);
        // Positions wrap around the list; with three images, position 7 shows 7 % 3 = 1, the
        // second image.
        Glide.with(mContext).load(this.gallery.get(position % this.gallery.size()).thumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.icon_default_16_9)
                .error(R.mipmap.icon_default_not_found_16_9)
                .into(ivGallery);
        // The tag is the raw adapter position, not the wrapped index, so a listener must apply the
        // same modulo to find the image.
        holder.itemView.setTag(position);
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mOnItemClickListener.onItemClick(v, v.getTag().toString());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int lets the banner keep scrolling without reaching an end.
        return Integer.MAX_VALUE;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }
}
