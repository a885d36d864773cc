/*
 * Keeps a list of ZMDate objects but exposes only the first element.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.ZMDate;

import java.util.List;

/**
 * 问政截止时间
 */
public class ZMDateBean extends BaseBean {
    List<ZMDate> result;

    /**
     * Null when the list is null or empty; later elements are never returned.
     */
    public ZMDate getResult() {
        return result != null && !result.isEmpty() ? result.get(0) : null;
    }
}
