/*
 * Holds one Category result and a lineId; only lineId has a setter, so it can be attached after
 * the object exists.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.Category;

/**
 * 栏目新闻应答数据对象
 */
public class CategoryNewsBean extends BaseBean {
    Category result;
    int lineId;

    public Category getResult() {
        return result;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }
}
