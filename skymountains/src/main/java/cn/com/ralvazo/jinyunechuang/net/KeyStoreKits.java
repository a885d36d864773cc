/*
 * Builds a KeyStore from an Android raw resource: the resource is read fully into memory, then
 * loaded with the given store type and password. Checked failures are printed and turned into a
 * null result, so callers must check for null.
 */
package cn.com.ralvazo.jinyunechuang.net;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class KeyStoreKits {
    /**
     * TargetApi KITKAT fits the try-with-resources blocks below, which Android supports from API
     * 19.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static KeyStore getKeySotre(Context context, String type, int certificate, String psd) {

        try {
            try (InputStream inputStream = context.getResources().openRawResource(certificate);) {
                ByteArrayInputStream cerInputStream = inputStreamToByteArrayInputStream(inputStream);
                KeyStore keyStore = KeyStore.getInstance(type);
                // psd must be non-null: toCharArray would throw a NullPointerException that none
                // of the catch clauses handle.
                keyStore.load(cerInputStream, psd.toCharArray());
                return keyStore;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies the stream in 2048-byte chunks into memory. On an IOException it returns null, and
     * getKeySotre passes that null to load, which the KeyStore contract treats as a request for an
     * empty store.
     */
    private static ByteArrayInputStream inputStreamToByteArrayInputStream(InputStream inputStream) {
        ByteArrayInputStream byteArrayInputStream = null;
        byte buffer[] = new byte[2048];
        int per = 0;
        try (ByteArrayOutputStream output = new ByteArrayOutputStream();) {
            while ((per = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, per);
            }
            byte[] caByte = output.toByteArray();
            byteArrayInputStream = new ByteArrayInputStream(caByte);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayInputStream;
    }

}
