/*
 * Carries a list of TypeItem objects. The nested response returns the result object, and its
 * getList reaches into that result's data field.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class TypeItemList extends BaseResult {

    List<TypeItem> data;

    public static class TypeItemListResponse extends BaseResponse<TypeItemList> {

        TypeItemList result;

        public List<TypeItem> getList() {
            // Returns null when the result is absent; a result whose data is missing also yields
            // null.
            return result == null ? null : result.data;
        }

        @Override
        public TypeItemList getResult() {
            return result;
        }
    }
}
