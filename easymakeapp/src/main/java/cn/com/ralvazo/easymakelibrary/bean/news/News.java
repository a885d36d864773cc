/*
 * Represents one news item, mostly as string fields. Type and list style are compared with the
 * constants declared here, flags are true only for exactly "1", and counts are parsed with 0 as
 * the fallback. Nested types carry share data, images, audio and video. The praise, collect and
 * attention setters write back into the same flag fields, and setPraise also keeps praiseCount in
 * step.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import android.text.TextUtils;

import java.util.List;

public class News {
    String newsId;
    String newsType;
    String title;
    String subTitle;
    String liveState;
    String categoryId;
    String categoryName;
    String categoryIcon;
    String sourceName;
    String channelId;
    String channelName;
    String cloudId;
    String pubDate;
    String allowComment;
    String commentCount;
    String praiseCount;
    String detailUrl;
    String sourceType;
    String listStyle;
    String newsBadge;
    String listOrder;
    String hostType;
    String targetUrl;
    String guideImage;
    String guideImage2;
    String guideImage3;
    String guideImage4;
    String hasFavorite;

    String hasAttention;

    String hasPraise;

    ShareData share;

    List<Tag> tags;

    List<Image> images;

    List<ListImage> listImages;

    List<Audio> audios;

    List<Video> videos;

    /**
     * Values for newsType as returned by getType, compared as strings.
     */
    public static final String NORMAL = "10000"; //普通资讯  图文类
    public static final String TICTOP = "20000";
    public static final String URL = "50000"; //URL 链接类型
    public static final String IMAGES = "60000"; //组图
    public static final String HOST = "210000"; //主持人
    public static final String LIVE = "170100"; //直播
    public static final String VIDEO = "170000"; //视频
    public static final String AUDIO = "180000"; //音频
    public static final String VR = "190000"; //VR
    public static final String AD = "220000"; //广告
    public static final String ACTIVITY = "230000"; //活动

    /**
     * Values for listStyle as returned by getListStyle.
     */
    public static final String LIST_STYLE_TEXT = "text";//文本
    public static final String LIST_STYLE_TEXT_IMAGE = "text_image";// 大图标题
    public static final String LIST_STYLE_VIDEO = "video";// 视频标题
    public static final String LIST_STYLE_AUDIO = "audio";//音频

    public static final String LIST_STYLE_IMG_RIGHT = "img";// 右侧图片
    public static final String LIST_STYLE_AD = "billing";//广告
    public static final String LIST_STYLE_ACTIVITY = "incident";//活动

    public static final String LIST_STYLE_IMAGE = "image";// 图片标题
    public static final String LIST_STYLE_IMGS = "imgs";// 多图

    /**
     * 获取一个新闻。<br/>
     * 只有<code>newsId、newsType、title</code>有数据，其它属性没有。
     *
     * @param newsId
     * @param newsType
     * @param title
     */
    public News(String newsId, String newsType, String title) {
        // Every other field stays null, so flag getters return false, counts return 0, and
        // getVideo and getAudio return null unless those fields are assigned later.
        this.newsId = newsId;
        this.newsType = newsType;
        this.title = title;
    }

    /**
     * 获取一个主持人新闻。<br/>
     * 只有<code>newsId、newsType、hostType</code>有数据，其它属性没有。
     *
     * @param newsId
     * @param newsType
     * @param hostType
     */
    public static News createWithHost(String newsId, String newsType, String hostType) {
        // The title is passed as null, and hostType is the only extra field set.
        News news = new News(newsId, newsType, null);
        news.hostType = hostType;
        return news;
    }

    public String getId() {
        return newsId;
    }

    /**
     * 获取资讯类型
     */
    public String getType() {
        return newsType;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    public String getContent() {
        // The base class has no body text and returns an empty string; NewsDetail overrides this
        // to return its content field.
        return "";
    }

    public String getSource() {
        return sourceName;
    }

    public String getSourceIcon() {
        // Returns the same categoryIcon field as getCategoryIcon.
        return categoryIcon;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSmallTag() {
        return newsBadge;
    }

    public boolean allowComment() {
        return TextUtils.equals("1", allowComment);
    }

    public int getNumPraises() {
        try {
            // Null, empty or non-numeric praise counts give 0 instead of throwing.
            return Integer.valueOf(praiseCount);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIcon(){
        return categoryIcon;
    }

    public String getUrl() {
        return detailUrl;
    }

    /**
     * 获取直播状态
     */
    public String getLiveState() {
        return liveState;
    }

    public String getPubDate() {
        return pubDate;
    }
    public String getListStyle() {
        return listStyle;
    }
    public String getHostType() {
        return hostType;
    }
    public String getGuideImage1() {
        return guideImage;
    }
    public String getGuideImage2() {
        return guideImage2;
    }
    public String getGuideImage3() {
        return guideImage3;
    }
    public String getGuideImage4() {
        return guideImage4;
    }
    public String getTargetUrl() {
        return targetUrl;
    }
    public ShareData getShare() {
        return share;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<ListImage> getListImages() {
        return listImages;
    }

    public Video getVideo() {
        // Only the first entry is exposed, and a null or empty list gives null, so callers must
        // check the result.
        if(videos == null || videos.isEmpty()) return null;
        return videos.get(0);
    }

    public Audio getAudio() {
        // Same rule as getVideo: the first audio, or null.
        if(audios == null || audios.isEmpty()) return null;
        return audios.get(0);
    }

    public List<Tag> getTags() {
        return tags;
    }

    public boolean isPraises() {
        // Exactly "1" means praised; null or any other text means not praised.
        return TextUtils.equals("1", hasPraise);
    }

    public boolean isCollect() {
        return TextUtils.equals("1", hasFavorite);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
    public String getCloudId() {
        return cloudId;
    }
    public String getListOrder() {
        return listOrder;
    }
    public boolean isAttention() {
        return TextUtils.equals("1", hasAttention);
    }
    /**
     * 来源id，即频道id
     */
    public String getSourceId() {
        // Returns channelId, the same value as getChannelId.
        return this.channelId;
    }

    public void setPraise(boolean praise) {
        // The XOR is true only when the current and requested states differ, so a repeated call
        // leaves both the flag and the count unchanged.
        if (isPraises() ^ praise) {//不相同
            // An unparseable praiseCount counts as 0 here and is replaced by a plain number below.
            int num = getNumPraises();
            if (praise) {
                this.hasPraise = "1";
                num++;
            } else {
                this.hasPraise = "0";
                num--;
                // Clamped at zero: "3" unpraised becomes "2", "0" unpraised stays "0", and "3"
                // praised becomes "4".
                num = Math.max(0, num);
            }
            this.praiseCount = String.valueOf(num);
        }
    }
    public void setCollect(boolean collect) {
        if (isCollect() ^ collect) {//不相同
            // Only the flag changes; unlike setPraise, there is no count to adjust.
            this.hasFavorite = collect ? "1" : "0";
        }
    }
    public void setAttention(boolean attention) {
        // Written every time, with no state check and no count.
        this.hasAttention = attention ? "1" : "0";
    }

    /**
     * 获取评论数
     */
    public int getCommentCount() {
        try {
            // Parsed the same way as getNumPraises, so missing or malformed text gives 0.
            return Integer.valueOf(commentCount);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Share payload of title, image URL, link and description, each returned as stored.
     */
    public static class ShareData {
        /**
         * 标题
         */
        String title;
        /**
         * 图片
         */
        String image;
        /**
         * 地址
         */
        String url;
        /**
         * 描述
         */
        String desc;

        /**
         * 标题
         */
        public String getTitle() {
            return title;
        }

        /**
         * 图片URL
         */
        public String getImage() {
            return image;
        }

        /**
         * 链接地址
         */
        public String getUrl() {
            return url;
        }

        /**
         * 分享描述
         */
        public String getDesc() {
            return desc;
        }
    }

    public static class ListImage {
        /**
         * A public field that is read directly; this type has no getters.
         */
        public String  url;
    }
    public static class Image {
        /**
         * Only url and description have getters; the other fields are held without accessors here.
         */
        String attId;
        String title;
        String url;
        String description;
        String duration;
        String size;

        public String getUrl() {
            return url;
        }

        /**
         * Returns the description field, not the title.
         */
        public String getText() {
            return description;
        }
    }

    public static class Audio {
        String url;
        String attId;
        String title;
        String duration;
        String size;
        String description;
        public String getUrl() {
            return url;
        }
        public String getDuration() {
            // Returned as raw text, while Video.getDuration parses the same kind of field to a
            // number.
            return duration;
        }
    }

    public static class Video {
        String url;
        String attId;
        String title;
        String duration;
        String size;
        String description;
        /**
         * 视频时长
         */
        public long getDuration() {
            try {
                // Parsed with Long.valueOf, so "90" gives 90, while null, empty or non-numeric
                // text such as "1:30" gives 0.
                return Long.valueOf(duration);
            } catch (Exception e) {
                return 0;
            }
        }

        public String getUrl() {
            return url;
        }
    }
}
