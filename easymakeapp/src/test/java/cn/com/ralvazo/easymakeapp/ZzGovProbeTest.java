package cn.com.ralvazo.easymakeapp;

import java.time.Duration;
import org.junit.Test;

public class ZzGovProbeTest extends JobsBase {
    @Test
    public void probe() throws Exception {
        start();
        try {
            okhttp3.OkHttpClient c = new okhttp3.OkHttpClient.Builder().sslSocketFactory(cn.com.ralvazo.easymakelibrary.network.okhttp.MNTSSLSocketFactory.getSSLSocketFactory(), new cn.com.ralvazo.easymakelibrary.network.okhttp.MyTrustManager()).build();
            okhttp3.Response r = c.newCall(new okhttp3.Request.Builder().url("https://gov-report.example/gov_open/imgcode").build()).execute();
            System.out.println("RESP " + r.code() + " " + r.headers());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            okhttp3.OkHttpClient c = new okhttp3.OkHttpClient.Builder().connectionSpecs(java.util.Collections.singletonList(new okhttp3.ConnectionSpec.Builder(okhttp3.ConnectionSpec.MODERN_TLS).tlsVersions(okhttp3.TlsVersion.TLS_1_2).build())).sslSocketFactory(cn.com.ralvazo.easymakelibrary.network.okhttp.MNTSSLSocketFactory.getSSLSocketFactory(), new cn.com.ralvazo.easymakelibrary.network.okhttp.MyTrustManager()).build();
            okhttp3.Response r = c.newCall(new okhttp3.Request.Builder().url("https://gov-report.example/gov_open/imgcode").build()).execute();
            System.out.println("RESP12 " + r.code() + " " + r.headers());
        } catch (Throwable t) { System.out.println("E12 " + t); }
        try {
            java.net.HttpURLConnection u = (java.net.HttpURLConnection) new java.net.URL("https://gov-report.example/gov_open/imgcode").openConnection();
            System.out.println("RESPJ " + u.getResponseCode() + " " + javax.net.ssl.SSLContext.getDefault().getProvider());
        } catch (Throwable t) { System.out.println("EJ " + t); }
        System.out.println("CODES " + stubs.backend.A2Gov.imgCodes);
    }
}
