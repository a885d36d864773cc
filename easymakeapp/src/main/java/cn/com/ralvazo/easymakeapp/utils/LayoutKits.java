/*
 * Keeps the display size in static fields and derives pixel sizes for the banner, list images and
 * video from fixed aspect ratios. Each getter first calls checkWH, which reads the display only
 * while a stored size is 0. checkWindowChange reads the display again and, on a change, clears the
 * cached sizes so the next getter rebuilds them.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;
import android.util.Size;

import cn.com.ralvazo.easymakeapp.R;

public class LayoutKits {

    /**
     * 0 until first set, which is what checkWH tests.
     */
    public static int windowWidth;
    public static int windowHeight;







    // 在已知各种布局尺寸的情况下，计算各种缩放比例，
    // 后面代码使用比例值，不再手动调整各种尺寸



    /************************************* 各种组件的比例************************************/
    /*** 新闻Banner**/
    public static final int BANNER_WIDTH = 720;
    public static final int BANNER_HEIGHT = 368;




    /***新闻列表大图***/

    public static final int BIG_IMAGE_WIDTH = 720;
    public static final int BIG_IMAGE_HEIGHT = 368;
    /***新闻列表视频***/

    public static final int VEDIO_ITEM_WIDTH = 750;
    public static final int VEDIO_ITEM_HEIGHT = 424;


    /**列表活动**/

    public static final int ACTIVITY_IMAGE_WIDTH = 674;
    public static final int ACTIVITY_IMAGE_HEIGHT = 210;


    /***新闻列表小图***/

    public static final int IMAGE_ITEM_WIDTH = 222;
    public static final int IMAGE_ITEM_HEIGHT = 137;




    /*****************************用到的各种尺寸************************************/

    static Size sizeNewsListImages;                     // 新闻列表 图片三图规格
    static Size sizeNewsListVideo ;                        // 新闻列表 视频新闻规格


    /**
     * Only fills the size once; later rotations need an explicit checkWindowChange call.
     */
    static void checkWH(Context context){
        if(windowWidth==0||windowHeight==0){
            checkWindowChange(context);
        }
    }


    /**
     刷新窗体，以保证获取到最新的尺寸
     **/
    public static boolean checkWindowChange(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Equal size keeps the cached Size objects and returns false.
        if (windowWidth == width && height == windowHeight) {
            return false;
        } else {
            setupWindow(width, height);
            return true;
        }
    }


    /**
     * 缓存窗体的宽高，并初始化各种尺寸
     */
    static void setupWindow(int width, int height) {
        windowWidth = width;
        windowHeight = height;

        // Clearing forces getNewsListImagesSize and getVideoSize to recompute from the new width.
        sizeNewsListImages = null;
        sizeNewsListVideo = null;
    }


    /**
     获取Banner尺寸
     **/
    public static Size getBannerSize(Context context) {
        checkWH(context);
        // Full width with height scaled 368/720; on a 1080 px wide screen that is 1080*368/720 =
        // 552 px.
        return new Size(windowWidth, windowWidth * BANNER_HEIGHT / BANNER_WIDTH);
    }

    /**
     * 新闻列表，图片新闻 图片尺寸
     */
    public static Size getNewsListImagesSize(Context context) {
        checkWH(context);
        if (sizeNewsListImages == null) {
            // Three images share the width left after two gaps and two side paddings; at 1080 px
            // with a gap of 10 and a padding of 30 that is (1080-20-60)/3 = 333 px.
            int width = (windowWidth
                    - 2 * context.getResources().getDimensionPixelSize(R.dimen.space_news_list_images)
                    - 2 * context.getResources().getDimensionPixelSize(R.dimen.padding_news_list_item)) / 3;
            // Multiplying before dividing keeps integer precision: 333*137/222 = 205 px.
            int height = width * IMAGE_ITEM_HEIGHT / IMAGE_ITEM_WIDTH;
            sizeNewsListImages = new Size(width, height);
        }

        return sizeNewsListImages;
    }


    /**
     * 视频播放器尺寸
     */
    public static Size getVideoSize(Context context) {
        checkWH(context);
        if (sizeNewsListVideo == null) {
            int width = windowWidth;
            // 424/750 of the width; 1080 px gives 610 px, rounded down.
            int height = width * VEDIO_ITEM_HEIGHT / VEDIO_ITEM_WIDTH;
            sizeNewsListVideo = new Size(width, height);
        }


        return sizeNewsListVideo;

    }

}
