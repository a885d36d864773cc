/*
 * Delivers a main-page UITab to a callback, returning an ENCancelable handle.
 */
package cn.com.ralvazo.appmodel.maintab;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public interface IMainPageLoader {

    ENCancelable loadMainPage(Callback<UITab> callback);

}
