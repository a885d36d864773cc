/*
 * Mutable user record with string fields for identity, contact details and linked third-party
 * accounts, plus a token and a new-user flag. Every field except token and newUser has both a
 * getter and a setter; those two can only be read.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

/**
 * 用户信息，登录、注册等接口的 result
 */
public class UserInfo {

    String userId;
    String userName;
    String nickname;
    String email;
    /**
     * Kept as a plain string; this class does no date parsing.
     */
    String initDate;
    String token;
    /**
     * Defaults to false when never assigned, and there is no setter to change it.
     */
    boolean newUser;
    String phoneNum;
    /** "true" 表示手机号已验证绑定 */
    String isCheckPhone;
    /**
     * Each linked account pairs an identifier with a display name: weixin with weixinName, weibo
     * with weiboName, qq with qqName.
     */
    String weixin;
    String weixinName;
    String weibo;
    String weiboName;
    String qq;
    String qqName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    /**
     * Read-only here, so the token cannot be replaced through this class.
     */
    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Returns the raw string, not a boolean, so callers must compare it as text; a null value is
     * passed through unchanged.
     */
    public String getIsCheckPhone() {
        return isCheckPhone;
    }

    public void setIsCheckPhone(String isCheckPhone) {
        this.isCheckPhone = isCheckPhone;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeiboName() {
        return weiboName;
    }

    public void setWeiboName(String weiboName) {
        this.weiboName = weiboName;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQqName() {
        return qqName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }
}
