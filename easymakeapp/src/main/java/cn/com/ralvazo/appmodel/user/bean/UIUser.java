/*
 * Read-only contract for a user's profile as the UI reads it; every value it exposes, score
 * included, is a String.
 */
package cn.com.ralvazo.appmodel.user.bean;

public interface UIUser {
    String getNickname();

    String getEMail();

    /**
     * 头像地址
     */
    String getAvatar();

    String getPhone();

    /**
     * 微信 openId
     */
    String getWechat();

    /**
     * qq openId
     */
    String getQQ();

    /**
     * 新浪 openId
     */
    String getSinaWb();

    String getScore();
}
