/*
 * Wraps the platform's X509 trust manager so that TLS chains are checked against either the
 * default system trust store or one certificate supplied as text. Both constructors build a
 * TrustManagerFactory and keep its first X509TrustManager as the delegate. They throw
 * RuntimeException if setup fails or no such manager is found. The check methods forward to that
 * delegate, log any CertificateException and rethrow it as an unchecked IllegalArgumentException.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MyTrustManager implements X509TrustManager {

    private static final String TAG = MyTrustManager.class.getSimpleName();
    X509TrustManager sunJSSEX509TrustManager;
    private PrivateKey mPrivateKey;
    private X509Certificate[] mX509Certificates;


    public MyTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory
                    = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CAs.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    sunJSSEX509TrustManager = (X509TrustManager) trustManager;
                    return;
                }
            }
        } catch (KeyStoreException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // This line is reached only when setup threw or no X509 manager was returned, so an
        // instance is never left without a delegate.
        throw new RuntimeException("Couldn't initialize");
    }

    public MyTrustManager(String certificate) {
        TrustManager[] trustManagers = null;
        try {
            CertificateFactory certificateFactory
                    = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty keystore, so the trust set holds at most
            // the one certificate added below.
            keyStore.load(null, null);
            // A null or empty string adds nothing; otherwise the text is converted with the
            // platform default charset, parsed as one X.509 certificate and stored under alias
            // "0".
            if (certificate != null && !certificate.equals("")) {
                keyStore.setCertificateEntry(
                        String.valueOf(0),
                        certificateFactory.generateCertificate(
                                new ByteArrayInputStream(certificate.getBytes())));
            }

            TrustManagerFactory trustManagerFactory
                    = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Couldn't initialize", e);
        }
        // trustManagers is non-null here because every failure above throws.
        for (int i = 0; i < trustManagers.length; i++) {
            TrustManager trustManager = trustManagers[i];
            if (trustManager instanceof X509TrustManager) {
                sunJSSEX509TrustManager = (X509TrustManager) trustManager;
                return;
            }
        }
        throw new RuntimeException("Couldn't initialize");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        if (sunJSSEX509TrustManager == null) {
            throw new IllegalStateException("Trust manager not initialized");
        }
        try {
            sunJSSEX509TrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            // The overrides drop the checked CertificateException from their signatures, so a
            // rejection is rethrown unchecked and callers see IllegalArgumentException instead.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        if (sunJSSEX509TrustManager == null) {
            throw new IllegalStateException("Trust manager not initialized");
        }
        try {
            sunJSSEX509TrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns the delegate's accepted issuers, or an empty array when there is no delegate or
        // the delegate throws.
        X509Certificate[] x509Certificates;
        try {
            if (sunJSSEX509TrustManager != null) {
                x509Certificates = sunJSSEX509TrustManager.getAcceptedIssuers();
                return x509Certificates;
            }
        } catch (Exception e) {
            x509Certificates = new X509Certificate[0];
        }
        x509Certificates = new X509Certificate[0];
        return x509Certificates;
    }

}
