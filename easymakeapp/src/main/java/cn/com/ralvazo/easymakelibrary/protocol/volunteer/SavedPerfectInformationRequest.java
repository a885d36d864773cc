/*
 * Sends the volunteer's profile fields to the editUser action. Either constructor fills the
 * fields, and initParams then copies all ten into the outgoing map. The keys match the ten names
 * in the CheckSumKeys annotation, so adding a field means changing the field list, a constructor,
 * initParams and the annotation together. The class does not override protocolId.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"phone", "national", "political", "edu", "pro", "photo", "mark", "services", "youthDeptId", "redDeptId", })
public class SavedPerfectInformationRequest extends VolunteerRequest<SavedPerfectInformationRequest,SavedPerfectInformationResponse> {

    private String phone;
    private String national;
    private String political;
    private String edu;
    private String pro;
    private String mark;
    private String services;
    private String youthDeptId;
    private String redDeptId;
    private String photo;

    // Leaves photo null; initParams still puts the key photo, with a null value.
    public SavedPerfectInformationRequest(String phone, String national, String political, String edu, String pro, String mark, String services, String youthDeptId, String redDeptId) {
        this.phone = phone;
        this.national = national;
        this.political = political;
        this.edu = edu;
        this.pro = pro;
        this.mark = mark;
        this.services = services;
        this.youthDeptId = youthDeptId;
        this.redDeptId = redDeptId;
    }

    // Same as the nine-argument form, plus the photo value.
    public SavedPerfectInformationRequest(String phone, String national, String political, String edu, String pro, String mark, String services, String youthDeptId, String redDeptId, String photo) {
        this.phone = phone;
        this.national = national;
        this.political = political;
        this.edu = edu;
        this.pro = pro;
        this.mark = mark;
        this.services = services;
        this.youthDeptId = youthDeptId;
        this.redDeptId = redDeptId;
        this.photo = photo;
    }

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!editUser.action";
    }

    // Values go in unencoded, unlike the search and sign requests, which URL-encode their free
    // text.
    @Override
    protected void initParams(Map<String, String> params) {
        params.put("phone", phone);
        params.put("national", national);
        params.put("political", political);
        params.put("edu", edu);
        params.put("pro", pro);
        params.put("mark", mark);
        params.put("services", services);
        params.put("youthDeptId", youthDeptId);
        params.put("redDeptId", redDeptId);
        params.put("photo", photo);
    }
}
