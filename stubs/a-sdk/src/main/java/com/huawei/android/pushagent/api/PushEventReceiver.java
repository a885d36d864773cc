// Stand-in for Huawei push (com.huawei.android.pushagent): the receiver apps extend.
package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
}
