// Stand-in for uni-app mini-programs (io.dcloud UniMP SDK): the host app's answer to a mini-program's event.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
