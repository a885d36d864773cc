// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): a message sent through to the app.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "content=" + content;
    }
}
