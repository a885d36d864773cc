/*
 * Pairs the inherited integer code with a plain string result.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

/**
 * 错误响应
 */
public class ErrorBean extends BaseBean {
    String result;

    public String getResult() {
        return result;
    }
}
