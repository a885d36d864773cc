/*
 * Adapts a library User to the app's UIUser interface by holding the wrapped object and forwarding
 * each getter to it, with the avatar taken from the icon and the nickname from the name.
 */
package cn.com.ralvazo.ec3model.user.bean;

import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakelibrary.user.User;

public class EC3User implements UIUser {
    User user;

    public EC3User(User user) {
        this.user = user;
    }

    @Override
    public String getAvatar() {
        return user.getIcon();
    }

    @Override
    public String getEMail() {
        return user.getEmail();
    }

    @Override
    public String getNickname() {
        return user.getName();
    }

    @Override
    public String getPhone() {
        return user.getPhone();
    }

    /**
     * getQQ, getSinaWb and getWechat always return null instead of reading the wrapped user.
     */
    @Override
    public String getQQ() {
        return null;
    }

    @Override
    public String getScore() {
        return user.getScore();
    }

    @Override
    public String getSinaWb() {
        return null;
    }

    @Override
    public String getWechat() {
        return null;
    }
}
