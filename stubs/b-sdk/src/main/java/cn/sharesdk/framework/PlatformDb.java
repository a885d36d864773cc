// Stand-in for ShareSDK (cn.sharesdk): the signed-in account of one platform, kept for the run.
package cn.sharesdk.framework;

import java.util.UUID;

public class PlatformDb {
    private final String platformName;
    private String userId;
    private String token;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    /**
     * The account id is made once and kept, so signing in again gives the same account; each
     * sign-in issues a new token.
     */
    void login() {
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }
        token = UUID.randomUUID().toString();
    }

    void removeAccount() {
        token = null;
    }

    boolean isValid() {
        return token != null;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userId == null ? null : platformName + "用户" + userId.substring(0, 6);
    }

    /**
     * The local account states no gender.
     */
    public String getUserGender() {
        return null;
    }

    /**
     * The local account has no avatar.
     */
    public String getUserIcon() {
        return "";
    }
}
