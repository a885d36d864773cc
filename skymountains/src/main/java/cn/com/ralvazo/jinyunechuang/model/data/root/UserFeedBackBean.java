/*
 * Pairs the inherited integer code with a plain string result.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

/**
 * 用户反馈
 */
public class UserFeedBackBean extends BaseBean {
    String result;

    public String getResult() {
        return result;
    }
}
