/*
 * Plain holder for account fields that UserLoader builds from JSON text; UserCenter reads the
 * token, login seed and phone from it.
 */
package cn.com.ralvazo.easymakelibrary.user;

import android.support.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class, which matters because UserLoader
 * creates it from a class literal rather than by calling a constructor.
 */
@Keep
public class User {

    public String userId;
    public String email;
    public String name;
    public String icon;
    public String phone;
    public String score;
    public String scoreLevel;
    public String allowMakeTask;
    public String seed;
    public String token;

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getScore() {
        return score;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return scoreLevel;
    }

    public String getAllowMakeTask() {
        return allowMakeTask;
    }

    public String getSeed() {
        return seed;
    }

    public String getApiToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the same seed field as getSeed.
     */
    public String getLoginSeed() {
        return seed;
    }

    /**
     * Only type 0 is stored, as the email address.
     */
    public void setThird(int seedType, String seed) {
        // The parameter shadows the seed field, so the stored seed never changes here; any other
        // type leaves the user unchanged.
        if (seedType == 0) {
            email = seed;
        }
    }
}
