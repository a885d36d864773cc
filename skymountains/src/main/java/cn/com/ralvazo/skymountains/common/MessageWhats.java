/*
 * Integer message codes, each with a different top hex digit, which MASK covers.
 */
package cn.com.ralvazo.skymountains.common;

public class MessageWhats {
    static final int MASK = 0xf000;
    public static final int REQUEST_NETWORK_NOT_CONNECT = 0x1001;
    public static final int SHOW_MESSAGE = 0x2001;
    public static final int REQUEST_LOGIN = 0x3001;
}
