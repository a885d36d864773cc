/*
 * Upload reply whose data is an UploadPhotoResult holding imgUrl and urlRoot as separate strings.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class UploadPhotoResponse extends BaseResponse<BasicResult<UploadPhotoResponse.UploadPhotoResult>> {

    BasicResult<UploadPhotoResult> result;

    @Override
    public BasicResult<UploadPhotoResult> getResult() {
        return result;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing UploadPhotoResponse; its
     * fields have only getters.
     */
    public class UploadPhotoResult{
        String imgUrl;
        String urlRoot;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrlRoot() {
            return urlRoot;
        }
    }
}
