/*
 * Exposes only the first ZMQuery of its result list and stores a queryCode that can be set
 * separately.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.ZMQuery;

import java.util.List;

/**
 * 问政查询
 */
public class ZMQueryBean extends BaseBean {
    List<ZMQuery> result;
    String queryCode;

    /**
     * Null when the list is null or empty; entries after the first are ignored.
     */
    public ZMQuery getQuery() {
        return result != null && !result.isEmpty() ? result.get(0) : null;
    }

    public String getQueryCode() {
        return queryCode;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }
}
