/*
 * An immutable pair of content type and string body for a request; neither value is checked or
 * encoded here.
 */
package com.calbedor.ta.proguard.http;

public class RequestBody {
    private final String mContentType;
    private final String mContent;

    public RequestBody(String contentType, String content) {
        mContentType = contentType;
        mContent = content;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getContent() {
        return mContent;
    }
}
