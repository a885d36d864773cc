/*
 * Copies a channel list into its own ArrayList, with null giving an empty list; getList returns
 * that internal list.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.ArrayList;
import java.util.List;

public class CategoryList {
    List<Category> list = new ArrayList<>();

    public CategoryList(List<Category> list) {
        if (list != null) this.list.addAll(list);
    }

    public List<Category> getList() {
        return list;
    }
}
