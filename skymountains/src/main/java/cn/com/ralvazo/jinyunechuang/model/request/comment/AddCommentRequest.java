/*
 * Posts a news comment to a fixed comment-service URL instead of a CMS api name, so it builds
 * every parameter itself and reads the raw OkHttp response directly. The body is parsed into a
 * BaseBean only when the HTTP status is 200, and only a state of "1" counts as success. Every
 * other outcome becomes an error carrying the HTTP status and a fixed failure message. Network
 * failures use their own code.
 */
package cn.com.ralvazo.jinyunechuang.model.request.comment;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.comment.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发表新闻评论，评论服务应答 {"state":"1"} 表示成功
 */
public class AddCommentRequest extends AppRequest {

    static final String URL = "http://app.example:7070/pub/appcloud_jin/api/addComment";

    private String content;
    private String newsId;
    private String newsUrl;

    public AddCommentRequest(String content, String newsId, String newsUrl) {
        this.content = content;
        this.newsId = newsId;
        this.newsUrl = newsUrl;
    }

    @Override
    public int getMothed() {
        return HttpKits.POST;
    }

    @Override
    public String getUrl() {
        return URL;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "3");
        params.put("devId", DeviceUtils.getDeviceId(JinYunApplication.getInstance()));
        // The account token is sent under the userId key.
        params.put("userId", AccountMananger.getInstance().getToken());
        params.put("newsId", newsId);
        params.put("newsUrl", newsUrl);
        params.put("content", content);
        return params;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An OkHttp body can be consumed only once, so it is read into a string that serves both
        // the log line and the parse.
        String responseStr = response.body().string();
        LogUtils.d(LOG_TAG, "response==>" + responseStr);
        BaseBean bean = response.code() == 200 ? JsonKits.formJson(responseStr, BaseBean.class) : null;
        if (bean != null && "1".equals(bean.getState())) {
            postResult(bean);
        } else {
            postError(response.code(), "评论失败");
        }
        // The parent's onResponse runs only after the result or the error has been posted,
        // whichever branch was taken.
        super.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures report -65535 with a null message. No HTTP status takes that value.
        postError(-65535, null);
        super.onFailure(call, e);
    }
}
