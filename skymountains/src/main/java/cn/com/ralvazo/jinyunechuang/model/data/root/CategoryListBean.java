/*
 * Holds a list of SimpleCategory results and a requestParentId. Only requestParentId has a setter,
 * so it can be filled in after the object is built, while result can only be read here.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;

import java.util.List;

/**
 * 栏目应相应结果
 */
public class CategoryListBean extends BaseBean {
    List<SimpleCategory> result;
    String requestParentId;

    public List<SimpleCategory> getResult() {
        return result;
    }

    public String getRequestParentId() {
        return requestParentId;
    }

    public void setRequestParentId(String requestParentId) {
        this.requestParentId = requestParentId;
    }
}
