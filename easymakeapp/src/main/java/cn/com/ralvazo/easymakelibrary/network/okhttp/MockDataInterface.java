/*
 * Mock provider contract: return a response to answer the request, or null to pass it on.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface MockDataInterface {
    Response interceptRequestWhenDebug(Interceptor.Chain chain);
}
