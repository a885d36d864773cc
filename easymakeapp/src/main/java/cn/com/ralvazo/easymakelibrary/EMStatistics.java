package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.ReadNewsClacRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.LogRedioOrTvRequest;
import cn.com.ralvazo.easymakelibrary.protocol.statistics.PlayNewsMediaStatisticsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.statistics.PushMessageCalcRequest;

/**************************************************************************************************
 * APP SDK接口：统计模块
 **************************************************************************************************/
public class EMStatistics {

    /**
     * 新闻视频播放次数统计
     *
     * @param newsId 新闻id
     * @return 网络请求操作对象
     */
    public static ENCancelable playNewsMedia(String newsId) {
        // This method returns the request object, while the others here return what queue gives
        // back.
        PlayNewsMediaStatisticsRequest request = new PlayNewsMediaStatisticsRequest(newsId);
        // queue(null) gives no callback, so the outcome of the count is never reported to the
        // caller.
        request.queue(null);
        return request;
    }

    /**
     * 电台播放统计
     *
     * @param uuid      用户设备标识
     * @param accountid 专辑id
     * @param channelid 栏目id
     * @param programid 节目id
     * @return 网络请求操作对象
     */
    public static ENCancelable playRadio(String uuid, String accountid, String channelid, String programid) {
        // 1：电台
        LogRedioOrTvRequest logRedioOrTvRequest = new LogRedioOrTvRequest(
                1, uuid, accountid, channelid, programid);
        // This is the same request type as playTv; only the leading type number differs.
        return logRedioOrTvRequest.queue(null);
    }

    /**
     * 电视台播放统计
     *
     * @param uuid      用户设备标识
     * @param accountid 专辑id
     * @param channelid 栏目id
     * @param programid 节目id
     * @return 网络请求操作对象
     */
    public static ENCancelable playTv(String uuid, String accountid, String channelid, String programid) {
        // 2：电视台
        LogRedioOrTvRequest logRedioOrTvRequest = new LogRedioOrTvRequest(
                2, uuid, accountid, channelid, programid);
        // The type 2 marks television, and radio sends 1 through the same constructor.
        return logRedioOrTvRequest.queue(null);
    }

    /**
     * 推送消息统计
     *
     * @param messageId 推送消息id
     * @return 网络请求操作对象
     */
    public static ENCancelable pushMessageCalc(String messageId){
        PushMessageCalcRequest pushMessageCalcRequest = new PushMessageCalcRequest(messageId);
        // This is a fire-and-forget count per message id, and no result is passed back.
        return pushMessageCalcRequest.queue(null);
    }

    /**
     * 阅读新闻统计
     *
     * @param newsId 新闻id
     * @return 网络请求操作对象
     */
    public static ENCancelable readNews(String newsId) {
        ReadNewsClacRequest request = new ReadNewsClacRequest(newsId);
        // No callback is given, so a failure to record the read goes unnoticed.
        return request.queue(null);
    }
}
