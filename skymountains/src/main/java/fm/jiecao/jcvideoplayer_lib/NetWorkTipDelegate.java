/*
 * Declares a boolean network check and a no-Wi-Fi prompt taking continue and cancel listeners.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.view.View;

public interface NetWorkTipDelegate {
    boolean checkNotNetwork();

    void showNoWifi(View.OnClickListener continueListener, View.OnClickListener cancelListener);
}
