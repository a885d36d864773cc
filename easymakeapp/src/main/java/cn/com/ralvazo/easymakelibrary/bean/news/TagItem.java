package cn.com.ralvazo.easymakelibrary.bean.news;

/**
 * 自动补全的一项. For tags, state is the user's relation: 0 不感兴趣, 1 感兴趣, 2 无.
 */
public class TagItem {
    String itemId;
    String itemName;
    int state;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getState() {
        return state;
    }
}
