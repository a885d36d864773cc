/*
 * The values a recorded API call or web load exposes for writing to a record file.
 */
package cn.com.ralvazo.easymakelibrary.record;

public interface IRecord {
    long startDate();
    String netWork();
    String ip();
    String method();
    String url();
    String body();
    int responseCode();
    long duration();
}
