/*
 * Carries a list of News items as the result, beside the inherited integer code.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.News;

import java.util.List;

/**
 * 快报响应
 */
public class QuickNewsBean extends BaseBean {
    List<News> result;

    public List<News> getResult() {
        return result;
    }
}
