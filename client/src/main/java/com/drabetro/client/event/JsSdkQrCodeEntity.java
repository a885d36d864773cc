package com.drabetro.client.event;

/**
 * A scan result for the H5 page that asked for it; callback is the page's callback name.
 */
public class JsSdkQrCodeEntity {
    private String callback;
    private String result;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
