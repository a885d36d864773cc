/*
 * Submits a user report with text, a contact phone and optional image files as a multipart post to
 * its own endpoint rather than the shared base path. The base getParams still supplies the common
 * fields and check_sum, which hashes only the seed since no checksum annotation is present. The
 * image paths go out through getFiles.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrokeRequest extends CmsRequest<BaseBean> {

    private String mName;
    private String mMobile;
    private String mContent;
    private List<String> mPaths;

    public BrokeRequest(String mobile, String message, List<String> paths) {
        super(BaseBean.class);
        mMobile = mobile;
        mContent = message;
        mPaths = paths;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        // The news type is fixed at 100 for every report.
        params.put("newstype", 100 + "");
        params.put("content", mContent);
        params.put("supplierphone", mMobile);
        // Sent as lower-case "devid" next to the base class's "devId"; map keys are
        // case-sensitive, so both go out.
        params.put("devid", DeviceUtils.getDeviceId(JinYunApplication.getInstance()));
        // Falls back to a fixed guest label when no user info is held.
        params.put("suppliername", AccountMananger.getInstance().getUserinfo() == null ? "游客" : AccountMananger.getInstance().getUserinfo().getUserName());
    }

    @Override
    protected String getApi() {
        return "supplyImageNews.do";
    }

    @Override
    public String getUrl() {
        return "http://cms.example:7070/pub/app/api/ApiAction!supplyImageNews.do";

    }

    @Override
    public int getMothed() {
        return HttpKits.MULTIPART;
    }

    @Override
    protected void onResult(BaseBean result) {
        if (1 == result.getCode()) {
            postResult(result);
        } else {
            // Server-side failures carry a fixed "send failed" message rather than any text from
            // the response.
            postError(result.getCode(), "发送失败");
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }

    @Override
    public Map<String, String> getFiles() {

        Map<String, String> ret = null;
        // With no paths, the base class decides the file map. With two paths, keys file1 and file2
        // map to them in list order.
        if (mPaths == null || mPaths.isEmpty()) {
            ret = super.getFiles();
        } else {
            ret = new HashMap<>();
            for (int i = 0; i < mPaths.size(); i++) {
                ret.put("file" + (i + 1), mPaths.get(i));
            }
        }
        return ret;
    }
}
