package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakelibrary.bean.news.Tag;

/**
 * Adapter from a library Tag to UITag; the state is kept here only.
 */
public class EC3Tag implements UITag {

    Tag tag;
    int state;

    public EC3Tag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public String getId() {
        return tag.getId();
    }

    @Override
    public String getName() {
        return tag.getName();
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
