/*
 * Submits a rating of a demand's initiator: actId and the numeric score go in as given, while
 * content is URL-encoded as UTF-8 before it enters the parameter map.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 评价需求发起人
 * 参数：
 * actId=活动ID
 * score=评分
 * content=内容
 */
@CheckSumKeys({"actId", "score", "content"})
public class EvaluateDemanderRequest extends VolunteerPeaceRequest<EvaluateDemanderRequest, EmptyResponse> {
    String actId;
    int score;
    String content;

    public EvaluateDemanderRequest(String actId, int score, String content) {
        this.actId = actId;
        this.score = score;
        this.content = content;
    }

    @Override
    protected String api() {
        return "Api!evaluateDemander.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("actId", actId);
        params.put("score", String.valueOf(score));
        // URL-encoding turns spaces into + and non-ASCII text into percent escapes, e.g. a b
        // becomes a+b. A null content makes the encoder throw before anything is put for content.
        try {
            params.put("content", URLEncoder.encode(content, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The single-argument encoder used here relies on the platform default charset instead
            // of naming one.
            params.put("content", URLEncoder.encode(content));
        }
    }
}
