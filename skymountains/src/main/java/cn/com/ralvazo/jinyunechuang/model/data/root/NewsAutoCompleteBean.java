/*
 * Holds a list of completion strings and a keywords string. keywords has a setter, so it can be
 * stored on the object apart from the result.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import java.util.List;

/**
 * 新闻搜索自动补全
 */
public class NewsAutoCompleteBean extends BaseBean {

    List<String> result;
    String keywords;

    public List<String> getResult() {
        return result;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
