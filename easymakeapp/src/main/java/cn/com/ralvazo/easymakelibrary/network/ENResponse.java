/*
 * Status code, headers and body of a finished HTTP exchange.
 */
package cn.com.ralvazo.easymakelibrary.network;

public interface ENResponse {

    ENResponseBody body();

    int code();

    ENHeaders headers();

}
