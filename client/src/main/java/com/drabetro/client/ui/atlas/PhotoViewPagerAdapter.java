/*
 * Feeds a ViewPager with one zoomable PhotoView per gallery item. instantiateItem builds the view,
 * loads the item's url into it with Glide and adds it to the container, and destroyItem removes it
 * again. A tap on any photo is forwarded to the single listener set through setOnPhotoTapListener.
 */
package com.drabetro.client.ui.atlas;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.data.model.PayLoad;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PhotoViewPagerAdapter extends PagerAdapter {

    private Context context;
    private OnPhotoTapListener mPhotoTapListener;
    private List<PayLoad> gallery;

    public PhotoViewPagerAdapter(Context context, List<PayLoad> gallery) {
        this.context = context;
        this.gallery = gallery;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener photoTapListener) {
        mPhotoTapListener = photoTapListener;
    }

    @Override
    public int getCount() {
        // A null gallery yields zero pages.
        return gallery != null ? gallery.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so identity is the match.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);

        Glide.with(context).load(gallery.get(position).url)
                .placeholder(R.mipmap.atlas_image_placeholder)
                .error(R.mipmap.icon_default_not_found_17_4)
                .into(photoView);

        photoView.setOnPhotoTapListener((view, x, y) -> {
            // Checked at tap time, so a listener set after pages exist still receives their taps.
            if (mPhotoTapListener != null) {
                mPhotoTapListener.onPhotoTap();
            }
        });

        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so changes to
        // the gallery list are loaded again.
        return POSITION_NONE;
    }

    public interface OnPhotoTapListener {

        void onPhotoTap();
    }
}
