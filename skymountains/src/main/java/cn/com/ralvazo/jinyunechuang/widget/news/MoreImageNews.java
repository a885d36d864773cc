/*
 * Displays a news item as a row of up to three thumbnail images sized to share the screen width.
 * setupLayout gives every image slot the same width and height, taken from the first slot's layout
 * size. updateContent then loads each image URL requested at that size and fills slots without an
 * image with a default drawable. The item comes from mNews, which the parent class holds.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;

import java.util.ArrayList;
import java.util.List;

public class MoreImageNews extends NewsItemView {

    private int imageWidth, imageHeight;

    private ImageView[] imageViews;

    /**
     * The number of ids sets the length of imageViews and the bounds of both loops.
     */
    static final int[] layoutids = {
            R.id.iv_news_images_1, R.id.iv_news_images_2, R.id.iv_news_images_3,
    };

    public MoreImageNews(Context context) {
        super(context);
    }

    public MoreImageNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreImageNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MoreImageNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this sets equal padding on all four sides; setupLayout
        // subtracts the left and right padding when it sizes the images.
        setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3),
                getResources().getDimensionPixelSize(R.dimen.margin_3),
                getResources().getDimensionPixelSize(R.dimen.margin_3),
                getResources().getDimensionPixelSize(R.dimen.margin_3));
        return R.layout.layout_news_more_image;
    }

    @Override
    protected void setupLayout(Context context) {
        imageViews = new ImageView[layoutids.length];
        // The content width is the full display width minus the horizontal padding, not this
        // view's measured width.
        int lw = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
        for(int i=0; i<layoutids.length; i++) {
            imageViews[i] = (ImageView)findViewById(layoutids[i]);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageViews[i].getLayoutParams();
            if(i == 0){
                int originImgWidth = lp.width;
                int originImgHeight = lp.height;
                //图片宽为 内容宽的3分之一
                // Three images and four margins share the content width. Example: lw 1000 and
                // leftMargin 10 give (1000-40)/3 = 320. An XML size of 100x75 then gives a height
                // of 240. The first image needs a positive fixed width in the layout, since 0
                // would divide by zero.
                imageWidth = (lw - lp.leftMargin*4)/3;
                imageHeight = imageWidth * originImgHeight / originImgWidth;
            }
            // Every slot gets the computed size, and the first slot's left margin stands in for
            // all four gaps.
            lp.width = imageWidth;
            lp.height = imageHeight;
        }
    }

    @Override
    public void updateContent() {
        // With no item set, the images are left as they were.
        if(mNews != null){
            List<String> images = new ArrayList<>();
            List<News.Image> origins = mNews.getImages();
            // Each URL is built for the slot size through CommonUtils.getImageUrl; URLs beyond the
            // third are built but never shown.
            if(origins != null)
                for(News.Image origin : origins)
                    images.add(CommonUtils.getImageUrl(origin.getImageUrl(), imageWidth, imageHeight));
            for(int i=0; i<imageViews.length; i++){
                // Slots past the last image get the default drawable loaded directly, with no URL.
                if(i < images.size())
                    ImageLoadKits.loadImage(getContext(), images.get(i), imageViews[i], R.drawable.default_small_image, true);
                else {
                    ImageLoadKits.loadImage(getContext(),R.drawable.default_small_image,imageViews[i]);
                }
            }
        }
    }
}
