/*
 * Read-only holder for an app release's name, version, download link and update description; it
 * has no setters or constructor arguments, so its fields are set only from within the package or
 * by reflection.
 */
package cn.com.ralvazo.easymakelibrary.bean;

public class AppVersion {

    String updateDescription;
    String downloadUrl;
    String appVersion;
    String appName;

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

}
