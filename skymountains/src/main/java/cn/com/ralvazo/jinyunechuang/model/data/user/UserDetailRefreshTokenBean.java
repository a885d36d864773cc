/*
 * Response model whose result is a public inner UserInfo subclass with a package-private
 * constructor.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class UserDetailRefreshTokenBean extends BaseBean {

    UserDetailRefreshTokenJsonBean result;

    public UserDetailRefreshTokenJsonBean getResult() {
        return result;
    }

    public class UserDetailRefreshTokenJsonBean extends UserInfo{
        /**
         * Package-private, so code outside this package cannot construct the inner type directly.
         */
        UserDetailRefreshTokenJsonBean() {}
    }
}
