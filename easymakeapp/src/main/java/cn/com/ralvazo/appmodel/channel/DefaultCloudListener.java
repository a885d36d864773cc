/*
 * Receives the current default cloud channel; reloadDefaultCloud passes null.
 */
package cn.com.ralvazo.appmodel.channel;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;

public interface DefaultCloudListener {
    void onDefaultCouldChange(UIChannel defaultChannel);
}
