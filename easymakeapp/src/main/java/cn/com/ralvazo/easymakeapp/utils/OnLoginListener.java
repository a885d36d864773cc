/*
 * Single-method callback; onLogin takes no arguments and returns nothing.
 */
package cn.com.ralvazo.easymakeapp.utils;

public interface OnLoginListener {

   void onLogin();
}
