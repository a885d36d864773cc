/*
 * Wraps one library News item as the UINews that the app's lists and detail views consume. The
 * constructor builds the media, share, interactive, parent and live helpers and the tag list once,
 * and most getters then read the shared News directly. Share, NewsParent and Live are inner
 * classes that read the enclosing news. The setters on NewsParent and EC3NewsInteractive write
 * back into that News, so every wrapper around it sees those changes. String codes from the news
 * become integer list and UI types in getUIListType and getUIType.
 */
package cn.com.ralvazo.ec3model.news.bean;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.bean.UILive;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.Tag;

import java.util.ArrayList;
import java.util.List;

public class EC3News implements UINews {

    private News news;

    private EC3Media media;

    private Share share;

    private EC3NewsInteractive interactive;

    private NewsParent newsParent;

    private Live live;

    /**
     * Stays null rather than empty when the news has no tags, so getTags can return null.
     */
    private List<EC3Tag> tags;


    public EC3News(News news) {
        this.news = news;
        media = new EC3Media(news);
        share = new Share(news.getShare());
        interactive = new EC3NewsInteractive(news);
        newsParent = new NewsParent();
        // Live fixes its status and orientation here, so later changes to the news live fields do
        // not show through it.
        live = new Live();
        List<Tag> tags = news.getTags();
        if (tags != null) {
            this.tags = new ArrayList<>();
            for (Tag tag : tags) {
                this.tags.add(new EC3Tag(tag));
            }
        }
    }

    @Override
    public boolean allowComment() {
        return news.allowComment();
    }

    @Override
    public int getCommentCount() {
        return news.getCommentCount();
    }

    @Override
    public String getContent() {
        return news.getContent();
    }

    @Override
    public String getId() {
        return news.getId();
    }

    @Override
    public UINewsInteractive getInteractive() {
        return interactive;
    }

    @Override
    public String getListOrder() {
        return news.getListOrder();
    }

    @Override
    public UILive getLive() {
        return live;
    }

    @Override
    public UINewsMedia getMedias() {
        return media;
    }

    @Override
    public UINewsParent getParent() {
        return newsParent;
    }

    @Override
    public long getPublishDate() {
        // If Long.valueOf cannot convert the publish date, the method returns the current time
        // from System.currentTimeMillis instead of throwing.
        try {
            return Long.valueOf(news.getPubDate());
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    @Override
    public UIShareData getShare() {
        return share;
    }

    @Override
    public String getSmallTag() {
        return news.getSmallTag();
    }

    @Override
    public List<? extends UITag> getTags() {
        return tags;
    }

    @Override
    public String getTargetUrl() {
        return news.getTargetUrl();
    }

    @Override
    public String getTitle() {
        return news.getTitle();
    }

    @Override
    public String getType() {
        return news.getType();
    }

    @Override
    public int getUIListType() {
        // The list style decides the result, and the type is read only when the list style is null
        // or empty. For example, "imgs" gives 3, "text_image" and "img" both give 1, a null style
        // with type "230000" gives 7, and any unmatched style gives 0.
        String listStyle = news.getListStyle();
        String type = news.getType();
        // Null becomes the empty string because switching on a null String would throw.
        switch (listStyle == null ? "" : listStyle) {
            case "text_image":
            case "img":
                return 1;
            case "image":
                return 2;
            case "imgs":
                return 3;
            case "video":
                return 4;
            case "audio":
                return 5;
            case "billing":
                return 6;
            case "incident":
                return 7;
            case "":
                // without a list style, incident news still use the incident layout
                if (TextUtils.equals("230000", type)) {
                    return 7;
                }
                break;
            default:
                break;
        }
        return 0;
    }

    @Override
    public int getUIType() {
        int uiType;
        String type = news.getType();
        // Null or empty types return -1 before the switch, which would throw on null.
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        // Each known type code maps to a fixed index from 0 to 10, and "170100" maps to 7 even
        // though it is listed after "190000". Unknown codes give -1, the same result as a missing
        // type.
        switch (type) {
            case "10000":
                uiType = 0;
                break;
            case "20000":
                uiType = 1;
                break;
            case "50000":
                uiType = 2;
                break;
            case "60000":
                uiType = 3;
                break;
            case "170000":
                uiType = 4;
                break;
            case "180000":
                uiType = 5;
                break;
            case "190000":
                uiType = 6;
                break;
            case "170100":
                uiType = 7;
                break;
            case "210000":
                uiType = 8;
                break;
            case "220000":
                uiType = 9;
                break;
            case "230000":
                uiType = 10;
                break;
            default:
                uiType = -1;
        }
        return uiType;
    }

    @Override
    public String getUrl() {
        return news.getUrl();
    }

    @Override
    public void setShare(UIShareData share) {
        // Replaces the share with an adapter that reads the given UIShareData on every call, so
        // later changes to that object show through. Its description is always null, so getText on
        // the new share returns null.
        this.share =  new Share(new News.ShareData() {
            @Override
            public String getDesc() {
                return null;
            }

            @Override
            public String getImage() {
                return share.getIcon();
            }

            @Override
            public String getTitle() {
                return share.getTitle();
            }

            @Override
            public String getUrl() {
                return share.getUrl();
            }
        });
    }

    class Share implements UIShareData {

        News.ShareData share;

        public Share(News.ShareData share) {
            this.share = share;
        }

        @Override
        public String getIcon() {
            return share.getImage();
        }

        @Override
        public String getText() {
            return share.getDesc();
        }

        /**
         * Takes the title from the enclosing news rather than from the wrapped share data.
         */
        @Override
        public String getTitle() {
            return news.getTitle();
        }

        @Override
        public String getUrl() {
            return share.getUrl();
        }
    }

    class NewsParent implements UINewsParent {

        @Override
        public String getChannelIcon() {
            return news.getCategoryIcon();
        }

        @Override
        public String getChannelId() {
            return news.getCategoryId();
        }

        @Override
        public String getChannelName() {
            return news.getCategoryName();
        }

        @Override
        public String getCloudId() {
            // Returns the cloud id only when the source type is "cloud"; any other source type,
            // including null, gives null.
            return TextUtils.equals("cloud", news.getSourceType()) ? news.getCloudId() : null;
        }

        @Override
        public String getSource() {
            return news.getSource();
        }

        @Override
        public String getTSChannelName() {
            return news.getChannelName();
        }

        @Override
        public boolean isAttention() {
            return news.isAttention();
        }

        @Override
        public boolean isJinYun() {
            return TextUtils.equals("jinyun", news.getSourceType());
        }

        @Override
        public void setAttention(boolean attention) {
            // Writes into the shared News, so isAttention on this wrapper and on any other wrapper
            // of the same News reflects the change.
            news.setAttention(attention);
        }
    }


    class Live implements UILive {

        int status;

        int orientation;

        public Live() {
            if (TextUtils.equals("1", news.getLiveState())) {
                status = 1;
            } else if (TextUtils.equals("2", news.getLiveState())) {
                status = 2;
            } else {
                status = 0;
            }
            // the host type decides the final status
            if (TextUtils.equals("1200", news.getHostType())) {
                orientation = 1;
                status = 1;
            } else if (TextUtils.equals("1000", news.getHostType())) {
                orientation = 0;
                status = 1;
            } else if (TextUtils.equals("2000", news.getHostType())) {
                orientation = 0;
                status = 2;
            } else {
                status = 0;
            }
        }

        @Override
        public int getLiveStatus() {
            return status;
        }

        @Override
        public int getOrientation() {
            return orientation;
        }
    }
}
