// Stand-in for uni-app mini-programs (io.dcloud UniMP SDK): result of unpacking a package; code 1 means done.
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object data);
}
