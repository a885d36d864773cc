/*
 * Data bean for a launch-screen item: image, button text, close timer, linked News and a display
 * window. @Keep stops code shrinking from removing or renaming the class and its members.
 */
package cn.com.ralvazo.appmodel.common.bean;

import android.support.annotation.Keep;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.widget.tools.LogUtils;

@Keep
public class UILauncherItem {

    String imageUrl;
    String buttonText;
    int closeTimer;
    News launcherNews;
    long startDate;
    long endDate;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getCloseTimer() {
        return closeTimer;
    }

    public News getLauncherNews() {
        return launcherNews;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCloseTimer(int closeTimer) {
        this.closeTimer = closeTimer;
    }

    public void setLauncherNews(News launcherNews) {
        this.launcherNews = launcherNews;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * Both bounds are exclusive and are compared with System.currentTimeMillis, so the dates must
     * be epoch milliseconds. For example, with start 1000 and end 2000 it returns true at 1500 but
     * false at 1000 or 2000. If both dates keep their default of 0, it always returns false.
     */
    public boolean isShow() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.d("mylog","s=>" + startDate);
        LogUtils.d("mylog","c=>" + currentTimeMillis);
        LogUtils.d("mylog","e=>" + endDate);
        return currentTimeMillis > startDate && currentTimeMillis < endDate;
    }
}
