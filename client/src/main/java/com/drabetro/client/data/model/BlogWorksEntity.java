/*
 * Holds one work or post item parsed from a fastjson object. createBlogWorksEntityFromJson copies
 * snake_case keys into the public fields, then derives thumb, videoThumb, videoUrl and gallery
 * from the style and payload parts. A missing key leaves a string field null and an int, long or
 * boolean field at zero or false. All parsing sits in one try block, so an exception stops the
 * copying at that point and the caller still gets the partly filled entity. Topic is a nested
 * holder filled the same way, and it is never null on a null input.
 */
package com.drabetro.client.data.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.FastJsonTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlogWorksEntity implements Serializable {

    public String firstApprover;
    public String finalApprover;
    public boolean workFlag;
    public String avatar;
    /**
     * Filled from the alias key.
     */
    public String taskName;
    /**
     * Filled from the mp_user_id key.
     */
    public String userId;
    public NextPubMediaEntity nextPubMedia;
    public String title;
    public String brief;
    public String author;
    public String durationStr;
    public String contentFormat;

    public String sourceDesc;

    public String publishAtStr;
    public String contentType;
    public String postId;

    public PayLoad payLoad;
    public List<PayLoad> gallery;
    public String order;
    public boolean top;
    public String sourceAvatar;
    public String sourceAlias;
    public int mpType;
    public boolean mp;
    public boolean statement;
    public boolean enableComment;
    /**
     * Set from the status key in createBlogWorksEntityFromJson; see the trace there.
     */
    public int status;
    public int count;
    public int readCount;
    public int likeCount;
    public boolean isLiked;
    public boolean isCollect;
    public boolean isFollowed;
    public boolean select;
    public String shareLink;
    public String reason;
    public int popupResult;
    public String cid;
    public String cAlias;
    public int commentCount;
    public long publishAt;
    public long duration;
    public Style style;
    public String videoThumb;
    public String trackId;
    public int collectCount;
    public Topic topic;
    public boolean origin;

    /**
     * Taken from the first style data entry; if that leaves it empty, it falls back to the first
     * gallery item.
     */
    public String thumb;

    public boolean delete;


    public String extId;

    public String videoUrl;

    public BlogModifyEntity modifyEntity;

    public static BlogWorksEntity createBlogWorksEntityFromJson(JSONObject json) {
        BlogWorksEntity entity = new BlogWorksEntity();
        try {
            entity.firstApprover = json.getString("first_approver");
            entity.finalApprover = json.getString("final_approver");
            entity.workFlag = json.getBooleanValue("work_flag");
            entity.avatar = json.getString("avatar");
            entity.taskName = json.getString("alias");
            entity.userId = json.getString("mp_user_id");

            //info
            entity.title = json.getString("title");
            entity.brief = json.getString("brief");
            entity.author = json.getString("author");
            entity.durationStr = json.getString("duration_str");
            entity.contentType = json.getString("content_type");

            entity.contentFormat = json.getString("content_format");
            entity.publishAtStr = json.getString("publish_at_str");
            entity.postId = json.getString("post_id");
            entity.trackId = json.getString("track_id");
            entity.extId = json.getString("ext_id");
            entity.order = json.getString("order");
            entity.top = json.getBooleanValue("top");
            entity.sourceAvatar = json.getString("source_avatar");
            entity.sourceDesc = json.getString("source_desc");
            entity.sourceAlias = json.getString("source_alias");
            entity.mpType = json.getIntValue("mp_type");
            entity.mp = json.getBooleanValue("mp");
            entity.statement = json.getBooleanValue("statement");
            entity.enableComment = json.getBooleanValue("enable_comment");
            // getOrDefault yields -1 when the key is missing, and -1 is an Integer, so status
            // becomes -1. A present Integer is copied, and any other value, such as a string,
            // leaves status at 0.
            Object status = json.getOrDefault("status", -1);
            if (status != null) {
                if (status instanceof Integer) {
                    entity.status = (int) json.getOrDefault("status", -1);
                }
            }
            entity.count = json.getIntValue("count");
            entity.readCount = json.getIntValue("read_count");
            entity.likeCount = json.getIntValue("like_count");
            entity.isLiked = json.getBooleanValue("is_liked");
            entity.isFollowed = json.getBooleanValue("is_follow");
            entity.select = json.getBooleanValue("select");
            entity.shareLink = json.getString("share_link");
            entity.reason = json.getString("reason");
            entity.popupResult = json.getIntValue("popup_result");
            entity.cid = json.getString("cid");
            entity.cAlias = json.getString("c_alias");
            entity.commentCount = json.getIntValue("comment_count");

            entity.publishAt = json.getLongValue("publish_at");
            entity.duration = json.getLongValue("duration");
            entity.isCollect = json.getBooleanValue("is_collect");
            entity.origin = json.getBooleanValue("origin");
            entity.collectCount = json.getIntValue("collect_count");
            JSONObject styleObject = json.getJSONObject("style");
            JSONObject topicObject = json.getJSONObject("topic");
            // createTopicFromJson returns an empty Topic for a missing key, so topic is non-null
            // after this line.
            entity.topic = Topic.createTopicFromJson(topicObject);
            Style style = Style.createStyleFromJson(styleObject);
            entity.style = style;
            // The checks allow a null style or data list. When present, the first data entry's
            // thumb takes priority over any gallery thumb below.
            if(entity.style!=null&&entity.style.data!=null){
                if(entity.style.data.size()!=0) {
                    entity.thumb = entity.style.data.get(0).thumb;
                }
            }
            entity.nextPubMedia = NextPubMediaEntity.createFromJson(json.getJSONObject("next_pub_media"));

            // payload is either a single object (video) or an array (gallery)
            String payLoad = json.getString("payload");
            if (!TextUtils.isEmpty(payLoad)) {
                // Payload text that is not valid JSON sets neither, and parsing goes on.
                Object object = FastJsonTools.parseOrNull(payLoad);
                if (object instanceof JSONObject) {
                    JSONObject payLoadObj = json.getJSONObject("payload");
                    entity.payLoad = PayLoad.createPayLoadFromJson(payLoadObj);
                    if (entity.payLoad != null) {
                        // videoThumb and videoUrl come only from an object payload; an array
                        // payload leaves them null.
                        entity.videoThumb = entity.payLoad.thumb;
                        entity.videoUrl = entity.payLoad.url;
                    }
                } else if (object instanceof JSONArray) {
                    // gallery stays null for an object payload or an empty payload, and becomes a
                    // list only for an array payload.
                    entity.gallery = new ArrayList<>();
                    JSONArray jsonArray = JSON.parseArray(payLoad);
                    for (int i = 0, j = jsonArray.size(); i < j; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        entity.gallery.add(PayLoad.createPayLoadFromJson(obj));
                    }
                    // A gallery thumb is used only when style supplied none. An empty gallery
                    // leaves thumb as it was.
                    if(TextUtils.isEmpty(entity.thumb) && !entity.gallery.isEmpty())
                        entity.thumb = entity.gallery.get(0).thumb;
                }
            }

            // modifyEntity stays null when modify_info is absent.
            if(json.getJSONObject("modify_info")!=null){
                entity.modifyEntity = BlogModifyEntity.createBlogModifyEntityFromJson(json.getJSONObject("modify_info"));
            }


        } catch (Exception e) {
            // The exception is printed and swallowed. Fields set before it keep their values, and
            // the rest keep their defaults.
            e.printStackTrace();
        }

        return entity;
    }


    /**
     * Topic ids and names from a topic object. A null input gives a Topic with all three fields
     * null.
     */
    public static class Topic implements Serializable {
        public String topicId;
        public String topicName;
        public String alias;

        public static Topic createTopicFromJson(JSONObject json) {
            Topic topic = null;
            try {
                topic = new Topic();
                if (json == null) {
                    return topic;
                }
                topic.topicId = json.getString("topic_id");
                topic.topicName = json.getString("topic_name");
                topic.alias = json.getString("alias");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return topic;
        }
    }

}
