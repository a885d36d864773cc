/*
 * Holds a begin, end and next date as plain strings, read through getters without any parsing.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

/**
 * 值班日期
 * 
 */
public class ZMDate {

	String beginDate;
	String endDate;
	String nextDate;

	public String getBeginDate() {
		return beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getNextDate() {
		return nextDate;
	}

}
