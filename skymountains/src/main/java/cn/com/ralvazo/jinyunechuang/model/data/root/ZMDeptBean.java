/*
 * Holds a list of ZMDept results and a deptId. deptId has a setter, so the department id can be
 * attached after the object is built.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.ZMDept;

import java.util.List;

/**
 * 问政部门
 */
public class ZMDeptBean extends BaseBean {
    List<ZMDept> result;
    String deptId;

    public List<ZMDept> getResult() {
        return result;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
