/*
 * Holds the parsed reply to a CommitFFJZRequest: a string error number and message, plus a data
 * list whose first entry carries the query code.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ffjz;

import java.util.List;

public class CommitFFJZResponse {
    String error_num;
    String error_msg;
    List<Data> data;

    public int getErrorCode() {
        try {
            // A missing or non-numeric error_num, such as "abc", yields -1.
            return Integer.valueOf(error_num);
        } catch (Exception e) {
            return -1;
        }
    }

    public String getErrorMsg() {
        return error_msg;
    }


    /**
     * 获得提交后的查询码
     */
    public String getQueryCode() {
        if (data == null || data.isEmpty()) {
            return null;
        }
        return data.get(0).code;
    }

    public static class Data {
        String code;
    }
}
