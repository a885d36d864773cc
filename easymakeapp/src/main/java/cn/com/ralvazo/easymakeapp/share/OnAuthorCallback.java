/*
 * Receives a platform login's outcome: success with a user id, error, or cancel.
 */
package cn.com.ralvazo.easymakeapp.share;

public interface OnAuthorCallback {

    void onAuthorSucces(int type, String userId);

    void onAuthorError(int type);

    void onAuthorCancel(int type);
}
