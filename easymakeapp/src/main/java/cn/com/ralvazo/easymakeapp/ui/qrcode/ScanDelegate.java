/*
 * The default delegate accepts every scan without acting on it and has nothing to release.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.app.Activity;

public class ScanDelegate {

    public boolean decode(Activity activity, String code){
        return true;
    }

    public void destroy(){

    }
}
