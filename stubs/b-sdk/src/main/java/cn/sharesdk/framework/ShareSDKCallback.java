// Stand-in for ShareSDK (cn.sharesdk): answer of an asynchronous query.
package cn.sharesdk.framework;

public interface ShareSDKCallback<T> {
    void onCallback(T result);
}
