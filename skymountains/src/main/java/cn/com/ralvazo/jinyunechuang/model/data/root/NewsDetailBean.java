/*
 * Carries a single News object as the result, beside the inherited integer code.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.News;

/**
 * 新闻详情
 */
public class NewsDetailBean extends BaseBean {
    News result;

    public News getResult() {
        return result;
    }
}
