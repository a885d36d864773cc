/*
 * Maps news items to numeric layout codes and builds the item view for a code. A code comes from
 * one of two methods: viewTypeWithGuide uses a guide style plus a picture check, while getViewType
 * uses the news type and list style. createNewsView then turns the code into a view. Because the
 * codes 4097 to 4107 are shared across the three methods, adding a layout means updating
 * createNewsView and whichever mapper returns the new code.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsGuide;

public class DefaultNewsViewAdapter implements NewsViewAdapter{
    @Override
    public NewsItemView createNewsView(Context context, int viewType) {
        // Any unlisted view type, including the 0 that getViewType returns for null news, falls
        // back to the right-image layout.
        switch (viewType){
            // Each code from 4097 to 4107 maps to one view class; 4105, 4106 and 4107 are produced
            // only by viewTypeWithGuide.
            case 4097:
                return new SingleImageNews(context);
            case 4098:
                return new MoreImageNews(context);
            case 4099:
                return new RightImageNews(context);
            case 4100:
                return new LeftImageNews(context);
            case 4101:
                return new OnlyTextNews(context);
            case 4102:
                return new AudioNews(context);
            case 4103:
                return new VideoNews(context);
            case 4104:
                return new VRNews(context);
            case 4105:
                return new BannerNews(context);
            case 4106:
                return new SingleMoreImagesNews(context);
            case 4107:
                return new AdvertisingNews(context);
        }
        return new RightImageNews(context);
    }

    @Override
    public int viewTypeWithGuide(int guideType, News news) {
        switch (guideType){
            case NewsGuide.GUIDE_STYLE_TEXT:
                return 4101;
            case NewsGuide.GUIDE_STYLE_RIMAGE:
                // Guide 435 shows a right image only if checkPic(news, 2) passes; otherwise it
                // shows plain text.
                if(NewsItemView.checkPic(news, News.PIC_TYPE_SMALL))
                    return 4099;
                else
                    return 4101;
            case NewsGuide.GUIDE_STYLE_IMAGES:
                return 4098;
            case NewsGuide.GUIDE_STYLE_AUDIO:
                return 4102;
            case NewsGuide.GUIDE_STYLE_VIDEO:
                return 4103;
            case NewsGuide.GUIDE_STYLE_BIG_IMAGE:
                // The big-image guide needs checkPic(news, PIC_TYPE_BIG) to pass; otherwise the
                // item falls back to plain text 4101, as the other picture-dependent guides do.
                if(NewsItemView.checkPic(news, News.PIC_TYPE_BIG))
                    return 4097;
                else
                    return 4101;
            case NewsGuide.GUIDE_STYLE_VR:
                return 4104;
            case NewsGuide.GUIDE_STYLE_BANNER:
                return 4105;
            case NewsGuide.GUIDE_STYLE_LIMAGE:
                // Guide 490 uses the three-image layout only for type "60000" with at least 3
                // images. Other news that passes checkPic(news, 2) gets a left image; the rest get
                // plain text.
                if(NewsItemView.checkPic(news, News.PIC_TYPE_SMALL)){
                    // TextUtils.equals accepts null, so a news item with no type fails this check
                    // and gets the left-image layout rather than throwing.
                    if(TextUtils.equals("60000", news.getNewsType()) && news.getImages() != null && news.getImages().size() >= 3)
                        return 4098;
                    else
                        return 4100;
                }
                else
                    return 4101;
            case NewsGuide.GUIDE_STYLE_BIG_IMAGE2:
                return 4106;
            case NewsGuide.GUIDE_STYLE_ADVERTISEMENT:
                return 4107;
            // Unlisted guide types follow the same rule as 435.
            default:
                if(NewsItemView.checkPic(news, News.PIC_TYPE_SMALL))
                    return 4099;
                else
                    return 4101;
        }
    }

    @Override
    public int getViewType(News news) {
        // Returns 0 for null news, which createNewsView maps to its right-image default.
        if(news == null)
            return 0;
        // Types "20000" and "10000" let the list style decide: "image" gives 4097 when
        // checkPic(news, PIC_TYPE_SMALL) passes and text otherwise, "text" always gives text, and
        // any other style, null included, gives right image 4099.
        if(TextUtils.equals("20000", news.getNewsType())
                || TextUtils.equals("10000", news.getNewsType())){
            if(TextUtils.equals("image", news.getNewsListStyle())) {//仅限大图样式
                if (NewsItemView.checkPic(news, News.PIC_TYPE_SMALL))
                    return 4097;
                else
                    return 4101;
            }
            else if(TextUtils.equals("text", news.getNewsListStyle()))//仅限纯文本样式
                return 4101;
            else//适用于都有的样式
                return 4099;
        }
        else if (TextUtils.equals("60000", news.getNewsType())) {
            // Unlike viewTypeWithGuide, type "60000" here gets the three-image layout without any
            // image count check; MoreImageNews shows placeholders in slots that have no image.
            return 4098;
        }
        else if (TextUtils.equals("180000", news.getNewsType())) {
            return 4102;
        }
        // Every other type, including null, gets the right-image layout without a picture check.
        return 4099;
    }
}
