/*
 * Contract for the home-screen centre button: its icon, its click action, popup loading and
 * hiding, and teardown.
 */
package cn.com.ralvazo.easymakeapp.app;

import android.view.View;

public interface IHomeCenter {

	//获取按钮icon
	int getLogoRes();

	void click(View view);

	void loadPopup();

	void noShowPopup();

	void destroy();
}
