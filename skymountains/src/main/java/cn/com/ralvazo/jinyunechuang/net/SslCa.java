/*
 * Builds an OkHttp client that trusts only the certificates in one given KeyStore. It is derived
 * from HttpHandler.CLIENT through newBuilder, so the connection pool and the other settings carry
 * over and only the TLS trust changes.
 */
package cn.com.ralvazo.jinyunechuang.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 某个 host 信任的证书（如 KeyStoreKits 读出的 KeyStore），由 HttpKits.putSsl 登记
 */
public class SslCa {

    /** 只信任该证书的客户端，与 HttpHandler.CLIENT 共用连接池 */
    final OkHttpClient client;

    public SslCa(KeyStore keyStore) throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The factory's first trust manager is taken and cast to X509TrustManager, which OkHttp
        // needs next to the socket factory.
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom means
        // the platform default is used.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        client = HttpHandler.CLIENT.newBuilder().sslSocketFactory(sslContext.getSocketFactory(), trustManager).build();
    }
}
