/*
 * Holds a page of ZMQustion results. The private pageNo has a setter, so the page number can be
 * attached apart from the read-only result list.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.ZMQustion;

import java.util.List;

/**
 * 问政列表
 */
public class ZMListBean extends BaseBean {
    List<ZMQustion> result;
    private int pageNo;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<ZMQustion> getResult() {
        return result;
    }
}
