/*
 * Submits a question to the politics endpoint as a GBK-encoded multipart request: the caller's
 * form fields are merged in after action, and fileMap supplies the files to upload.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 市长热线的提交问题接口
 */
@CheckSumKeys({"sectionId", "title", "content", "email", "tel", "questionerName", "open", "section", "street", "addr"})
public class PoliticsCommitQuestionRequest extends PoliticsRequest<PoliticsCommitQuestionRequest, CommitQuestionResponse> {

    // Form fields built by the caller; this class sets none of the CheckSumKeys names, so each of
    // them can only come from this map.
    private Map<String, String> params;
    private Map<String, String> fileMap;

    public PoliticsCommitQuestionRequest(Map<String, String> params, Map<String, String> fileMap) {
        this.params = params;
        this.fileMap = fileMap;
    }

    @Override
    protected String action() {
        return "addq";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Because putAll runs after super, a caller entry named action would replace the value
        // addq.
        super.initParams(params);
        params.putAll(this.params);
    }

    @Override
    public String charset() {
        return "GBK";
    }

    // Overrides the POST chosen in PoliticsRequest so that the files returned by files() can be
    // sent.
    @Override
    public int method() {
        return ENHttp.MULTIPART;
    }

    @Override
    public Map<String, String> files() {
        return fileMap;
    }
}
