/*
 * Holds the host shared by the complaint submission and the verification image download.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ffjz;

public class Consts {
    static final String HOST = "https://gov-report.example";
}
