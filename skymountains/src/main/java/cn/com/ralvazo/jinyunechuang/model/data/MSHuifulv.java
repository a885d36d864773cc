/*
 * Per-department counts of all items and of answered items, read through getters only.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

public class MSHuifulv {

	String deptName;
	int all;
	int answered;

	public int getAll() {
		return all;
	}

	public int getAnswered() {
		return answered;
	}

	public String getDeptName() {
		return deptName;
	}

}
