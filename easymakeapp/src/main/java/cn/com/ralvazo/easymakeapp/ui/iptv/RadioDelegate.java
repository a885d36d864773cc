/*
 * Lets a screen reach the player and step to the previous or next item.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import cn.com.ralvazo.easymakeapp.iptv.radio.RadioController;

public interface RadioDelegate {

    RadioController getPlayer();

    void goLast();

    void goNext();
}
