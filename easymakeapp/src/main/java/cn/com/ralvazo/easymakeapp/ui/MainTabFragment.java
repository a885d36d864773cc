/*
 * Base for the fragments behind MainActivity's tabs: newInstance stores only the tab's id in the
 * arguments, and getPageItem and pageChildren look the UITab back up in MainTabsModel.
 */
package cn.com.ralvazo.easymakeapp.ui;

import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.maintab.UITab;

import java.util.List;

public abstract class MainTabFragment extends BaseFragment {
    protected static final String KEY_PAGE_ITEM = "pageItem";

    public static <RET extends MainTabFragment> RET newInstance(Class<RET> clazz, UITab pageItem) {
        // A null class yields null, which swapTab checks.
        if (clazz == null) return null;
        MainTabFragment f = BaseFragment.newInstance(clazz, pageItem.getName());
        f.getArguments().putString(KEY_PAGE_ITEM, pageItem.getId());
        return (RET) f;
    }

    protected UITab getPageItem() {
        return MainTabsModel.get().getTab(getArguments().getString(KEY_PAGE_ITEM));
    }

    protected List<UITab> pageChildren() {
        UITab item = getPageItem();
        return item == null ? null : item.getChildren();
    }

    public void refreshFragment() {
    }
}
