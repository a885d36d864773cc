package cn.com.ralvazo.easymakelibrary;

public interface IError {

    static final int TYPE_NETWORK = 1;
    static final int TYPE_SERVICE = 2;
    static final int TYPE_RESULT = 3;
    /**
     * TYPE_LOC shares 3 with TYPE_RESULT, so errorType alone cannot tell them apart.
     */
    static final int TYPE_LOC = 3;


    int errorType();
    int errorCode();
    String errorMessage();
    Throwable throwable();
}
