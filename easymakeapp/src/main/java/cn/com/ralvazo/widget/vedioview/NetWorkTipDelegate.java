/*
 * Checks for no network, prompts on non-Wi-Fi with continue and cancel listeners, reports errors.
 */
package cn.com.ralvazo.widget.vedioview;

import android.view.View;

/**
 * 网络提示框的内容
 */
public interface NetWorkTipDelegate {

    boolean checkNotNetwork();

    void showNoWifi(View.OnClickListener onContinueClick, View.OnClickListener onCancelClick);

    void onError();
}
