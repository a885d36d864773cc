/*
 * Exposes the collect and praise state of one News to the UI. The change methods write straight
 * into that News, so every wrapper that shares it sees the new values.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.easymakelibrary.bean.news.News;

public class EC3NewsInteractive implements UINewsInteractive {

    /**
     * Holds the same News as the owning EC3News, which passes its own instance in.
     */
    News news;

    public EC3NewsInteractive(News news) {
        this.news = news;
    }

    @Override
    public void changeCollect(boolean collect) {
        news.setCollect(collect);
    }

    @Override
    public void changePraise(boolean praise) {
        news.setPraise(praise);
    }

    @Override
    public int getPraiseCount() {
        return news.getNumPraises();
    }

    @Override
    public boolean isCollect() {
        return news.isCollect();
    }

    @Override
    public boolean isPraise() {
        return news.isPraises();
    }
}
