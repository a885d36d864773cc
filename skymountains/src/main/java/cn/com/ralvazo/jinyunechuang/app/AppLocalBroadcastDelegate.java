/*
 * Callback that a local broadcast receiver hands each received action and its intent to.
 */
package cn.com.ralvazo.jinyunechuang.app;

import android.content.Context;
import android.content.Intent;

/**
 * 接收应用内本地广播
 */
public interface AppLocalBroadcastDelegate {
    void handleReceiver(Context context, String action, Intent intent);
}
