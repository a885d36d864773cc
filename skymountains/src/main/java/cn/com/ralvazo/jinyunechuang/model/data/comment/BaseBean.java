/*
 * Holds a response's state as a string, readable only through getState.
 */
package cn.com.ralvazo.jinyunechuang.model.data.comment;

/**
 * 评论应相应结果
 */
public class BaseBean {
    String state;

    public String getState() {
        return state;
    }
}
