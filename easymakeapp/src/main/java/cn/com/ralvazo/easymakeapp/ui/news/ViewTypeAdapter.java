/*
 * Chooses how each news row is drawn. getViewTypeAdapter picks one of four shared adapter
 * instances from a channel type string. A caller then asks that adapter for a view type in one of
 * two ways: viewTypeWithCard maps a card type, and viewType maps a news item's list type. Video
 * and Search take Normal's item result and change one case, while TouTiao keeps Normal's item
 * mapping and uses its own, smaller card table.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;

/**
 * Maps news and card types to row view types. The instances are shared constants that hold no
 * state.
 */
public abstract class ViewTypeAdapter
{
    public static final int VIEW_TYPE_TEXT = 1;
    public static final int VIEW_TYPE_IMAGE_TEXT = 2;
    public static final int VIEW_TYPE_IMAGES = 3;
    public static final int VIEW_TYPE_IMAGE_BIG = 4;
    public static final int VIEW_TYPE_VIDEO_BIG = 5;
    public static final int VIEW_TYPE_AUDIO = 6;
    public static final int VIEW_TYPE_ACTIVITY = 7;
    /**
     * Kept apart from the small item types. NewsListItemDecoration still draws lines for any type
     * up to 2000.
     */
    public static final int VIEW_TYPE_ACTIVITY_TITLE = 1000;
    public static final int VIEW_TYPE_IMAGE_BIG_TS = 8;
    public static final int VIEW_TYPE_VIDEO_SMALL = 10;
    public static final int VIEW_TYPE_BANNER = 100;
    public static final int VIEW_TYPE_SERVICES = 101;

    /**
     * Compared against the channel type in getViewTypeAdapter to select SEARCH.
     */
    public static final String CHANNEL_TYPE_SEARCH = "app_local_search_page";

    /**
     * Each adapter is created once when the class loads, and every call returns one of these same
     * objects, so a subclass must not keep per-call state.
     */
    public static final ViewTypeAdapter NORMAL = new Normal();
    public static final ViewTypeAdapter VIDEO = new Video();
    public static final ViewTypeAdapter SEARCH = new Search();
    public static final ViewTypeAdapter TOUTIAO = new TouTiao();

    public static ViewTypeAdapter getViewTypeAdapter(String channelType){
        // The toutiao check runs first, so it wins over "video" and the search type. Any other
        // type gets NORMAL.
        if (ChannelModel.get().getChannelType().isToutiao(channelType)){
            return TOUTIAO;
        }
        // TextUtils.equals treats null as unequal to a non-null string, so a null channel type
        // falls through to NORMAL unless isToutiao accepts it.
        if (TextUtils.equals("video", channelType)){
            return VIDEO;
        }
        if (TextUtils.equals(CHANNEL_TYPE_SEARCH,channelType)){
            return SEARCH;
        }
        return NORMAL;
    }

    /**
     * Package-private. Each subclass overrides it publicly and returns a VIEW_TYPE_* code built
     * from news.getUIListType().
     */
    abstract int viewType(UINews news);

    // 0 表示由每条新闻自身决定类型
    public int viewTypeWithCard(int cardType) {
        // Several cards share a row type. For example, 450 and 470 both give VIEW_TYPE_VIDEO_BIG
        // (5), 500 and 530 both give VIEW_TYPE_IMAGE_BIG (4), and 435 and 490 both give
        // VIEW_TYPE_IMAGE_TEXT (2).
        switch (cardType){
            case 0:
                return 0;
            case 435:
                return VIEW_TYPE_IMAGE_TEXT;
            case 440:
                return VIEW_TYPE_IMAGES;
            case 445:
                return VIEW_TYPE_AUDIO;
            case 450:
                return VIEW_TYPE_VIDEO_BIG;
            case 460:
                return VIEW_TYPE_IMAGE_BIG_TS;
            case 470:
                return VIEW_TYPE_VIDEO_BIG;
            case 480:
                return VIEW_TYPE_BANNER;
            case 490:
                return VIEW_TYPE_IMAGE_TEXT;
            case 500:
                return VIEW_TYPE_IMAGE_BIG;
            case 530:
                return VIEW_TYPE_IMAGE_BIG;
        }
        // Any card type not listed above also gives 0.
        return 0;
    }

    private static class Normal extends ViewTypeAdapter
    {
        public int viewType(UINews news) {
            // List type 6 and unknown list types fall back to plain text.
            int finalViewType = VIEW_TYPE_TEXT;
            // For example, list type 4 gives VIEW_TYPE_VIDEO_SMALL (10), and list type 0 gives
            // VIEW_TYPE_TEXT (1).
            int uiListType = news.getUIListType();
            switch (uiListType){
                case 1:
                    // 图
                    finalViewType = VIEW_TYPE_IMAGE_TEXT;
                    break;

                case 2:
                    finalViewType = VIEW_TYPE_IMAGE_BIG;
                    break;
                case 3:
                    finalViewType = VIEW_TYPE_IMAGES;
                    break;
                case 4:

                    finalViewType = VIEW_TYPE_VIDEO_SMALL;
                    break;
                case 5:
                    finalViewType = VIEW_TYPE_AUDIO;
                    break;
                case 6:
                    break;
                case 7:
                    finalViewType = VIEW_TYPE_ACTIVITY;
                    break;
            }
            return finalViewType;
        }

    }

    private static class Video extends Normal
    {
        public int viewType(UINews news) {
            // Same as Normal, except that small video rows become big video rows.
            int finalViewType = super.viewType(news);
            // For example, list type 4 gives 10 from Normal, and this check turns it into 5.
            if (VIEW_TYPE_VIDEO_SMALL == finalViewType){
                finalViewType = VIEW_TYPE_VIDEO_BIG;
            }

            return finalViewType;
        }
    }

    private static class Search extends Normal
    {
        public int viewType(UINews news) {
            // Same as Normal, except that activity rows become plain text.
            int finalViewType = super.viewType(news);
            // For example, list type 7 gives VIEW_TYPE_ACTIVITY (7) from Normal, and this check
            // turns it into 1.
            if (VIEW_TYPE_ACTIVITY == finalViewType){
                finalViewType = VIEW_TYPE_TEXT;
            }
            return finalViewType;
        }
    }

    private static class TouTiao extends Normal
    {
        /**
         * Keeps construction inside ViewTypeAdapter, and TOUTIAO is the instance created there.
         */
        private TouTiao(){}

        @Override
        public int viewTypeWithCard(int cardType) {
            int viewType;
            switch (cardType){
                case 450:
                case 470:
                    viewType = VIEW_TYPE_VIDEO_BIG;
                    break;
                case 480:
                    viewType = VIEW_TYPE_BANNER;
                    break;
                case 500:
                    viewType = VIEW_TYPE_ACTIVITY;
                    break;
                default:
                    viewType = 0;
            }

            return viewType;
        }
    }
}
