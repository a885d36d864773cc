/*
 * Wraps a help list as a list item whose item() feeds TipsHolder.update, reports fixed view type
 * 1000, and has nothing to release.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;

public class TipsItem implements BaseHolder.ViewItem<HelpItem.HelpList> {
    private HelpItem.HelpList helpList;
    public TipsItem(HelpItem.HelpList helpList) {
        this.helpList = helpList;
    }
    @Override
    public HelpItem.HelpList item() {
        return helpList;
    }

    @Override
    public void release() {

    }

    @Override
    public int viewType() {
        return 1000;
    }
}
