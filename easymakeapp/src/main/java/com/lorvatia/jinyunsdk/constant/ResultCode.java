package com.lorvatia.jinyunsdk.constant;

/**
 * Result codes handed to RequestResultListener; SUCCESS is also the server's "code" for success.
 */
public class ResultCode {
    public static final int SUCCESS = 200;
    public static final int FAILED = -1;
}
