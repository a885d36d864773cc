/*
 * Submits a complaint form as a multipart request, GBK-encoded, to the host in Consts. The
 * constructors only store the form fields. params maps them onto the form's field names, together
 * with fixed values such as action, state, keyword and deptId, and files numbers the image paths
 * as file1, file2 and so on. The verifyCode goes out as imgcodevalue; VerifyImageGetter downloads
 * the code image from the same host. parseBody reads the reply as a CommitFFJZResponse and turns a
 * non-zero error code or an IO failure into an error set on the request.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ffjz;

import cn.com.ralvazo.easymakelibrary.network.BasicRequest;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.network.NetWorkError;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 金融局提交举报
 */
public class CommitFFJZRequest extends BasicRequest<CommitFFJZRequest, CommitFFJZResponse> {

    String trueName;
    String phoneNumber;
    String idNumber;
    String targetName;
    String qu;
    String jiedao;
    String address;
    String content;
    String verifyCode;
    List<String> images;

    /**
     * 举报金融中面提交信息
     *
     * @param trueName     用户姓名
     * @param phoneNumber  用户手机号
     * @param idNumber     用户证件号
     * @param targetName   涉事者名称
     * @param qu           所在区
     * @param jiedao       所在街道
     * @param address      详细地址
     * @param content      举报内容
     * @param verifyCode   验证码
     * @param images       图片,
     */
    public CommitFFJZRequest(String trueName, String phoneNumber, String idNumber, String targetName,
                             String qu, String jiedao, String address, String content, String verifyCode, List<String> images) {
        this.trueName = trueName;
        this.phoneNumber = phoneNumber;
        this.idNumber = idNumber;
        this.targetName = targetName;
        this.qu = qu;
        this.jiedao = jiedao;
        this.address = address;
        this.content = content;
        this.verifyCode = verifyCode;
        this.images = images;
    }

    /**
     * 举报非金融中面提交信息
     *
     * @param trueName     用户姓名
     * @param phoneNumber  用户手机号
     * @param idNumber     用户证件号
     * @param targetName   涉事者名称
     * @param content      举报内容
     * @param verifyCode   验证码
     * @param images       图片,
     */
    public CommitFFJZRequest(String trueName, String phoneNumber, String idNumber, String targetName,
                             String content, String verifyCode, List<String> images) {
        this.trueName = trueName;
        this.phoneNumber = phoneNumber;
        this.idNumber = idNumber;
        this.targetName = targetName;
        this.content = content;
        this.verifyCode = verifyCode;
        this.images = images;
    }

    @Override
    public String charset() {
        return "gbk";
    }

    @Override
    public String path() {
        return "/gov_open/question/jrj.do";
    }

    @Override
    public int method() {
        return ENHttp.MULTIPART;
    }

    @Override
    public Map<String, String> headers() {
        return null;
    }

    @Override
    public Map<String, String> params() {

        // This is a HashMap, so the order of the form fields is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("action", "addq");
        params.put("truename", trueName);
        params.put("state", "2");
        params.put("tel", phoneNumber);
        params.put("ext_personid_label", idNumber);
        params.put("ext_personid", idNumber);
        params.put("email", "");
        params.put("ext_target", targetName);
        // For targetName "X" and trueName "Y", the title is "被举报人/企业：X-举报人姓名：Y"; a null part
        // prints as "null".
        params.put("title", "被举报人/企业：" + targetName + "-举报人姓名：" + trueName);
        params.put("content", content);
        params.put("qu", qu);
        params.put("jiedao", jiedao);
        params.put("addr", address);
        params.put("imgcodevalue", verifyCode);
        params.put("keyword", "投诉");
        params.put("deptId", "1000000000000000");
        params.put("qtype", "投诉");
        params.put("ext_target_label", "被举报人/企业");
        return params;
    }

    @Override
    protected CommitFFJZResponse parseBody(ENResponse response) {
        try {
            String result = response.body().string();
            ENLog.d(LOG_TAG, "response=>" + result);
            CommitFFJZResponse jsonObj = JsonKits.formJson(result, CommitFFJZResponse.class);
            // A null parse result returns null without setting any error, unlike the two failure
            // branches below.
            if (jsonObj == null) {
                return null;
            }
            // Error code 0 marks success. Any other code, including -1 for a missing or
            // non-numeric error_num, is stored as a ResultError with the server message.
            if (jsonObj.getErrorCode() == 0) {
                return jsonObj;
            } else {
                this.setError(new ResultError(jsonObj.getErrorCode(), jsonObj.getErrorMsg()));
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failure reading the body is reported as an ERROR_CODE_IO network error, and the
            // method returns null.
            this.setError(new NetWorkError(NetWorkError.ERROR_CODE_IO, e));
        }
        return null;
    }

    @Override
    public Map<String, String> files() {
        // A null or empty image list gives null rather than an empty map.
        if (images == null || images.isEmpty()) {
            return null;
        }
        // A TreeMap orders names as strings. With three images the map is file1, file2, file3, but
        // with ten images file10 sorts before file2.
        Map<String, String> ret = new TreeMap<>();
        for (int i = 0; i < images.size(); i++) {
            ret.put("file" + (i + 1), images.get(i));
        }
        return ret;
    }

    @Override
    public String host() {
        return Consts.HOST;
    }
}
