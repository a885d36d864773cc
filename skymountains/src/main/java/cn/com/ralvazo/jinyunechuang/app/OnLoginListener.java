/*
 * Callback passed to checkLogin and run once the user is logged in.
 */
package cn.com.ralvazo.jinyunechuang.app;

public interface OnLoginListener {

    void onLogin();

}
