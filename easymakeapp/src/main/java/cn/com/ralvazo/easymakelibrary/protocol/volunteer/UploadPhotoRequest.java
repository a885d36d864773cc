/*
 * Sends a photo to the uploadPhoto action. The constructor stores photo and imgType, and
 * initParams puts them into the map unencoded under the two keys CheckSumKeys names; there is no
 * protocolId override.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"photo", "imgType"})
public class UploadPhotoRequest extends VolunteerRequest<UploadPhotoRequest, UploadPhotoResponse> {

    private String photo;
    private String imgType;

    public UploadPhotoRequest(String photo, String imgType) {
        this.photo = photo;
        this.imgType = imgType;
    }

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!uploadPhoto.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("photo", photo);
        params.put("imgType", imgType);
    }
}
