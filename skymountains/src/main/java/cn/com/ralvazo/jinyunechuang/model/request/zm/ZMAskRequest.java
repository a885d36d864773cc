/*
 * Submits a question to a department as a multipart POST. The text fields come from initParmas as
 * form parts, and the attachments come from getFiles as file parts that HttpHandler reads from the
 * given paths. Code 1 posts the bean, which per the class note carries the query code. Any other
 * code posts a fixed failure message, and transport errors keep their own.
 */
package cn.com.ralvazo.jinyunechuang.model.request.zm;

import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.data.root.ZMAskBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 向部门提问，图片和视频作为文件上传，成功返回查询码
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class ZMAskRequest extends CmsRequest<ZMAskBean> {

    private String deptId;
    private String name;
    private String phone;
    private String email;
    private String title;
    private String content;
    private String type;
    private int isPublic;
    private List<String> images;
    private String video;

    public ZMAskRequest(String deptId, String name, String phone, String email, String title, String content,
                        String type, int isPublic, List<String> images, String video) {
        super(ZMAskBean.class);
        this.deptId = deptId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.title = title;
        this.content = content;
        this.type = type;
        this.isPublic = isPublic;
        this.images = images;
        this.video = video;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("deptId", deptId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("email", email);
        params.put("title", title);
        params.put("content", content);
        params.put("type", type);
        // isPublic is sent as its decimal string, so 1 becomes "1". HttpHandler adds no part for a
        // parameter whose value is null.
        params.put("isPublic", String.valueOf(isPublic));
    }

    @Override
    protected String getApi() {
        return "zm/" + Consts.API_ZM_ASK;
    }

    @Override
    public int getMothed() {
        return HttpKits.MULTIPART;
    }

    @Override
    public Map<String, String> getFiles() {
        Map<String, String> files = new HashMap<>();
        // The null check sits in the loop condition, so a null list yields no image parts. Images
        // are keyed from file1 in list order: two paths become file1 and file2.
        for (int i = 0; images != null && i < images.size(); i++) {
            files.put("file" + (i + 1), images.get(i));
        }
        // A null or empty video path adds no video part. HttpHandler treats the value as a file
        // path, like the images.
        if (!TextUtils.isEmpty(video)) {
            files.put("video", video);
        }
        return files;
    }

    @Override
    protected void onResult(ZMAskBean result) {
        if (1 == result.getCode()) {
            postResult(result);
        } else {
            postError(result.getCode(), "提交失败");
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }
}
