/*
 * Receives a share's outcome for a platform type: success, error or cancel.
 */
package cn.com.ralvazo.easymakeapp.share;

public interface OnShareCallback {

    void onShareSuccess(int type);

    void onShareError(int type);

    void onShareCancel(int type);
}
