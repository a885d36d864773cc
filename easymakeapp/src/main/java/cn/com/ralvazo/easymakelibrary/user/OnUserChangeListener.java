/*
 * Listener with one callback for a switched user and one for a refreshed user.
 */
package cn.com.ralvazo.easymakelibrary.user;

public interface OnUserChangeListener {

    void onChangeUser(User user);

    void onUserRefresh(User dinUser);
}
