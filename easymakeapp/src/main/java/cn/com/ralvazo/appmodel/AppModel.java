/*
 * Static access point for the model layer. The factory given to setLoaderFactory must be set
 * before getSerializer is called or any model asks for loaders; init prepares the user model
 * first, then common configuration.
 */
package cn.com.ralvazo.appmodel;

import android.content.Context;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.user.UserModel;

public class AppModel {
    static ILoaderFactory loaderFactory;
    public static ILoaderFactory getLoaderFactory() {
        return loaderFactory;
    }
    /**
     * Makes a new serializer on each call and throws NullPointerException if no factory has been
     * set.
     */
    public static ISerializer getSerializer() {
        return getLoaderFactory().createSerializer();
    }
    public static void init(Context context) {
        UserModel.get().init(context);
        CommonModel.get().initConfig(context);
    }
    public static void setLoaderFactory(ILoaderFactory loaderFactory) {
        AppModel.loaderFactory = loaderFactory;
    }
}
