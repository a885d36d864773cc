/*
 * Describes a failure as a category constant, a numeric code, a message and a throwable.
 */
package cn.com.ralvazo.easymakelibrary;

public interface IError {

    static final int TYPE_NETWORK = 1;
    static final int TYPE_SERVICE = 2;
    static final int TYPE_RESULT = 3;
    static final int TYPE_LOC = 4;


    int errorType();
    int errorCode();
    String errorMessage();
    Throwable throwable();
}
