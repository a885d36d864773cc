/*
 * Description of one HTTP call that the backend reads: target, fields, headers, files, method and
 * charset, plus cancel and release.
 */
package cn.com.ralvazo.easymakelibrary.network;

import java.util.Map;

public interface ENRequest extends ENCancelable {
    String host();
    String path();
    Map<String, String> params();
    Map<String, String> headers();
    Map<String, String> files();
    int method();
    String charset();
    void release();
}
