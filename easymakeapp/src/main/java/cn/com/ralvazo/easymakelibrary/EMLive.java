/*
 * Live-room entry points: one opens a session object, and the others fetch bonus, ranking and
 * gift-count data. The data calls follow one pattern: build a request, queue it with an adapter,
 * unwrap getResult() from the response or pass null when none arrived, and return the request so
 * it can be cancelled. openLive differs: it works through a LiveSession and takes a
 * LiveEventCallback instead of a Callback.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.bean.live.NJ;
import cn.com.ralvazo.easymakelibrary.live.LiveEventCallback;
import cn.com.ralvazo.easymakelibrary.live.LiveSession;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.BonusListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.BonusListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.NJListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.NJListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.UserGiftCountRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.UserGiftCountResponse;

import java.util.List;

public class EMLive {

    /**
     * 打开直播间
     *
     * @param liveId   直播间id
     * @param callback 直播间回调接口
     * @return 直播间会话对象
     */
    public static LiveSession openLive(String liveId, LiveEventCallback callback) {
        // openRoom is called before returning, so the caller receives a session whose room is
        // already being opened and must not open it a second time here.
        LiveSession session = new LiveSession(liveId, callback);
        session.openRoom();

        return session;
    }

    /**
     * Bonus entries are paged per activity. The callback receives the unwrapped BonusList, or null
     * together with the error if there was no response.
     */
    public static ENCancelable loadBonusList(String activityId, int page, final Callback<BonusList> callback) {
        BonusListRequest request = new BonusListRequest(activityId, page);
        request.queue(new RequestDoneCallback<BonusListRequest, BonusListResponse>() {
            @Override
            public void onRequestDone(BonusListRequest request, BonusListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
        return request;
    }

    /**
     * Only the page number is sent. The NJ list comes from getResult(), or is null when no
     * response arrived.
     */
    public static ENCancelable loadNJRank(int page, final Callback<List<NJ>> callback) {
        NJListRequest request = new NJListRequest(page);
        request.queue(new RequestDoneCallback<NJListRequest, NJListResponse>() {
            @Override
            public void onRequestDone(NJListRequest request, NJListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
        return request;
    }

    /**
     * Takes no parameters, and the list of Gift entries is unwrapped from the response, or is null
     * when no response arrived.
     */
    public static ENCancelable loadUserGiftCount(final Callback<List<Gift>> callback) {
        UserGiftCountRequest request = new UserGiftCountRequest();
        request.queue(new RequestDoneCallback<UserGiftCountRequest, UserGiftCountResponse>() {
            @Override
            public void onRequestDone(UserGiftCountRequest request, UserGiftCountResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
        return request;
    }

}
