/*
 * Adapts a library Attachment to the UIAttachment interface that the app layer reads, and passes
 * each call straight to the wrapped object with no caching or conversion.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.easymakelibrary.bean.news.Attachment;

public class EC3Attachment implements UIAttachment{


    /**
     * The wrapped attachment that every getter dereferences, so the constructor must not receive
     * null.
     */
    Attachment  attachment ;

    public EC3Attachment(Attachment attachment){
        this.attachment = attachment;
    }

    @Override
    public boolean allowOpen() {
        return attachment.isAllowOpen();
    }

    @Override
    public String getFileSize() {
        return attachment.getFileSize();
    }

    @Override
    public String getFileType() {
        return attachment.getFileType();
    }

    @Override
    public String getFormat() {
        return attachment.getFormat();
    }

    @Override
    public String getName() {
        return attachment.getName();
    }

    @Override
    public String getUrl() {
        return attachment.getUrl();
    }
}
