/*
 * Keeps a list of ZMQustion objects but exposes only the first element.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.ZMQustion;

import java.util.List;

/**
 * 问政
 */
public class ZMQustionBean extends BaseBean {
    List<ZMQustion> result;

    /**
     * Null for a null or empty list; otherwise returns element 0.
     */
    public ZMQustion getQustion() {
        return result == null || result.isEmpty() ? null : result.get(0);
    }
}
