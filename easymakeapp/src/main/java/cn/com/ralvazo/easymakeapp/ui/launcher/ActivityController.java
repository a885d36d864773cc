/*
 * Lifecycle callbacks a launcher activity forwards to whichever controller it holds.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.os.Bundle;

public interface ActivityController {

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

}
