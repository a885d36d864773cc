/*
 * Holds a callback for new and old suggestion cells, plus a public lastId. loadNew's body is
 * empty, so calling it invokes neither callback method.
 */
package cn.com.ralvazo.easymakeapp.model.news;

import cn.com.ralvazo.easymakeapp.ui.news.Cell;

import java.util.List;

public class SugestNewsLoader {

    public interface LoadSugestCallback{
        void onLoadNew(List<Cell> list);
        void onLoadOld(List<Cell> list);
    }
    LoadSugestCallback callback;
    public String lastId;

    public SugestNewsLoader(LoadSugestCallback callback) {
        this.callback = callback;
    }

    public void loadNew(){

    }
}
