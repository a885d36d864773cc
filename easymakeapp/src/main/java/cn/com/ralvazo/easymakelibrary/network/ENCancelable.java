/*
 * Handle whose cancel stops or abandons a pending request.
 */
package cn.com.ralvazo.easymakelibrary.network;

public interface ENCancelable {
    void cancel();
}
