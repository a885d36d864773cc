/*
 * Submits text content plus optional media files to the dosubmitContent endpoint. initParams
 * always sends "content". When the attachment list is non-empty, it joins every file's path and
 * every file's type name into two comma-separated strings in the same order, so the nth path
 * matches the nth type. asyncRequest passes this request and a fixed 86400L argument to ENHttp.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.UpdateFile;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.List;
import java.util.Map;

@CheckSumKeys({"content", "medias", "mediaTypes"})
public class DosubmitContentRequest extends NeedCheckRequest<DosubmitContentRequest, EmptyResponse> {
    String content;
    List<UpdateFile> attrs;

    public DosubmitContentRequest(String content, List<UpdateFile> attrs) {
        this.content = content;
        this.attrs = attrs;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!dosubmitContent.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("content", content);
        // For null or empty attrs, "medias" and "mediaTypes" are left out of the map entirely.
        if (this.attrs != null && !this.attrs.isEmpty()) {
            StringBuilder pathSb = new StringBuilder();
            StringBuilder typeSb = new StringBuilder();

            for (UpdateFile updateAttr : this.attrs) {
                pathSb.append(updateAttr.getFilePath()).append(",");
                typeSb.append(updateAttr.getType().name()).append(",");
            }
            // drop the trailing comma
            params.put("medias", pathSb.substring(0, pathSb.length() - 1));
            params.put("mediaTypes", typeSb.substring(0, typeSb.length() - 1));
        }
    }

    @Override
    protected ENCancelable asyncRequest() {
        return ENHttp.get().asyncRequest(this, 86400L, this);
    }
}
