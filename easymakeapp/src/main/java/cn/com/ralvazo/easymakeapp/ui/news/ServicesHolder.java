/*
 * Row holder for a services cell. It inflates a layout with five fixed service slots. setServices
 * fills one slot per news in the cell with an icon, a title and a click handler, and hides the
 * remaining slots. A click first tries ServiceKits.originJump with the news target URL, and opens
 * ServiceDetailActivity only when that returns false.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.ServiceDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.List;

public class ServicesHolder extends RecyclerView.ViewHolder
{
    /**
     * Slots are filled in the order of this array, so news beyond the fifth is not shown.
     */
    int[] ids = new int[]{R.id.layout_service1, R.id.layout_service2, R.id.layout_service3,
            R.id.layout_service4,R.id.layout_service5};
    View[] serviceViews = new View[ids.length];
    public ServicesHolder(LayoutInflater inflater)
    {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        super(inflater.inflate(R.layout.layout_news_service, null));
        for (int i = 0; i < serviceViews.length; i++){
            serviceViews[i] = itemView.findViewById(ids[i]);
        }
    }

    public void setServices(Cell cell)
    {
        List<UINews> newsList = cell.getNewsList();
        for (int i = 0; i < serviceViews.length; i++){
            final View view = serviceViews[i];
            if (i < newsList.size()){
                view.setVisibility(View.VISIBLE);
                ImageView iv = (ImageView)view.findViewById(R.id.iv_service_icon);
                TextView tv = (TextView)view.findViewById(R.id.tv_service_name);
                final UINews news = newsList.get(i);
                ImageLoadKits.loadImage(itemView.getContext(),news.getMedias().getSmallPic(),iv,R.drawable.def_service,true);
                tv.setText(news.getTitle());
                view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The holder's context is cast to BaseActivity, so a click throws
                        // ClassCastException unless the inflater's context is one.
                        if (!ServiceKits.originJump((BaseActivity)itemView.getContext(), news.getTargetUrl())){
                            ServiceDetailActivity.startMe(itemView.getContext(), news);
                        }
                    }
                });
            }else{
                // INVISIBLE rather than GONE keeps the space of empty slots, so the filled slots
                // stay in their positions.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
