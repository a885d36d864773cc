/*
 * Pair of callbacks through which the backend reports a failed exchange or a received response.
 */
package cn.com.ralvazo.easymakelibrary.network;

public interface ENCallback {

    void onFailure(ENRequest request, Exception e);

    void onResponse(ENRequest request, ENResponse response);
}
