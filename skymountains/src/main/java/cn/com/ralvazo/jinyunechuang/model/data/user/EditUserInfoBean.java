/*
 * Response model holding a string result, which getResult returns unchanged.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class EditUserInfoBean extends BaseBean {
    String result;

    public String getResult() {
        return result;
    }
}
