/*
 * Points-mall calls for placing an order, exchanging goods by id and signing in. Each method
 * builds a request, queues it with an adapter that forwards to the caller's Callback when one is
 * given, and returns the request. The three differ in what reaches the caller. Order creation
 * passes only the error, exchange passes the unwrapped result, and sign-in passes the whole
 * response object.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.network.ENCallback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.OrderAddRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.PayForMappingIdRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.PayForMappingIdResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.SignRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.SignResposne;

/**************************************************************************************************
 * APP SDK接口：积分商城模块
 **************************************************************************************************/
public class EMMall {

    /**
     * 创建订单
     *
     * @param marketInfoId 商品id
     * @param user_id      用户id
     * @param bill_name    收件人姓名
     * @param deliver_area 详细地址
     * @param mobile       手机号
     * @param callback     创建订单回调接口
     * @return 网络请求操作对象
     */
    public static ENCancelable orderAdd(String marketInfoId, String user_id, String bill_name, String deliver_area, String mobile, final Callback<Void> callback) {
        // All five order fields go into the request in this order. Nothing is checked here, so
        // empty or null values reach the request as given.
        OrderAddRequest request = new OrderAddRequest(marketInfoId, user_id, bill_name, deliver_area, mobile);
        request.queue(new RequestDoneCallback<OrderAddRequest, JYBaseResponse>() {
            @Override
            public void onRequestDone(OrderAddRequest request, JYBaseResponse response, IError error) {
                if (null != callback) {
                    // The JYBaseResponse is dropped, and a null error is the only sign that the
                    // order was created.
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * 根据商品id兑换商品
     *
     * @param marketInfoId 商品id
     * @param callback     回调接口
     * @return 请求对象
     */
    public static ENCallback payForMappingId(String marketInfoId, final Callback<PayForMappingIdResponse.Result> callback) {
        // The declared return type here is ENCallback rather than ENCancelable, so callers hold
        // the returned request through that type.
        PayForMappingIdRequest request = new PayForMappingIdRequest(marketInfoId);
        request.queue(new RequestDoneCallback<PayForMappingIdRequest, PayForMappingIdResponse>() {
            @Override
            public void onRequestDone(PayForMappingIdRequest request, PayForMappingIdResponse response, IError error) {
                if (null != callback) {
                    // When no response arrived, the callback gets a null Result alongside the
                    // error.
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
        return request;
    }

    /**
     * 签到
     *
     * @param callback 回调接口
     * @return 请求对象
     */
    public static ENCancelable sign(final Callback<SignResposne> callback) {
        SignRequest request = new SignRequest();
        request.queue(new RequestDoneCallback<SignRequest, SignResposne>() {
            @Override
            public void onRequestDone(SignRequest request, SignResposne resposne, IError e) {
                if (null != callback) {
                    // The full SignResposne is passed on rather than an inner result, so callers
                    // read its fields themselves.
                    callback.onComplete(resposne, e);
                }
            }
        });
        return request;
    }

}
