/*
 * One category of collected or searched items: an id, a display name and a type string.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

/**
 * 收藏/搜索结果的分类
 */
public class TypeItem {
    String id;
    String name;
    String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
