/*
 * Lets registered mock providers answer an OkHttp request before it reaches the network. The
 * providers are kept in one static list that every interceptor instance shares. intercept asks
 * them in registration order and returns the first non-null response; if none answers, the request
 * proceeds down the chain.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MockDataApiInterceptor implements Interceptor {
    static List<MockDataInterface> mockDataInterfaces;

    public static void addMockData(MockDataInterface mockData){
        if(null == mockDataInterfaces) {
            mockDataInterfaces = new ArrayList<>();
        }
        if(!mockDataInterfaces.contains(mockData)) {
            mockDataInterfaces.add(mockData);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        if(null != mockDataInterfaces){
            for(MockDataInterface mockData : mockDataInterfaces) {
                Response response = mockData.interceptRequestWhenDebug(chain);
                if(null != response) {
                    return response;
                }
            }
        }

        return chain.proceed(chain.request());
    }
}
