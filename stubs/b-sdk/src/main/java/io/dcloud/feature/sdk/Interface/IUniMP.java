// Stand-in for uni-app mini-programs (io.dcloud UniMP SDK): a mini-program that was opened.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    String getAppid();

    boolean isRuning();

    boolean closeUniMP();
}
