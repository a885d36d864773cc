/*
 * Carries a plain list of strings as the result, beside the inherited integer code.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import java.util.List;

/**
 * 新闻热门搜索
 */
public class NewsHotWordsBean extends BaseBean {
    List<String> result;

    public List<String> getResult() {
        return result;
    }
}
