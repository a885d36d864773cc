// Stand-in for Tencent XG push (com.tencent.android.tpush): a message sent through to the app.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String content;

    public XGPushTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
