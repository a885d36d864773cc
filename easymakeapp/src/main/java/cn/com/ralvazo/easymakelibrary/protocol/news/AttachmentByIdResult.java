/*
 * Parses the attachment reply: data holds one Attachment, and AttachmentByIdResponse.getAttachment
 * returns it, or null when the result is absent.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Attachment;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

/**
 * 获取附件信息的返回对象
 */
public class AttachmentByIdResult extends BaseResult {
    Attachment data;


    /**
     * getResult exposes the wrapper, while getAttachment reaches into its data field.
     */
    public static class AttachmentByIdResponse extends BaseResponse<AttachmentByIdResult> {
        AttachmentByIdResult result;

        public Attachment getAttachment() {
            return result == null ? null : result.data;
        }

        @Override
        public AttachmentByIdResult getResult() {
            return result;
        }
    }
}
