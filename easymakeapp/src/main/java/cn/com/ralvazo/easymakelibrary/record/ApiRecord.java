/*
 * Records one HTTP call's timing and outcome by listening to OkHttp call events. FACTORY gives
 * each call its own ApiRecord. callStart captures the call, the user, the network, the IP and the
 * start times; responseHeadersEnd stores the status; and callEnd or callFailed stamps the end time
 * and passes the record to LogRecord.recordApi. The IRecord getters then read these fields when
 * the record is written.
 */
package cn.com.ralvazo.easymakelibrary.record;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class ApiRecord extends EventListener implements IRecord {

    /**
     * A new instance per call is needed because each record keeps that call's state in its own
     * fields.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            return new ApiRecord();
        }
    };

    String userId;
    String network;
    String ip;
    long startDate;
    long startTime;
    long endTime;
    /**
     * Stays -1 until headers arrive and is reset to -1 on failure, so -1 means there was no
     * response status.
     */
    int responseCode = -1;
    Call call;
    boolean ifRecordParam;

    @Override
    public String body() {
        // ifRecordParam is captured in callStart, so a body is returned only if parameter logging
        // was on when the call began.
        if (!ifRecordParam) {
            return "";
        }
        Request request = call.request();
        // Only POST bodies are read. Writing the body into an okio Buffer and reading it back as
        // UTF-8 gives its text; an IOException gives an empty string.
        if (request != null && TextUtils.equals("POST", request.method())) {
            try {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                return buffer.readUtf8();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // Both ends use elapsedRealtime, so the duration ignores wall-clock changes: a start of
        // 5000 and an end of 5350 give 350 ms.
        endTime = SystemClock.elapsedRealtime();
        LogRecord.recordApi(this);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        endTime = SystemClock.elapsedRealtime();
        responseCode = -1;
        if (call != null) {
            LogRecord.recordApi(this);
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        this.call = call;

        // userId stays null when no user is present.
        User user = UserManager.instance().user();
        if (user != null) {
            userId = user.getUserId();
        }

        // startDate is wall-clock time, which LogRecord uses to pick the record file; startTime is
        // monotonic and used only for the duration.
        startDate = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        // Copied at start, so a later network change does not alter this record.
        network = LogRecord.curNetwork;
        ip = LogRecord.curIP;

        ifRecordParam = LogRecord.ifRecordParam();
    }

    @Override
    public long duration() {
        return endTime - startTime;
    }

    @Override
    public String ip() {
        return ip;
    }

    @Override
    public String method() {
        // call is assigned in callStart, so this getter and url() depend on callStart having run.
        return call.request().method();
    }

    @Override
    public String netWork() {
        return network;
    }

    @Override
    public int responseCode() {
        return responseCode;
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        responseCode = response == null ? -1 : response.code();
    }

    @Override
    public long startDate() {
        return startDate;
    }

    @Override
    public String url() {
        return call.request().url().toString();
    }



}
