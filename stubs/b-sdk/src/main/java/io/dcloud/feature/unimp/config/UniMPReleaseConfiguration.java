// Stand-in for uni-app mini-programs (io.dcloud UniMP SDK): which package file to unpack.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
}
