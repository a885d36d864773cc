/*
 * Generic base for search results. It stores keywords and typeId, which are set together through
 * setData. Each nested subclass declares its own result list and overrides getResult to return it.
 * Neither subclass overrides getDataType, so it returns Object.class for both.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;

import java.util.Collections;
import java.util.List;

/**
 * 搜索通用列表展示
 */
public class SearchListBean<T> extends BaseBean {
    String keywords;
    long typeId;

    public void setData(String keywords, long typeId) {
        this.keywords = keywords;
        this.typeId = typeId;
    }

    public String getKeywords() {
        return keywords;
    }

    public long getTypeId() {
        return typeId;
    }

    public Class getDataType() {
        return Object.class;
    }

    /**
     * The base returns an empty list rather than null; the subclasses return their own field as it
     * is, which may be null.
     */
    public List<T> getResult() {
        return Collections.emptyList();
    }


    public static class SearchNewsBean extends SearchListBean<News> {
        List<News> result;

        @Override
        public List<News> getResult() {
            return result;
        }
    }

    public static class SearchJcAccountBean extends SearchListBean<SimpleCategory> {
        List<SimpleCategory> result;

        @Override
        public List<SimpleCategory> getResult() {
            return result;
        }
    }
}
