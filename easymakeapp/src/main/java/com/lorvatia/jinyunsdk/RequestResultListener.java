package com.lorvatia.jinyunsdk;

/**
 * @类名: RequestResultListener
 * @描述： 直播网络请求结果监听器
 */
public interface RequestResultListener {

    /**
     * 取流成功回调
     */
    public void onResultSuccess(int code, String content);

    /**
     * 取流结果失败回调
     *
     * @param code 失败码值
     * @param e    异常信息
     */
    public void onResultFailed(int code, Exception e);

}
