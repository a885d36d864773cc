/*
 * Pages a list by page number, and derives the next number from how many rows are loaded.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 按页码分页，页码从 1 开始
 */
public abstract class PageNoListLoader<T> extends ListLoader<T> {

    public PageNoListLoader(BaseActivity activity) {
        super(activity);
    }

    public abstract ENCancelable request(int pageNo, int pageSize, Callback callback);

    @Override
    protected ENCancelable requestPage(boolean first, Callback<List<T>> callback) {
        // Integer division rounds down: with a PAGE_SIZE of 20, 40 rows ask for page 3, and so do
        // 45.
        return request(first ? 1 : list.size() / PAGE_SIZE + 1, PAGE_SIZE, callback);
    }
}
