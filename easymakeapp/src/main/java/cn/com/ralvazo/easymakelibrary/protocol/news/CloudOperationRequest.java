/*
 * Builds a request that sends a list of category ids, an add-or-delete flag and an object type
 * ("top" or "default") to the setFollowCategory endpoint. Callers fill a Builder, whose setters
 * either replace or append ids and set the type. build() checks that a type and at least one id
 * were set, then copies the builder's fields into the request. initParams writes the ids as a JSON
 * array under "categoryId", along with "operType" and "objType", the same three keys the
 * annotation lists.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CheckSumKeys({"categoryId", "operType", "objType"})
public class CloudOperationRequest extends NeedCheckRequest<CloudOperationRequest, EmptyResponse> {

    // Sent as operType: operation(true) yields 0 and operation(false) yields 1.
    static final int OPER_TYPE_ADD = 1;
    static final int OPER_TYPE_DELETE = 0;

    // The constructor replaces this with the builder's own list, so the request and the builder
    // share one list object.
    List<String> categoryIds = new ArrayList<>();
    int operType;
    String objType;

    static final String OBJ_TYPE_TOP = "top";
    static final String OBJ_TYPE_DEFAULT = "default";

    CloudOperationRequest(Builder builder) {
        this.categoryIds = builder.categoryIds;
        this.operType = builder.operType;
        this.objType = builder.objType;
    }

    public static class Builder {

        String objType;
        List<String> categoryIds = new ArrayList<>();
        /**
         * Stays 0, which equals OPER_TYPE_DELETE, unless operation() is called.
         */
        int operType;

        public Builder operation(boolean isDelete) {
            this.operType = isDelete ? OPER_TYPE_DELETE : OPER_TYPE_ADD;
            return this;
        }

        /**
         * Replaces any ids set so far with this single id. A null argument is still added as an
         * element.
         */
        public Builder setTop(String categoryId) {
            this.categoryIds.clear();
            this.categoryIds.add(categoryId);
            this.objType = OBJ_TYPE_TOP;
            return this;
        }

        /**
         * A null list leaves the ids empty, which build() then rejects.
         */
        public Builder setTop(List<String> categoryIds) {
            this.categoryIds.clear();
            if (categoryIds != null) {
                this.categoryIds.addAll(categoryIds);
            }
            this.objType = OBJ_TYPE_TOP;
            return this;
        }

        public Builder setDefault(String categoryId) {
            this.categoryIds.clear();
            this.categoryIds.add(categoryId);
            this.objType = OBJ_TYPE_DEFAULT;
            return this;
        }

        /**
         * Appends rather than replaces, so repeated calls accumulate ids, and a duplicate id is
         * kept twice.
         */
        public Builder addTop(String categoryId) {
            this.checkDefault();
            this.categoryIds.add(categoryId);
            this.objType = OBJ_TYPE_TOP;
            return this;
        }

        public Builder addTop(List<String> categoryIds) {
            this.checkDefault();
            if (categoryIds != null) {
                this.categoryIds.addAll(categoryIds);
            }
            this.objType = OBJ_TYPE_TOP;
            return this;
        }

        // a pending "default" selection is discarded once top entries are added
        void checkDefault() {
            // Example: setDefault("a") then addTop("b") leaves only ["b"] with type top, while
            // setTop("a") then addTop("b") leaves ["a", "b"].
            if (TextUtils.equals(OBJ_TYPE_DEFAULT, this.objType)) {
                this.categoryIds.clear();
            }
        }

        /**
         * A missing type is checked before an empty id list, and both throw RuntimeException
         * rather than returning null.
         */
        public CloudOperationRequest build() {
            if (TextUtils.isEmpty(this.objType)) {
                throw new RuntimeException("没有设定是什么操作！！！");
            }
            if (this.categoryIds.isEmpty()) {
                throw new RuntimeException("没有操作任何导航！！！");
            }
            return new CloudOperationRequest(this);
        }
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!setFollowCategory.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Serializes the whole list in one value, so two ids a and b travel as a single JSON array
        // string under one key.
        params.put("categoryId", JsonKits.toJson(categoryIds));
        params.put("operType", String.valueOf(operType));
        params.put("objType", objType);
    }

    @Override
    public int protocolId() {
        return 12028000;
    }
}
