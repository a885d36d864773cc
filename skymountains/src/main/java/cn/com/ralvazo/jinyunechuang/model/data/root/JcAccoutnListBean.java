/*
 * Holds a page of SimpleCategory results. pageNo has a setter, so the page number can be stored on
 * the object after it is built; result has only a getter.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;

import java.util.List;

/**
 * JcAccoutn List
 */
public class JcAccoutnListBean extends BaseBean {
    List<SimpleCategory> result;
    int pageNo;

    public List<SimpleCategory> getResult() {
        return result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
