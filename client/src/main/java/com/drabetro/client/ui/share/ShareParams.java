/*
 * Carries everything a share action needs as one Serializable value: link, texts, thumbnail,
 * poster, ids and display switches. Because it is Serializable, it can be passed as an Intent or
 * Bundle extra. Callers set only the fields they need through the chained Builder and then call
 * build. build copies every builder field into the public fields of a new ShareParams. The real
 * defaults live in the builder: type 2, style "1" and false for every boolean switch. A bare
 * build() therefore yields those values.
 */
package com.drabetro.client.ui.share;

import java.io.Serializable;

public class ShareParams implements Serializable {
    public String shareUrl;
    public String title;
    public String desc;
    public String thumb;
    public String inviteQrcode;
    public String id;
    public String trackId;
    public String extId;
    public String commentId;
    public boolean isMp;
    /**
     * These initialisers are always overwritten by the constructor with the builder's values, so
     * change defaults in Builder instead.
     */
    public boolean noThirdShare = false;
    public boolean noFontSet = false;
    /**
     * type has no default here; through the builder it is 2 unless type(int) is called.
     */
    public int type;
    public boolean hasReportBtn;
    public String posterUrl;
    public String style;
    /**
     * publishAt is a raw long and publishAtStr its preformatted text. Both are copied exactly as
     * given, and nothing here converts one into the other.
     */
    public long publishAt;
    public boolean hidePosterBtn;
    public String menuId;
    public String data;
    public String contentType;
    public String publishAtStr;//发布时间（格式化的字符串）
    public boolean hideLink;
    public boolean showReporterCard;
    public boolean showHonor;
    public boolean isDefaultPoster;


    /**
     * Takes a builder directly and reads its private fields, which Java allows because Builder is
     * nested in this class. All 26 fields are copied one by one. A field added to both classes
     * must also be copied here, or it keeps its Java default.
     */
    public ShareParams(Builder builder) {
        this.shareUrl = builder.shareUrl;
        this.title = builder.title;
        this.desc = builder.desc;
        this.thumb = builder.thumb;
        this.inviteQrcode = builder.inviteQrcode;
        this.isMp = builder.isMp;
        this.id = builder.id;
        this.trackId = builder.trackId;
        this.extId = builder.extId;
        this.commentId = builder.commentId;
        this.type = builder.type;
        this.style = builder.style;
        this.publishAt = builder.publishAt;
        this.publishAtStr = builder.publishAtStr;
        this.hasReportBtn = builder.hasReportBtn;
        this.posterUrl = builder.posterUrl;
        this.contentType = builder.contentType;
        this.hidePosterBtn = builder.hidePosterBtn;
        this.data = builder.data;
        this.menuId = builder.menuId;
        this.hideLink = builder.hideLink;
        this.showReporterCard = builder.showReporterCard;
        this.showHonor = builder.showHonor;
        this.isDefaultPoster = builder.isDefaultPoster;
        this.noThirdShare = builder.noThirdShare;
        this.noFontSet = builder.noFontSet;
    }

    /**
     * The builder is Serializable too, so a partly filled builder can itself be passed around
     * before build is called.
     */
    public static class Builder implements Serializable {
        private String shareUrl;
        private String title;
        private String desc;
        private String thumb;
        private String inviteQrcode;
        private String id;
        private String trackId;
        private String extId;
        private String commentId;
        private boolean isMp;
        private boolean noThirdShare = false;
        private boolean noFontSet = false;
        /**
         * type defaults to 2 and style to "1". A share whose caller never sets them gets these
         * values.
         */
        private int type = 2;
        private boolean hasReportBtn;
        private String posterUrl;
        private String style = "1";
        private long publishAt;
        private boolean hidePosterBtn;
        private String menuId;
        private String data;
        private String contentType;
        private String publishAtStr;//发布时间（格式化的字符串）
        private boolean hideLink;
        private boolean showReporterCard;
        private boolean showHonor;
        private boolean isDefaultPoster;



        /**
         * showHonor, showReporterCard and hideLink take a boxed Boolean that is unboxed into a
         * primitive field. Passing null to any of them throws a NullPointerException.
         */
        public Builder showHonor(Boolean showHonor) {
            this.showHonor = showHonor;
            return this;
        }


        public Builder showReporterCard(Boolean showReporterCard) {
            this.showReporterCard = showReporterCard;
            return this;
        }


        public Builder hideLink(Boolean hideLink) {
            this.hideLink = hideLink;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder posterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
            return this;
        }

        public Builder shareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder thumb(String thumb) {
            this.thumb = thumb;
            return this;
        }

        public Builder inviteQrcode(String inviteQrcode) {
            this.inviteQrcode = inviteQrcode;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder trackId(String trackId) {
            this.trackId = trackId;
            return this;
        }

        public Builder extId(String extId) {
            this.extId = extId;
            return this;
        }

        public Builder commentId(String commentId) {
            this.commentId = commentId;
            return this;
        }

        public Builder isMp(boolean isMp) {
            this.isMp = isMp;
            return this;
        }

        public Builder hasReportBtn(boolean hasReportBtn) {
            this.hasReportBtn = hasReportBtn;
            return this;
        }

        public Builder noFontSet(boolean noFontSet) {
            this.noFontSet = noFontSet;
            return this;
        }

        public Builder isDefaultPoster(boolean isDefaultPoster) {
            this.isDefaultPoster = isDefaultPoster;
            return this;
        }

        public Builder noThirdShare(boolean noThirdShare) {
            this.noThirdShare = noThirdShare;
            return this;
        }

        public Builder hidePosterBtn(boolean hidePosterBtn) {
            this.hidePosterBtn = hidePosterBtn;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder style(String style) {
            this.style = style;
            return this;
        }

        public Builder publishAt(long publishAt) {
            this.publishAt = publishAt;
            return this;
        }

        public Builder publishAtStr(String publishAtStr) {
            this.publishAtStr = publishAtStr;
            return this;
        }

        public Builder menuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        /**
         * Each call makes a new ShareParams from the builder's current state, so one builder can
         * produce several objects. Later setter calls do not change objects already built, since
         * only strings and primitives are copied.
         */
        public ShareParams build() {
            return new ShareParams(this);
        }
    }

}
