package cn.com.ralvazo.easymakeapp;

import java.time.Duration;
import org.junit.Test;

public class ZzGovProbeTest extends JobsBase {
    static { System.setProperty("javax.net.debug", "ssl:handshake"); }
    
    @Test
    public void probe() throws Exception {
        start();
        if (java.security.Security.getProvider("Conscrypt") == null) java.security.Security.insertProviderAt(org.conscrypt.Conscrypt.newProvider(), 1);
        new Thread(() -> {
            try { Thread.sleep(2500); } catch (InterruptedException e) { }
            for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                if (e.getKey().getName().contains("a2-backend") || e.getKey().getName().contains("HTTP-Dispatcher")) {
                    System.out.println("THREAD " + e.getKey().getName());
                    for (StackTraceElement st : e.getValue()) System.out.println("   " + st);
                }
            }
        }).start();
        try {
            System.out.println("PROV " + javax.net.ssl.SSLContext.getInstance("TLS").getProvider() + java.util.Arrays.toString(java.security.Security.getProviders()));
            okhttp3.OkHttpClient c = new okhttp3.OkHttpClient.Builder().readTimeout(4, java.util.concurrent.TimeUnit.SECONDS).sslSocketFactory(cn.com.ralvazo.easymakelibrary.network.okhttp.MNTSSLSocketFactory.getSSLSocketFactory(), new cn.com.ralvazo.easymakelibrary.network.okhttp.MyTrustManager()).build();
            okhttp3.Response r = c.newCall(new okhttp3.Request.Builder().url("https://gov-report.example/gov_open/imgcode").build()).execute();
            System.out.println("RESPJ " + r.code());
        } catch (Throwable e) { System.out.println("EJ " + e); }
    }
}
