/*
 * Superclass holding an integer code; it is separate from the comment package's BaseBean, which
 * holds a string state.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

/**
 * 基本响应类
 */
public class BaseBean {
    int code;

    public int getCode() {
        return code;
    }
}
