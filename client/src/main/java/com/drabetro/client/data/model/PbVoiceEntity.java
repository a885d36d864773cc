package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Text-to-speech data of an article, handed to the floating player in the "entity" extra and
 * stored as JSON under "xf_voice".
 */
public class PbVoiceEntity implements Serializable {
    public String postId;
    public String content;
    public String contentType;
    public String brief;
    public String summary;
    public String source;
    public boolean mp;
    public int readCount;
    public long publishAt;
    public Style style;
    public PayLoad payload;
}
