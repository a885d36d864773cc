/*
 * Supplies OSS upload credentials by asking the app's own access-key request for a fresh token
 * each time the OSS client needs one.
 */
package cn.com.ralvazo.appmodel.publish;

import cn.com.ralvazo.easymakelibrary.bean.OSSAccess;
import cn.com.ralvazo.easymakelibrary.protocol.news.GetAccessKeyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.GetAccessKeyResult;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

public class MyOSSAuthProvider extends OSSAuthCredentialsProvider {
    public MyOSSAuthProvider() {
        // No auth-server URL is given here. The override below is what produces the tokens.
        super(null);
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // Blocks the thread on which the OSS client asks for credentials. Failures thrown by this
        // call are outside the try and propagate unwrapped.
        GetAccessKeyResult.GetAccessKeyResponse result = new GetAccessKeyRequest().request();
        try {
            OSSAccess data = result.getData();
            // Any failure while reading the response, including a null result or null data, is
            // rethrown as a ClientException.
            return new OSSFederationToken(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken(), data.getExpiration());
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }
}
