package cn.com.ralvazo.appmodel.search;

import java.util.List;

/**
 * 热门搜索词, kept in the disk cache as one object.
 */
public class HotKeywords {
    private List<String> keywords;

    public HotKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
