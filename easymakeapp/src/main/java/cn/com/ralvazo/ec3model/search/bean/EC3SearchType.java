/*
 * Read-through adapter that exposes a library TypeItem as a UISearchType. Each getter asks the
 * wrapped item on every call, so the item passed to the constructor must not be null.
 */
package cn.com.ralvazo.ec3model.search.bean;

import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;

public class EC3SearchType  implements UISearchType{

    public EC3SearchType(TypeItem typeItem) {
        this.typeItem=typeItem;
    }

    TypeItem typeItem;

    @Override
    public String getId() {
        return typeItem.getId();
    }

    @Override
    public String getName() {
        return typeItem.getName();
    }

    @Override
    public String getType() {
        return typeItem.getType();
    }
}
