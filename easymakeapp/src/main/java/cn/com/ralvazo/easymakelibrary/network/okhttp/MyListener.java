/*
 * OkHttp event listener that records the wall-clock time when a call starts; its end and failure
 * callbacks only defer to the base class.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import cn.com.ralvazo.easymakelibrary.record.ApiRecord;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

public class MyListener extends EventListener {

    long startTime;

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
    }

    /**
     * This factory gives each call a new ApiRecord, not a MyListener.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            return new ApiRecord();
        }
    };
}
