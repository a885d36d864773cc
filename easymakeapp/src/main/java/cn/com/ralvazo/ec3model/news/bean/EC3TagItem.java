package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakelibrary.bean.news.TagItem;

/**
 * Adapter from a tag search result to UITag. The state starts as the server sent it.
 */
public class EC3TagItem implements UITag {

    TagItem item;
    int state;

    public EC3TagItem(TagItem item) {
        this.item = item;
        this.state = item.getState();
    }

    @Override
    public String getId() {
        return item.getItemId();
    }

    @Override
    public String getName() {
        return item.getItemName();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void changeState(int state) {
        this.state = state;
    }
}
