package cn.com.ralvazo.appmodel.score.loader;

import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * 积分相关数据的loader
 */
public interface IScoreLoader {

    /**
     * 阅读新闻增加积分
     * @param id 新闻编号
     * @param channelId 新闻所属栏目编号
     * @param callback
     */
    public ENCancelable readNewsAddScore(String id, String channelId, Callback<UIScore> callback);

    /**
     * 分享新闻增加积分
     * @param callback
     * @return
     */
    public ENCancelable shareNews(Callback<UIScore> callback);

}
