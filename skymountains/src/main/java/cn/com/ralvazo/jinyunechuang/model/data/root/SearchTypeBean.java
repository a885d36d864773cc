/*
 * Holds a list of SearchItem results and a private keywords string. keywords has a setter, so the
 * query text can be stored on the object beside the result.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.SearchItem;

import java.util.List;

/**
 * 新闻搜索应答
 */
public class SearchTypeBean extends BaseBean {
    List<SearchItem> result;
    private String keywords;

    public List<SearchItem> getResult() {
        return result;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
