/*
 * Builds a TLS socket factory that checks servers only through MyTrustManager. Each call creates a
 * fresh SSLContext.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * TLS socket factory whose server checks go through MyTrustManager.
 */
public class MNTSSLSocketFactory {

    public static SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        try {
            // The null key managers mean no client certificate is offered. The SecureRandom seeds
            // the handshake.
            sslContext.init(null, new TrustManager[]{new MyTrustManager()}, new SecureRandom());
        } catch (KeyManagementException e) {
            // The key error is wrapped so callers handle a single checked exception type.
            throw new NoSuchAlgorithmException(e);
        }
        return sslContext.getSocketFactory();
    }
}
