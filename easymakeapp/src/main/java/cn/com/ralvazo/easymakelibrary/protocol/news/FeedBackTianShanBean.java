/*
 * Plain data holder for a numeric code and a nested result. The result carries a date object, a
 * message and a long system time, each reachable through a getter and a setter. The nested
 * DateBean declares no fields. FeedBackTianShanResponse.getData() returns this bean as its
 * payload.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

public class FeedBackTianShanBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private DateBean date;
        private String   msg;
        private long     sysTime;

        public DateBean getDate() {
            return date;
        }

        public String getMsg() {
            return msg;
        }

        public long getSysTime() {
            return sysTime;
        }

        public void setDate(DateBean date) {
            this.date = date;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSysTime(long sysTime) {
            this.sysTime = sysTime;
        }

        public static class DateBean {

        }
    }
}
