/*
 * Single-method listener that receives a result together with an error.
 */
package cn.com.ralvazo.easymakelibrary;

public interface Callback<Result> {

    void onComplete(Result result, IError error);
}
