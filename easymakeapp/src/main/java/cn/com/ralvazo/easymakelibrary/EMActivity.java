/*
 * Static entry points for activity lists. Each method builds a request object from its arguments,
 * queues it with an adapter callback, and returns that same request as the cancel handle. The
 * adapter passes the whole ActivitiesResponse and the error unchanged to the caller's Callback. It
 * skips delivery when no callback was given, so passing null still sends the request.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity.ActivitiesResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity.CloudActivitiesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity.MyActivitiesRequest;

/**************************************************************************************************
 * APP SDK接口：活动模块
 **************************************************************************************************/
public class EMActivity {

    /**
     * 获取云活动列表
     *
     * @param cityName 城市名称
     * @param keyword  关键字
     * @param page     页码
     * @param callback 获取云活动列表回调接口
     * @return 网络请求操作对象
     */
    public static ENCancelable loadCloudActivities(String cityName, String keyword, int page, final Callback<ActivitiesResponse> callback) {
        // The cloud list is filtered by city and keyword and paged by page, and these values go
        // straight into the request unchecked.
        CloudActivitiesRequest request = new CloudActivitiesRequest(cityName, keyword, page);
        request.queue(new RequestDoneCallback<CloudActivitiesRequest, ActivitiesResponse>() {
            @Override
            public void onRequestDone(CloudActivitiesRequest request, ActivitiesResponse response, IError error) {
                // A null callback is allowed: the request still runs, and only the result is
                // dropped.
                if (null != callback) {
                    callback.onComplete(response, error);
                }
            }
        });
        // The request itself is returned so the caller can cancel it after it has been queued.
        return request;
    }

    /**
     * 获取我的活动列表
     *
     * @param duration 时间范围
     * @param page     页码
     * @param callback 获取我的活动列表回调接口
     * @return 网络请求操作对象
     */
    public static ENCancelable loadMyActivities(final String duration, int page, final Callback<ActivitiesResponse> callback) {
        // Duration and page reach the request exactly as given, and nothing is checked here.
        MyActivitiesRequest request = new MyActivitiesRequest(duration, page);
        request.queue(new RequestDoneCallback<MyActivitiesRequest, ActivitiesResponse>() {
            @Override
            public void onRequestDone(MyActivitiesRequest request, ActivitiesResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(response, error);
                }
            }
        });
        return request;
    }
}
