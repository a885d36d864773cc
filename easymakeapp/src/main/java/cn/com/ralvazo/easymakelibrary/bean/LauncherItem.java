/*
 * Describes a launch-screen item: an image with its link, an optional button with text and link,
 * an auto-close countdown, a validity window and an attached News detail. The window bounds arrive
 * as strings and are parsed to long only when read.
 */
package cn.com.ralvazo.easymakelibrary.bean;

import cn.com.ralvazo.easymakelibrary.bean.news.News;

public class LauncherItem {

    String imgUrl;
    String linkUrl;

    String buttonText;
    String buttonLink;

    int closeTimer;//倒计时自动关闭

    /**
     * 开始时间
     */
    String effDate;
    /**
     * 结束时间
     */
    String expDate;

    News newsDetail;

    public String getButtonLink () {
        return buttonLink;
    }

    public String getButtonText () {
        return buttonText;
    }

    public int getCloseTimer () {
        return closeTimer;
    }

    /**
     * Parses effDate as a long; null or unparsable text returns 0 instead of throwing, so a
     * missing start date cannot be told apart from a zero one.
     */
    public long getEffDate () {
        try {
            return Long.valueOf(effDate);
        }catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same parsing as getEffDate; for example "abc" or null gives 0.
     */
    public long getExpDate () {
        try {
            return Long.valueOf(expDate);
        }catch (Exception e) {
            return 0;
        }
    }

    public String getImgUrl () {
        return imgUrl;
    }

    public String getLinkUrl () {
        return linkUrl;
    }

    public News getNewsDetail () {
        return newsDetail;
    }

    /**
     * The only setter here; it lets a caller replace the image URL after the item is built.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
