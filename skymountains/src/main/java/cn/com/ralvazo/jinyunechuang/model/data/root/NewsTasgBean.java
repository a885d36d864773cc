/*
 * Carries a list of NewsTag objects as the result, beside the inherited integer code.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.NewsTag;

import java.util.List;

/**
 * 新闻标签
 */
public class NewsTasgBean extends BaseBean {
    List<NewsTag> result;

    public List<NewsTag> getResult() {
        return result;
    }
}
