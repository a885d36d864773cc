/*
 * News adapter that supplies the normal news item layout to BaseNewsAdapter. Its reloadList does
 * nothing.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import cn.com.ralvazo.easymakeapp.R;

public class NewsAdapter extends BaseNewsAdapter implements IListRefresh
{
    @Override
    protected int newsLayoutId() {
        return R.layout.list_item_news_normal;
    }

    @Override
    public void reloadList()
    {

    }
}
