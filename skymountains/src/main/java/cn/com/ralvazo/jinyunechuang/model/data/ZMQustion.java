/*
 * A question record with title, state, dates, content, answer, address, name, timeout and
 * department, all exposed through getters. The class declares only the three-argument constructor,
 * so there is no no-argument constructor.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

/**
 * 政民互动问题
 * 
 */
public class ZMQustion {

	/**
	 * String codes of the same kind as state; the constructor stores state without checking it
	 * against them.
	 */
	public static final String STATE_WEIHUIFU = "0";
	public static final String STATE_YIHUIFU = "1";

	String questionId;
	String title;
	String checkDate;
	String state;
	String regDate;
	/** 回复日期 **/
	String replyDate;
	String content;
	String answerContent;
	String address;
	String truename;
	String qu;
	String timeout;
	/** 处理部门名称 **/
	String deptName;

	/**
	 * The third argument goes into checkDate, not regDate or replyDate. Every other field stays
	 * null.
	 */
	public ZMQustion(String title, String state, String date) {
		this.title = title;
		this.state = state;
		this.checkDate = date;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public String getAddress() {
		return address;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public String getContent() {
		return content;
	}

	public String getQu() {
		return qu;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getState() {
		return state;
	}

	public String getTitle() {
		return title;
	}

	public String getTruename() {
		return truename;
	}

	public String getTimeout() {
		return timeout;
	}

	public String getRegDate() {
		return regDate;
	}

	public String getReplyDate() {
		return replyDate;
	}

	public String getDeptName() {
		return deptName;
	}

}
