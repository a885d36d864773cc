/*
 * A department node with an id, a name and a list of child departments of the same type, so nodes
 * nest into a tree. setChilds replaces the child list reference as a whole.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

import java.util.List;

/**
 * 政民互动部门
 * 
 */
public class ZMDept {

	String deptId;
	String deptName;
	List<ZMDept> childs;

	public String getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public List<ZMDept> getChilds() {
		return childs;
	}

	public void setChilds(List<ZMDept> childs) {
		this.childs = childs;
	}

}
