/*
 * Holds a list of one-field results but exposes only the first entry's code.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import java.util.List;

/**
 * 问政获取提问编号
 */
public class ZMAskBean extends BaseBean {
    List<Result> result;

    /**
     * Returns an empty string for a null or empty list; otherwise returns entry 0's code, which
     * may itself be null.
     */
    public String getQustionCode() {
        return result != null && !result.isEmpty() ? result.get(0).code : "";
    }

    class Result {
        String code;
    }

}
