/*
 * Keeps a single static ObjectBox BoxStore for the process. init must run before get, or get
 * returns null.
 */
package cn.com.ralvazo.easymakeapp;

import android.content.Context;

import cn.com.ralvazo.easymakeapp.ui.mine.item.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * 描述:数据存储
 */
public class ObjectBox {

    private static BoxStore boxStore;

    public static BoxStore get() {
        return boxStore;
    }

    static void init(Context context) {
        // Passes the application context, so the store never holds on to a short-lived Activity
        // context.
        boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
    }
}
