/*
 * Holds a list of MSManyidu results and a deptId. Only deptId has a setter, so the department id
 * can be attached after the object is built.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.MSManyidu;

import java.util.List;

/**
 * bean
 */
public class MSManyiduBean extends BaseBean {
    List<MSManyidu> result;
    String deptId;

    public List<MSManyidu> getResult() {
        return result;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
