/*
 * Sends an add or delete operation of one kind (collect, praise or unlike) on a news item and
 * expects an EmptyResponse. A request comes either from the three-argument constructor or from
 * Builder. Builder's kind methods set objType and then call operation to set operType. initParams
 * writes newsId, objType, and operType as "0" or "1".
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"newsId", "operType", "objType"})
public class NewsOperationRequest extends NeedCheckRequest<NewsOperationRequest, EmptyResponse> {
    // The operType constants are sent as text: "0" for delete and "1" for add.
    static final int OPER_TYPE_DELETE = 0;
    static final int OPER_TYPE_ADD = 1;
    static final String OBJ_TYPE_COLLECT = "collect";
    static final String OBJ_TYPE_PRAISE = "praise";
    static final String OBJ_TYPE_UNLIKE = "unlike";

    String newsId;
    int operType;
    String objType;

    public NewsOperationRequest(String newsId, int operType, String objType) {
        this.newsId = newsId;
        this.operType = operType;
        this.objType = objType;
    }

    public NewsOperationRequest(Builder builder) {
        this.newsId = builder.newsId;
        this.operType = builder.operType;
        this.objType = builder.objType;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!newsDo.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("operType", String.valueOf(operType));
        params.put("objType", objType);
    }

    @Override
    public int protocolId() {
        return 12024000;
    }

    public static class Builder {
        String newsId;
        /**
         * Starts as add; collect, praise and unlike each overwrite it through operation.
         */
        int operType = OPER_TYPE_ADD;
        String objType;

        public Builder(String newsId) {
            this.newsId = newsId;
        }

        public Builder collect(boolean isSet) {
            objType = OBJ_TYPE_COLLECT;
            return operation(isSet);
        }

        public Builder praise(boolean isSet) {
            objType = OBJ_TYPE_PRAISE;
            return operation(isSet);
        }

        public Builder unlike(boolean isSet) {
            objType = OBJ_TYPE_UNLIKE;
            return operation(isSet);
        }

        /**
         * true selects OPER_TYPE_DELETE (0) and false selects OPER_TYPE_ADD (1). For example,
         * collect(true) gives objType "collect" with operType 0. Called on its own, operation
         * changes only operType.
         */
        public Builder operation(boolean isSet) {
            operType = isSet ? OPER_TYPE_DELETE : OPER_TYPE_ADD;
            return this;
        }

        /**
         * Throws a RuntimeException when objType is null or empty, so new Builder(id).build() with
         * no kind method called never yields a request.
         */
        public NewsOperationRequest build() {
            if (TextUtils.isEmpty(objType))
                throw new RuntimeException("没有设定是什么操作！！！");
            return new NewsOperationRequest(this);
        }
    }
}
