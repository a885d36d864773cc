/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 uppercase hex
 * characters.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Coder {

    /**
     * UTF-8 字节的 md5，32 位大写十六进制
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02X pads to two digits and prints a negative byte as unsigned, so -1 becomes
                // FF.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java runtime must support MD5 and UTF-8, so this is only reached on a broken
            // platform.
            throw new RuntimeException(e);
        }
    }
}
