/*
 * Per-department counts of all items and of badResponse items, read through getters only.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

public class MSManyidu {

	String deptName;
	int all;
	int badResponse;

	public int getAll() {
		return all;
	}

	public int getBadResponse() {
		return badResponse;
	}

	public String getDeptName() {
		return deptName;
	}

}
