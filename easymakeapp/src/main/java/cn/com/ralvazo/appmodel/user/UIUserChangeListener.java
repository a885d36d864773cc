package cn.com.ralvazo.appmodel.user;

import cn.com.ralvazo.appmodel.user.bean.UIUser;

/**
 * 用户的状态变化的监听接口
 */
public interface UIUserChangeListener {

    /**
     * 用户的状态发生变化
     * @param iuser
     */
    void onUserChange(UIUser iuser);

    /**
     * 用户的状态刷新
     * @param iuser
     */
    void onUserRefresh(UIUser iuser);
}
