/*
 * Holds a list of per-type entries as the result, each with a type id, a type name and a count.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import java.util.List;

/**
 * 新闻列表应答
 */
public class CollectionNewsListBean extends BaseBean {
    List<UserCollectionJsonBean > result;

    public List<UserCollectionJsonBean> getResult() {
        return result;
    }

    /**
     * Non-static inner class, so creating one directly in Java needs an enclosing
     * CollectionNewsListBean; count is kept as a String, not a number.
     */
    public class UserCollectionJsonBean {
        int typeId;
        String typeName;
        String count;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCount() {
            return count;
        }
    }

}
