/*
 * Maps each news row to a view type and draws most types by building a new item view inside a
 * plain frame on each bind. The constructor registers one provider per type through add; the
 * lambdas and kongo build and bind the concrete view for an item. getItemType picks the type: the
 * official-account search type for that content type, NewsItemStyle's rule otherwise. When no
 * provider is registered for the chosen type it falls back to TYPE_EMPTY, so an unknown type
 * renders as an empty view and is never left without a provider.
 */
package com.drabetro.client.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.oa.OaSearchAccountItemProvider;
import com.drabetro.client.view.kongo.BaseKongoViewStyle;
import com.drabetro.client.view.kongo.KongoViewStyle1;
import com.drabetro.client.view.kongo.KongoViewStyle10;
import com.drabetro.client.view.kongo.KongoViewStyle2;
import com.drabetro.client.view.kongo.KongoViewStyle3;
import com.drabetro.client.view.kongo.KongoViewStyle4;
import com.drabetro.client.view.kongo.KongoViewStyle9;
import com.drabetro.client.view.live.LiveBroadcastView;
import com.drabetro.client.view.live.LiveTrailerView;
import com.drabetro.client.view.newsflash.NewsFlashView;
import com.drabetro.client.view.newsitem.NewBigVideoItem;
import com.drabetro.client.view.newsitem.ServiceItemView;

import java.util.List;

/**
 * The news list of a channel, a search or a self-media page. Each row's view type comes from
 * NewsItemStyle and is drawn by the item view made for that type; a type without one here takes
 * no room. The constructor's arguments tell where the list is shown; rows draw the same in every
 * place.
 */
public class NewsMultiAdapter extends BaseProviderMultiAdapter<NewsItemEntity> {

    /**
     * Builds a new view for one item and binds it; called on every bind, including when a row is
     * recycled.
     */
    private interface ViewMaker {
        View make(Context context, NewsItemEntity item);
    }

    public NewsMultiAdapter(String menuId, int index, boolean isFromMainFragment, boolean isTimeline) {
        // No initial data: the list starts empty until setList or addData.
        super(null);
        // Type 0 and the four picture layouts all share NewsItemStyle.createNewsItemView, which is
        // handed the item itself.
        for (int type : new int[]{0, NewsItemStyle.TYPE_RIGHT_PIC, NewsItemStyle.TYPE_BIG_PIC, NewsItemStyle.TYPE_THREE_PIC, NewsItemStyle.TYPE_NARROW_PIC}) {
            add(type, NewsItemStyle::createNewsItemView);
        }
        add(NewsItemStyle.NEW_VIDEO_TYPE, (context, item) -> {
            NewBigVideoItem view = new NewBigVideoItem(context);
            view.bindData(item);
            return view;
        });
        add(NewsItemStyle.TYPE_NEWS_FLASH, (context, item) -> {
            NewsFlashView view = new NewsFlashView(context);
            view.bindData(item);
            return view;
        });
        add(NewsItemStyle.TYPE_SERVICE_MODULE, (context, item) -> {
            ServiceItemView view = new ServiceItemView(context);
            view.bindData(item);
            return view;
        });
        add(NewsItemStyle.TYPE_KONG_COMPONENT, NewsMultiAdapter::kongo);
        // The three live types are drawn by the same view class.
        for (int type : new int[]{NewsItemStyle.TYPE_LIVING_COMPONENT, NewsItemStyle.TYPE_SLOW_LIVE_COMPONENT, NewsItemStyle.TYPE_LIVE_PLAY_BACK_COMPONENT}) {
            add(type, (context, item) -> {
                LiveBroadcastView view = new LiveBroadcastView(context);
                view.bindData(item);
                return view;
            });
        }
        add(NewsItemStyle.TYPE_LIVE_TRAILER_COMPONENT, (context, item) -> {
            LiveTrailerView view = new LiveTrailerView(context);
            view.bindData(item);
            return view;
        });
        // TYPE_EMPTY is the fallback of getItemType and has to stay registered, or a row whose
        // type has no provider would still have none.
        add(NewsItemStyle.TYPE_EMPTY, (context, item) -> new View(context));
        // The only provider not made through add; getItemType gives TYPE_OA_SEARCH_ACCOUNT to rows
        // whose contentType is TYPE_OA_SEARCH_COMPONENT.
        addItemProvider(new OaSearchAccountItemProvider());
    }

    /**
     * The kongo (icon grid) style named by the component id, "kongo1" when it is none of them.
     */
    private static View kongo(Context context, NewsItemEntity item) {
        BaseKongoViewStyle view;
        // The id is compared as text, so the KONGO_ cases must be String constants; any value
        // matching none of them takes the default style.
        switch (String.valueOf(item.componentId)) {
            case NewsItemStyle.KONGO_2:
                view = new KongoViewStyle2(context);
                break;
            case NewsItemStyle.KONGO_3:
                view = new KongoViewStyle3(context);
                break;
            case NewsItemStyle.KONGO_4:
                view = new KongoViewStyle4(context);
                break;
            case NewsItemStyle.KONGO_9:
                view = new KongoViewStyle9(context);
                break;
            case NewsItemStyle.KONGO_10:
                view = new KongoViewStyle10(context);
                break;
            default:
                view = new KongoViewStyle1(context);
        }
        // Binding follows the choice of style and is the same call for every style.
        view.bindData(item);
        return view;
    }

    /**
     * A row of this type is a frame that gets a freshly made item view on every bind.
     */
    private void add(int type, ViewMaker maker) {
        addItemProvider(new BaseItemProvider<NewsItemEntity>() {
            @Override
            public int getItemViewType() {
                return type;
            }

            @Override
            public int getLayoutId() {
                // 0 because the row view is built in onCreateViewHolder rather than inflated from
                // a layout.
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout frame = new FrameLayout(parent.getContext());
                // Full width with the height taken from the content, so rows of different types
                // size themselves.
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(frame);
            }

            @Override
            public void convert(BaseViewHolder holder, NewsItemEntity item) {
                FrameLayout frame = (FrameLayout) holder.itemView;
                // Removes the view this holder showed before; without it, a recycled frame would
                // stack the old item view under the new one.
                frame.removeAllViews();
                frame.addView(maker.make(getContext(), item));
            }
        });
    }

    @Override
    protected int getItemType(List<? extends NewsItemEntity> data, int position) {
        NewsItemEntity item = data.get(position);
        // Example: a row whose contentType equals TYPE_OA_SEARCH_COMPONENT gets
        // TYPE_OA_SEARCH_ACCOUNT whatever its style says.
        int type = NewsItemStyle.TYPE_OA_SEARCH_COMPONENT.equals(item.contentType) ? NewsItemStyle.TYPE_OA_SEARCH_ACCOUNT : NewsItemStyle.getNewsItemStyle(item);
        // Example: a style code with no registered provider becomes TYPE_EMPTY and is drawn as a
        // bare View.
        return getItemProvider(type) == null ? NewsItemStyle.TYPE_EMPTY : type;
    }
}
