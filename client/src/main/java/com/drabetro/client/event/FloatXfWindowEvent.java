package com.drabetro.client.event;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PbVoiceEntity;

/**
 * Opens the floating speech window for a speech entity and its list item.
 */
public class FloatXfWindowEvent {
    public PbVoiceEntity intentPbVoiceEntity;
    public NewsItemEntity intentNewsItemEntity;

    public FloatXfWindowEvent(PbVoiceEntity intentPbVoiceEntity, NewsItemEntity intentNewsItemEntity) {
        this.intentPbVoiceEntity = intentPbVoiceEntity;
        this.intentNewsItemEntity = intentNewsItemEntity;
    }
}
