/*
 * Network-type error carrying one of the codes below and the exception that caused it; its message
 * is always null.
 */
package cn.com.ralvazo.easymakelibrary.network;

import cn.com.ralvazo.easymakelibrary.IError;

public class NetWorkError implements IError {
    public static final int ERROR_CODE_NOT_NETWORK = 1;
    public static final int ERROR_CODE_TIMEOUT = 2;
    public static final int ERROR_CODE_IO = 3;

    int code;
    Throwable ex;

    public NetWorkError(int errorCode, Throwable ex) {
        this.code = errorCode;
        this.ex = ex;
    }

    @Override
    public int errorType() {
        return TYPE_NETWORK;
    }

    @Override
    public int errorCode() {
        return this.code;
    }

    @Override
    public String errorMessage() {
        return null;
    }

    @Override
    public Throwable throwable() {
        return ex;
    }

    /**
     * Shared no-network instance with no cause attached.
     */
    public static final NetWorkError NOT_NETWORK = new NetWorkError(ERROR_CODE_NOT_NETWORK, null);
}
