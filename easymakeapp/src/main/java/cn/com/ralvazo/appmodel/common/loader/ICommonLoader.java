/*
 * Declares a loader: requestConfig and loadLauncherItem return an ENCancelable handle, initConfig
 * takes a Context, and getConfig returns a String for a key directly.
 */
package cn.com.ralvazo.appmodel.common.loader;

import android.content.Context;

import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public interface ICommonLoader {

    ENCancelable requestConfig(Context context, List<String> keys);

    ENCancelable loadLauncherItem(Callback<UILauncherItem> callback);

    void initConfig(Context context);

    String getConfig(String key);

}
