/*
 * Shows the top banner row of the news list. It is a ViewPager of news images that rolls by
 * itself, with a title line and a dot indicator. Each call to setBanner builds a new BannerAdapter
 * from the cell's news list. The holder also listens for page changes, so the title always matches
 * the selected page. The pager's touch locking is handed to a delegate that the owning adapter
 * supplies.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.viewpager.DotIndicator;
import cn.com.ralvazo.widget.viewpager.CustomChildViewPager;
import cn.com.ralvazo.widget.viewpager.LunBoAdapter;
import cn.com.ralvazo.widget.viewpager.ViewPagerLockTouchDelegate;

import java.util.List;

public class BannerHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_banner)
    CustomChildViewPager mVpBanner;
    @BindView(R.id.rl_banner_bottom)
    View mBottomView;
    @BindView(R.id.tv_news_title)
    TextView mTvTitle;
    @BindView(R.id.dotIndicator)
    DotIndicator mDotIndicator;

    BannerAdapter mAdapter;
   ViewPagerLockTouchDelegate lockTouchDelegate;


    public BannerHolder(LayoutInflater inflater) {
        // Inflates with no parent, so the layout params set below are not inherited from the
        // RecyclerView.
        super(inflater.inflate(R.layout.list_item_news_banner, null));
        ButterKnife.bind(this, itemView);
        mVpBanner.addOnPageChangeListener(this);


        // The pager gets a fixed width and height from LayoutKits, so every banner has the same
        // size whatever the images are.
        Size margins = LayoutKits.getBannerSize(inflater.getContext());
        mVpBanner.getLayoutParams().width = margins.getWidth();
        mVpBanner.getLayoutParams().height = margins.getHeight();
        mVpBanner.setAutoRolling(true);
        Log.d("BannerHolder", "BannerHolder: " + margins.getWidth() + "  " + margins.getHeight());
    }

    void initIndicator() {
        mDotIndicator.setupWidthViewPager(mVpBanner);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses getItem, not getRealItem, so the pager position is resolved through LunBoAdapter
        // before the title is read.
        UINews item = mAdapter.getItem(position);
        mTvTitle.setText(item.getTitle());


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Replaces the adapter on every bind, so a recycled holder shows the new cell's news. The dots
     * appear only when there are two or more items; with one item or none they are hidden.
     */
    public void setBanner(Cell cell) {
        mAdapter = new BannerAdapter(itemView.getContext(), cell.getNewsList());
        mAdapter.attachPagerView(mVpBanner);
        if (mAdapter.getRealCount() > 1) {
            mDotIndicator.setVisibility(View.VISIBLE);
            initIndicator();
        } else {
            mDotIndicator.setVisibility(View.GONE);
        }
    }
    /**
     * 设置viewpager的手势控制
     * @param lockTouchDelegate
     */
    public void setViewPagerLockTouchDelegate(ViewPagerLockTouchDelegate lockTouchDelegate){
        // Removes the old delegate before adding the new one, so repeated calls keep exactly one
        // delegate registered. On the first call the old delegate is null.
        mVpBanner.removeLockTouchDelegate(this.lockTouchDelegate);
        this.lockTouchDelegate=lockTouchDelegate;
        mVpBanner.addLockTouchDelegate(lockTouchDelegate);
    }


    /**
     * Adapts a list of news to LunBoAdapter. A null list counts as zero items.
     */
    class BannerAdapter extends LunBoAdapter<UINews> {

        List<UINews> list;

        public BannerAdapter(Context context, List<UINews> list) {
            super(context);
            this.list = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the page view that instantiateItem returned, so it can be
            // cast and removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getRealCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        protected UINews getRealItem(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.vp_item_banner, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            // Shows the placeholder at once and uses it again as the loader's fallback, so the
            // page is never blank while loading or after a failed load.
            imageView.setImageResource(R.drawable.def_big);
            final UINews news = getItem(position);

            container.addView(view);
            UINewsMedia medias = news.getMedias();


            ImageLoadKits.loadImage(context, medias.getBannerPic(), imageView, R.drawable.def_big, true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's context, not the adapter's, to open the news detail for
                    // the page that was tapped.
                    NewsKits.openNewsDetail(itemView.getContext(), news);
                }
            });
            // Returns the view itself as the page key, which destroyItem relies on.
            return view;
        }
    }


}
