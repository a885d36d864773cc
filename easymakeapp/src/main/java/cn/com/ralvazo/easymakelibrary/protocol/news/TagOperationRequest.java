/*
 * Adds or removes tags for either the interest or the uninterest object type. A Builder collects
 * tags as JSON objects and picks the type and operation, and build() checks them. initParams then
 * sends the tag array as one JSON string, along with the operation code and the type.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CheckSumKeys({"tagIds", "operType", "objType"})
public class TagOperationRequest extends NeedCheckRequest<TagOperationRequest, EmptyResponse> {

    static final int OPER_TYPE_DELETE = 0;
    static final int OPER_TYPE_ADD = 1;
    static final String OBJ_TYPE_INTEREST = "interest";
    static final String OBJ_TYPE_UNINTEREST = "uninterest";

    JSONArray array;
    int operType;
    String objType;

    // The request keeps the builder's own JSONArray reference, so tags added to the builder after
    // build() also appear in this request's tagIds.
    public TagOperationRequest(Builder builder) {
        this.array = builder.array;
        this.operType = builder.operType;
        this.objType = builder.objType;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!tagDo.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("tagIds", array.toString());
        params.put("operType", String.valueOf(operType));
        params.put("objType", objType);
    }

    @Override
    public int protocolId() {
        return 12033000;
    }

    public static class Builder {

        /**
         * Starts at OPER_TYPE_ADD (1); only an isDelete of true switches it to 0.
         */
        int operType = OPER_TYPE_ADD;
        JSONArray array = new JSONArray();
        String objType;

        /**
         * Each call appends an object with tagId and tagName keys. If a put throws, the stack
         * trace is printed, that tag is not appended, and the builder is still returned.
         */
        public Builder addTag(String id, String name) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("tagId", id);
                obj.put("tagName", name);
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public TagOperationRequest build() {
            // build() throws a RuntimeException if neither interest nor uninterest was called, or
            // if no tag was added.
            if (TextUtils.isEmpty(objType)) throw new RuntimeException("没有设定是什么操作！！！");
            if (array.length() == 0) throw new RuntimeException("没有操作任何导航！！！");
            return new TagOperationRequest(this);
        }

        /**
         * Sets the object type and then delegates to operation, so one call sets both fields. For
         * example, interest(true) gives objType "interest" and operType 0.
         */
        public Builder interest(boolean isDelete) {
            objType = OBJ_TYPE_INTEREST;
            return operation(isDelete);
        }

        public Builder operation(boolean isDelete) {
            operType = isDelete ? OPER_TYPE_DELETE : OPER_TYPE_ADD;
            return this;
        }

        public Builder uninterest(boolean isDelete) {
            objType = OBJ_TYPE_UNINTEREST;
            return operation(isDelete);
        }

    }
}
