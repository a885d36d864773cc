/*
 * Pages a list by the id of its last loaded item, and leaves the actual query to the subclass's
 * request.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import cn.com.ralvazo.appmodel.news.bean.UINewsBase;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 以最后一条的 id 分页，第一页 lastId 为 null
 */
public abstract class LastIdListLoader<T extends UINewsBase> extends ListLoader<T> {

    public LastIdListLoader(BaseActivity activity) {
        super(activity);
    }

    public abstract ENCancelable request(String lastId, int pageSize, Callback callback);

    @Override
    protected ENCancelable requestPage(boolean first, Callback<List<T>> callback) {
        // A refresh or an empty list asks from the start with a null id. Otherwise, with items a,
        // b and c loaded, the next page asks for what follows c's id.
        String lastId = first || list.isEmpty() ? null : list.get(list.size() - 1).getId();
        return request(lastId, PAGE_SIZE, callback);
    }
}
