/*
 * Registry of delegates that can answer a request instead of the network. asyncRequest asks each
 * delegate in order of registration and returns the first non-null cancelable, or null when none
 * handles the request.
 */
package cn.com.ralvazo.easymakelibrary.network;

import java.util.ArrayList;
import java.util.List;

public class TestData {

    /**
     * Static and shared by the whole process; delegates are never removed.
     */
    static List<TestDataDelegate> delegates = new ArrayList<>();

    public static void addTest(TestDataDelegate delegate) {
        TestData.delegates.add(delegate);
    }

    public interface TestDataDelegate {
        ENCancelable asyncRequest(BasicRequest request, ENCallback callback);
    }

    static ENCancelable asyncRequest(BasicRequest request, ENCallback callback) {
        for (TestDataDelegate delegate : delegates) {
            ENCancelable cancelable = delegate.asyncRequest(request, callback);
            if (cancelable != null) return cancelable;
        }
        return null;
    }
}
