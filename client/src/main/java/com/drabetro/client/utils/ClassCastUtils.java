/*
 * Each static method builds a new target object, or a new ArrayList, and assigns the chosen fields
 * from the source one by one. The list methods loop over the input, and the track list delegates
 * to the single-item conversion. No state is kept between calls. Object fields such as payload are
 * assigned by reference, so source and result share the same payload instance. A null source
 * throws NullPointerException at its first field read.
 */
package com.drabetro.client.utils;

import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TrackEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the shapes one content takes in different places: detail, list item, album
 * track, speech entity and blog work. Only the fields the receiving screens read are carried.
 */
public class ClassCastUtils {

    /**
     * The list item's thumb is taken from the detail's shareImageUrl; any field not assigned here
     * keeps the value a new NewsItemEntity starts with.
     */
    public static NewsItemEntity newsDetailEntity2newsItemEntity(NewsDetailEntity detail) {
        NewsItemEntity item = new NewsItemEntity();
        item.postId = detail.postId;
        item.title = detail.title;
        item.contentType = detail.contentType;
        item.mp = detail.mp;
        item.trackId = detail.trackId;
        item.thumb = detail.shareImageUrl;
        item.style = detail.style;
        item.payload = detail.payload;
        item.shareLink = detail.shareLink;
        item.brief = detail.brief;
        item.publishAt = detail.publishAt;
        item.publishAtStr = detail.publishAtStr;
        item.readCount = detail.readCount;
        item.durationStr = detail.durationStr;
        item.tTsAudio = detail.tTsAudio;
        return item;
    }

    /**
     * The title is stored in content and sourceAlias in source; summary and readCount are carried
     * here but not by trackEntity2pbVoiceEntity.
     */
    public static PbVoiceEntity newsDetailEntity2pbVoiceEntity(NewsDetailEntity detail) {
        PbVoiceEntity entity = new PbVoiceEntity();
        entity.postId = detail.postId;
        entity.mp = detail.mp;
        entity.contentType = detail.contentType;
        entity.content = detail.title;
        entity.brief = detail.brief;
        entity.summary = detail.summary;
        entity.readCount = detail.readCount;
        entity.publishAt = detail.publishAt;
        entity.style = detail.style;
        entity.source = detail.sourceAlias;
        entity.payload = detail.payload;
        return entity;
    }

    /**
     * Maps the track's postUid to postId and its title to content; pbVoiceEntity2trackEntity below
     * maps the same six fields back, so a round trip keeps exactly these.
     */
    public static PbVoiceEntity trackEntity2pbVoiceEntity(TrackEntity track) {
        PbVoiceEntity entity = new PbVoiceEntity();
        entity.postId = track.postUid;
        entity.mp = track.mp;
        entity.contentType = track.contentType;
        entity.content = track.title;
        entity.publishAt = track.publishAt;
        entity.payload = track.payload;
        return entity;
    }

    public static TrackEntity pbVoiceEntity2trackEntity(PbVoiceEntity entity) {
        TrackEntity track = new TrackEntity();
        track.postUid = entity.postId;
        track.mp = entity.mp;
        track.contentType = entity.contentType;
        track.title = entity.content;
        track.publishAt = entity.publishAt;
        track.payload = entity.payload;
        return track;
    }

    /**
     * Carries the same six fields as trackEntity2pbVoiceEntity, but the title stays in title.
     */
    public static NewsItemEntity trackEntity2newsItemEntity(TrackEntity track) {
        NewsItemEntity item = new NewsItemEntity();
        item.postId = track.postUid;
        item.mp = track.mp;
        item.contentType = track.contentType;
        item.title = track.title;
        item.publishAt = track.publishAt;
        item.payload = track.payload;
        return item;
    }

    /**
     * Output order follows input order; an empty input gives an empty list, and a null one throws
     * NullPointerException in the loop.
     */
    public static List<NewsItemEntity> trackList2newsItemList(List<TrackEntity> tracks) {
        List<NewsItemEntity> list = new ArrayList<>();
        for (TrackEntity track : tracks) {
            list.add(trackEntity2newsItemEntity(track));
        }
        return list;
    }

    /**
     * A blog's works as list items; menuId and groupId carry the tab and the blog they were
     * listed under.
     */
    public static List<NewsItemEntity> blogWorkList2newsItemList(List<BlogWorksEntity> works, String tabId, String blogId) {
        // Both ids are written on every item, so all items from one call share the same menuId and
        // groupId; the work's payLoad is the same payload object.
        List<NewsItemEntity> list = new ArrayList<>();
        for (BlogWorksEntity work : works) {
            NewsItemEntity item = new NewsItemEntity();
            item.postId = work.postId;
            item.title = work.title;
            item.contentType = work.contentType;
            item.mp = work.mp;
            item.trackId = work.trackId;
            item.style = work.style;
            item.payload = work.payLoad;
            item.gallery = work.gallery;
            item.thumb = work.thumb;
            item.shareLink = work.shareLink;
            item.durationStr = work.durationStr;
            item.publishAt = work.publishAt;
            item.publishAtStr = work.publishAtStr;
            item.readCount = work.readCount;
            item.likeCount = work.likeCount;
            item.isLiked = work.isLiked;
            item.isCollect = work.isCollect;
            item.commentCount = work.commentCount;
            item.enableComment = work.enableComment;
            item.status = work.status;
            item.workFlag = work.workFlag;
            item.popupResult = work.popupResult;
            item.topic = work.topic;
            item.menuId = tabId;
            item.groupId = blogId;
            list.add(item);
        }
        return list;
    }

    /**
     * This is not the exact reverse of blogWorkList2newsItemList: gallery, publishAt,
     * publishAtStr, durationStr, status, workFlag, popupResult, topic, menuId and groupId are not
     * carried back.
     */
    public static List<BlogWorksEntity> newsItemList2blogWorkList(List<NewsItemEntity> items) {
        List<BlogWorksEntity> list = new ArrayList<>();
        for (NewsItemEntity item : items) {
            BlogWorksEntity work = new BlogWorksEntity();
            work.postId = item.postId;
            work.title = item.title;
            work.contentType = item.contentType;
            work.mp = item.mp;
            work.trackId = item.trackId;
            work.style = item.style;
            work.payLoad = item.payload;
            // videoUrl is the payload's url, or null when the item has no payload, so a missing
            // payload does not throw here.
            work.videoUrl = item.payload == null ? null : item.payload.url;
            // The item's single thumb fills both videoThumb and thumb.
            work.videoThumb = item.thumb;
            work.thumb = item.thumb;
            work.shareLink = item.shareLink;
            work.readCount = item.readCount;
            work.likeCount = item.likeCount;
            work.isLiked = item.isLiked;
            work.isCollect = item.isCollect;
            work.commentCount = item.commentCount;
            work.enableComment = item.enableComment;
            list.add(work);
        }
        return list;
    }
}
