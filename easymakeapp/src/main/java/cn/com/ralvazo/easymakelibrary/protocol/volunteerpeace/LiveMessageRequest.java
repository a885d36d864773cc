/*
 * Posts a message: phone goes in as given, while receiver and content are URL-encoded as UTF-8
 * before they enter the parameter map, and the reply parses into EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 留言
 * 参数：
 * phone=手机号码
 * receiver=接收方
 * content=内容
 */
@CheckSumKeys({"phone", "receiver", "content"})
public class LiveMessageRequest extends VolunteerPeaceRequest<LiveMessageRequest, EmptyResponse> {
    String phone;
    String receiver;
    String content;

    public LiveMessageRequest(String phone, String receiver, String content) {
        this.phone = phone;
        this.receiver = receiver;
        this.content = content;
    }

    @Override
    protected String api() {
        return "Api!liveMessage.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("phone", phone);
        // Both encodings share one try block; if either throws, the catch puts both again with the
        // single-argument encoder, overwriting any value already stored.
        try {
            params.put("receiver", URLEncoder.encode(receiver, "utf-8"));
            params.put("content", URLEncoder.encode(content, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // A null receiver or content makes the encoder throw a NullPointerException, which
            // this catch does not handle.
            params.put("receiver", URLEncoder.encode(receiver));
            params.put("content", URLEncoder.encode(content));
        }
    }
}
