/*
 * Holds a list of MSHuifulv results and a deptId. Only deptId has a setter, so the department id
 * can be attached after the object is built.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.MSHuifulv;

import java.util.List;

/**
 * 满意度回复率
 */
public class MSHuifulvBean extends BaseBean {
    List<MSHuifulv> result;
    String deptId;

    public List<MSHuifulv> getResult() {
        return result;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
