package com.calbedor.ta.proguard.http;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A finished answer. The body is read in full at once, so it can be read any number of times.
 */
public class Response {
    private final int mCode;
    private final Body mBody;

    public Response(int code, InputStream in) throws IOException {
        mCode = code;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        mBody = new Body(out.toString("UTF-8"));
    }

    public int code() {
        return mCode;
    }

    public boolean isSuccessful() {
        return mCode >= 200 && mCode < 300;
    }

    public Body body() {
        return mBody;
    }

    /**
     * {"code": status, "body": the body, as JSON when it is JSON}.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", mCode);
            Object body;
            try {
                body = new JSONTokener(mBody.string()).nextValue();
            } catch (Exception e) {
                body = mBody.string();
            }
            json.put("body", body);
        } catch (Exception ignored) {
            // put only fails for non-finite numbers
        }
        return json.toString();
    }

    public static class Body {
        private final String mString;

        Body(String string) {
            mString = string;
        }

        public String string() {
            return mString;
        }
    }
}
