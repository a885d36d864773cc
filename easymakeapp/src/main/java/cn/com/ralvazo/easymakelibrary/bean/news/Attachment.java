/*
 * Describes a file attachment through string fields that are returned as stored; only the open
 * permission is interpreted, and it comes back as a boolean.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import android.text.TextUtils;

public class Attachment {
    String attId;
    String name;
    String fileType;
    String fileSize;
    String format;
    String url;
    String allowOpen;

    /**
     * 附件id
     */
    public String getAttId() {
        return attId;
    }

    /**
     * 附件大小
     */
    public String getFileSize() {
        return fileSize;
    }

    /**
     * 附件类型
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * 附件格式
     */
    public String getFormat() {
        return format;
    }

    /**
     * 附件名称
     */
    public String getName() {
        return name;
    }

    /**
     * 附件地址
     */
    public String getUrl() {
        return url;
    }

    /**
     * 是否允许打开
     */
    public boolean isAllowOpen() {
        // TextUtils.equals compares exactly and accepts null, so only the string "1" allows
        // opening; null, "0", "true" or " 1" all give false.
        return TextUtils.equals("1", allowOpen);
    }
}
