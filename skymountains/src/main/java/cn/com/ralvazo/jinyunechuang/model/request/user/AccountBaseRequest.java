/*
 * Adds nothing to LoginBaseRequest except the user-center host constant. Subclasses pass their
 * bean class up through the constructor.
 */
package cn.com.ralvazo.jinyunechuang.model.request.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

/**
 * 用户中心的请求，地址为 URL_USER_HOST + api，签名同 LoginBaseRequest
 */
public abstract class AccountBaseRequest<T extends BaseBean> extends LoginBaseRequest<T> {

    public static final String URL_USER_HOST = "https://user.example/pub/user/api/v1.0/";

    public AccountBaseRequest(Class<T> clz) {
        super(clz);
    }
}
