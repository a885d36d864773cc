/*
 * Builds a tab tree from server categories in two stages: the top-level categories under id "0",
 * then, for tabs typed tabPolitics or tabMedia, a second request for their children. loadCount
 * counts outstanding requests; each is counted before it is sent and end() uncounts it when its
 * reply arrives. When the count reaches zero the stored callback fires once, with the root tab if
 * no request failed and null otherwise. cancel stops every request still held.
 */
package cn.com.ralvazo.ec3model.channel.laoder;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.bean.news.CategoryList;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MainTabLoader implements ENCancelable {
    /**
     * Kept so cancel can stop every request this loader started.
     */
    List<ENCancelable> requests = new ArrayList<>();
    int loadCount;
    int errorCount;
    UITab root;
    Callback<UITab> callback;

    @Override
    public void cancel() {
        for (ENCancelable c : requests) {
            c.cancel();
        }
        requests.clear();
    }

    /**
     * Copies id, name and display type, then recurses so the whole child tree is converted.
     */
    UITab createTab(Category c) {
        UITab tab = new UITab();
        tab.setId(c.getId());
        tab.setName(c.getName());
        tab.setType(c.getDisplayType());
        List<Category> children = c.getChildren();
        if (children != null) {
            for (Category child : children) {
                tab.addChild(createTab(child));
            }
        }
        return tab;
    }

    void end() {
        LogUtils.d("mylog", "loadCount " + loadCount);
        loadCount--;
        // The root reply counts its child requests before its own end(), so the count cannot drop
        // to zero early. E.g. two special tabs: 1 → 3 → 2, then each child reply lowers it,
        // reaching 0 after the last.
        if (loadCount == 0) {
            // The error argument is always null; failure is signalled only by a null tab.
            callback.onComplete(errorCount == 0 ? root : null, null);
        }
    }

    /**
     * Counters and the callback live on the instance and are not reset here, so repeated calls on
     * one instance share them.
     */
    public void loadMainTypes(final Callback<UITab> callback) {
        this.callback = callback;
        loadCount++;
        requests.add(EMNews.loadCategoryChildren("0", 1, new Callback<CategoryList>() {
            @Override
            public void onComplete(CategoryList categoryList, IError error) {
                if (error != null || categoryList == null) {
                    errorCount++;
                } else {
                    root = new UITab();
                    List<Category> categories = categoryList.getList();
                    if (categories != null) {
                        for (Category category : categories) {
                            UITab tab = createTab(category);
                            root.addChild(tab);
                            loadTabChildren(tab);
                        }
                    }
                }
                end();
            }
        }));
    }

    // only politics and media tabs load their children separately
    void loadTabChildren(final UITab parent) {
        String category;
        int posId;
        if (TextUtils.equals("tabPolitics", parent.getType())) {
            loadCount++;
            // The position id sent differs by tab type: 2 for tabPolitics, 1 for tabMedia.
            posId = 2;
            category = parent.getId();
        } else if (TextUtils.equals("tabMedia", parent.getType())) {
            loadCount++;
            posId = 1;
            category = parent.getId();
        } else {
            return;
        }
        requests.add(EMNews.loadCategoryChildren(category, posId, new Callback<CategoryList>() {
            @Override
            public void onComplete(CategoryList categoryList, IError error) {
                if (error != null || categoryList == null) {
                    errorCount++;
                } else {
                    List<Category> children = categoryList.getList();
                    if (children != null) {
                        for (Category c : children) {
                            UITab child = createTab(c);
                            // The parent is already attached under root, so the tree fills in
                            // place and needs no merge step.
                            parent.addChild(child);
                        }
                    }
                }
                end();
            }
        }));
    }

}
