/*
 * Wraps a news list with an optional list order. The constructor adds the elements to a new
 * ArrayList, so later changes to the caller's list do not show here.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.ArrayList;
import java.util.List;

public class NewsList {
    List<News> list;
    String listOrder;

    /**
     * 使用list初始化
     *
     * @param listOrder
     * @param list      会拷贝一份
     */
    public NewsList(String listOrder, List<News> list) {
        this.listOrder = listOrder;
        this.list = new ArrayList<>();
        if(list!=null) {
            this.list.addAll(list);
        }
    }

    public NewsList(List<News> list) {
        // Delegates with a null listOrder.
        this(null,list);
    }

    /**
     * 获取新闻列表
     */
    public List<News> getList() {
        return list;
    }

    public String getListOrder() {
        return listOrder;
    }
}
