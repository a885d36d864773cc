/*
 * Measures one web page load and reports it once to LogRecord.recordWeb. startLoad captures the
 * user, the wall-clock start, a monotonic start, and the current network and IP. The first call to
 * loadEnd or loadError sets the end time and the code and sends the report, and later calls are
 * ignored. The getters supply the fields of RecordFile's line format.
 */
package cn.com.ralvazo.easymakelibrary.record;

import android.os.SystemClock;

import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserManager;

public class WebRecord implements IRecord {

    String url;

    String network;

    String ip;
    //响应code
    int responseCode = -1;
    //请求耗时
    long startTime, endTime;

    String userId;

    long startDate;

    public WebRecord(String url) {
        this.url = url;
    }

    public void startLoad() {
        User user = UserManager.instance().user();
        if (user != null) {
            userId = user.getUserId();
        }
        startDate = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        network = LogRecord.curNetwork;
        ip = LogRecord.curIP;
    }

    public void loadEnd() {
        // endTime comes from elapsedRealtime, which is positive after boot, so any nonzero value
        // means this load has already been reported.
        if (endTime > 0)
            return;
        responseCode = 200;
        endTime = SystemClock.elapsedRealtime();
        LogRecord.recordWeb(this);
    }

    public void loadError(int errorCode) {
        if (endTime > 0)
            return;
        responseCode = errorCode;
        endTime = SystemClock.elapsedRealtime();
        LogRecord.recordWeb(this);
    }

    @Override
    public long startDate() {
        return startDate;
    }

    @Override
    public String netWork() {
        return network;
    }

    @Override
    public String method() {
        return "GET";
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public long duration() {
        // Both ends use elapsedRealtime, so changes to the wall clock do not affect the result.
        // For example, 10000 to 10350 gives 350 ms.
        return endTime - startTime;
    }

    @Override
    public String ip() {
        return ip;
    }

    @Override
    public String body() {
        // No body is recorded, so RecordFile writes nothing after the space that follows the URL.
        return null;
    }

    @Override
    public int responseCode() {
        return responseCode;
    }
}
