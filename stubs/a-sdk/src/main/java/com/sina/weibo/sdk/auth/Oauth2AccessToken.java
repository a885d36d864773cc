// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the token a sign-in gives, of which the app reads the account id.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String uid;

    public Oauth2AccessToken(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
