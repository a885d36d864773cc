/*
 * Holds a submitted question and its reply: title, content, two answer texts, dates, department
 * and reply state. queryCode is the only field with a setter. getDeptName returns "" instead of
 * null when no department is set, while the other getters pass null through.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

/**
 * 政民互动查询回复
 * 
 */
public class ZMQuery {

	/**
	 * String codes of the same kind as responseState, so compare them with equals rather than ==.
	 */
	public static final String RES_STATE_NONE = "0";
	public static final String RES_STATE_YES = "1";
	public static final String RES_STATE_NO = "3";

	String questionId;
	String title;
	String queryCode;
	String truename;
	String regDate;
	String stateStr;
	String content;
	String answerContent;
	String answerContent2;
	/** 回复日期 **/
	String replyDate;
	/** 处理部门名称 **/
	String deptName;
	/** 回复状态（若没有回复，则返回 0 ；实地回复，则返回 1） **/
	String responseState;
	/** 不能回复的原因（实地回复时提示的信息） **/
	String responseMsg;

	public String getAnswerContent() {
		return answerContent;
	}

	public String getAnswerContent2() {
		return answerContent2;
	}

	public String getContent() {
		return content;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getRegDate() {
		return regDate;
	}

	public String getStateStr() {
		return stateStr;
	}

	public String getTitle() {
		return title;
	}

	public String getTruename() {
		return truename;
	}

	public String getQueryCode() {
		return queryCode;
	}

	public void setQueryCode(String queryCode) {
		this.queryCode = queryCode;
	}

	public String getDeptName() {
		return deptName == null ? "" : deptName;
	}

	public String getReplyDate() {
		return replyDate;
	}

	public String getResponseState() {
		return responseState;
	}

	public String getResponseMsg() {
		return responseMsg;
	}
}
