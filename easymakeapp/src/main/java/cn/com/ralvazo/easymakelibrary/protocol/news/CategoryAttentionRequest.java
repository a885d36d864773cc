/*
 * Adds or removes follows on categories or other objects: the Builder gathers ids and an
 * operation, checks them and hands them to the request, whose initParams sends the ids as JSON
 * together with operType and objType. Among the Builder's methods, only cagetory, cloud and jinyun
 * set objType, so one of them must be called before build.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 添加或删除分类或是对象的关注
 */
@CheckSumKeys({"categoryId", "operType", "objType"})
public class CategoryAttentionRequest extends NeedCheckRequest<CategoryAttentionRequest, EmptyResponse> {

    static final int OPER_TYPE_DELETE = 0;
    static final int OPER_TYPE_ADD = 1;
    static final String OBJ_TYPE_CAGETORY = "cagetory";
    static final String OBJ_TYPE_CLOUD = "cloud";
    static final String OBJ_TYPE_JINYUN = "jinYun";
    // A new list owned by the request, so later changes to the caller's list do not reach it.
    List<String> categoryIds = new ArrayList<>();
    /**
     * 0:表示删除；1：表示添加
     */
    int operType;

    /**
     * 对应的对象类型
     */
    String objType;

    @Override
    protected void initParams(Map<String, String> params) {
        // All ids travel in one parameter as the JSON text of the list, produced by
        // JsonKits.toJson.
        params.put("categoryId", JsonKits.toJson(categoryIds));
        params.put("operType", String.valueOf(operType));
        params.put("objType", objType);
    }

    // This constructor skips the Builder's checks: a null list leaves categoryIds empty, and
    // objType may be null.
    public CategoryAttentionRequest(List<String> categoryId, int operType, String objType) {
        if (categoryId != null) {
            categoryIds.addAll(categoryId);
        }
        this.operType = operType;
        this.objType = objType;
    }

    public CategoryAttentionRequest(Builder builder) {
        if (builder.categoryIds != null) {
            categoryIds.addAll(builder.categoryIds);
        }
        this.operType = builder.operType;
        this.objType = builder.objType;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!addDelMyCategory.do";
    }

    @Override
    public int protocolId() {
        return 12026000;
    }


    public static class Builder {

        /**
         * A HashSet drops duplicate ids, so calling addCategory("a") twice sends one id; the order
         * in which ids were added is not kept.
         */
        Set<String> categoryIds = new HashSet<>();

        /**
         * 对应的对象类型
         */
        String objType;

        /**
         * 0:表示删除；1：表示添加
         */
        int operType = OPER_TYPE_ADD;

        public Builder addCategory(String categoryId) {
            this.categoryIds.add(categoryId);
            return this;
        }

        public Builder addCategories(List<String> categoryIds) {
            if (categoryIds != null) {
                this.categoryIds.addAll(categoryIds);
            }
            return this;
        }

        /**
         * Example: addCategory("7").cloud(true).build() gives categoryIds [7], operType 0 and
         * objType cloud; without an object type or without any id it throws a RuntimeException.
         */
        public CategoryAttentionRequest build() {
            if (TextUtils.isEmpty(objType)) {
                throw new RuntimeException("没有设定是什么操作！！！");
            }

            if (categoryIds.isEmpty()) {
                throw new RuntimeException("没有操作任何导航！！！");
            }
            return new CategoryAttentionRequest(this);
        }

        public Builder operation(boolean delete) {
            // delete true gives OPER_TYPE_DELETE (0); false gives OPER_TYPE_ADD (1), which is also
            // the default.
            operType = !delete ? OPER_TYPE_ADD : OPER_TYPE_DELETE;
            return this;
        }

        public Builder cagetory(boolean delete) {
            objType = OBJ_TYPE_CAGETORY;
            return operation(delete);
        }

        public Builder cloud(boolean delete) {
            objType = OBJ_TYPE_CLOUD;
            return operation(delete);
        }

        public Builder jinyun(boolean delete) {
            objType = OBJ_TYPE_JINYUN;
            return operation(delete);
        }
    }
}
