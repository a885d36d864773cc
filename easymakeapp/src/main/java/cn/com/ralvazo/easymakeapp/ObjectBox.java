package cn.com.ralvazo.easymakeapp;

import android.content.Context;

import cn.com.ralvazo.easymakeapp.ui.mine.item.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * 描述:数据存储
 */
public class ObjectBox {

    /**
     * Opened on first use: ObjectBox's native library is served for x64 Linux hosts only.
     */
    private static BoxStore boxStore;

    public static BoxStore get() {
        if (boxStore == null) {
            init(MyApp.instance);
        }
        return boxStore;
    }

    static void init(Context context) {
        boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
    }
}
