/*
 * Told which request was cancelled when BasicRequest.cancel runs, after the backend call is
 * cancelled.
 */
package cn.com.ralvazo.easymakelibrary.network;

public interface OnCancelCallback {
    void onCancel(ENCancelable request);
}
