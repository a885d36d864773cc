/*
 * Abstract request that is also its own OkHttp Callback: a subclass supplies the method code, URL
 * and parameters, and may override the headers, files and progress text. requset stores the
 * listener and passes this object to HttpKits.sendRequest. The post helpers move listener
 * callbacks onto the main thread through handler, and the base onResponse and onFailure each end
 * by posting onComplate.
 */
package cn.com.ralvazo.jinyunechuang.model.request;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.jinyunechuang.model.Listener;
import cn.com.ralvazo.jinyunechuang.net.HttpKits;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class AppRequest implements Callback {
    private Object tag;
    /**
     * A fresh random id for each instance; getRequestId returns its string form.
     */
    protected  UUID requestId = UUID.randomUUID();
    protected String LOG_TAG = getClass().getSimpleName();
    protected Listener listener;
    /**
     * Bound to the main looper, so every posted listener callback runs on the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) ;
    protected Call call;

    
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getRequestId() {
        return requestId.toString();
    }

    /**
     * 发送请求
     * @param listener 回调
     */
    public void requset(Listener listener){
        this.listener = listener;
        HttpKits.sendRequest(this);
    }

    /**
     * The tag goes only to HttpKits.sendRequest and is not stored in the tag field, so getTag
     * still returns whatever setTag last set.
     */
    public void requset(Object tag,Listener listener){
        this.listener = listener;
        HttpKits.sendRequest(tag,this);
    }

    /**
     * 请求方法 POST GET
     * @return
     */
    public abstract int getMothed();

    /**
     * 请求地址
     * @return
     */
    public abstract String getUrl();

    /**
     * 设置请求参数
     * @return
     */
    public abstract Map<String,String> getParams();

    /**
     * 请求成功回调
     * @param response
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A subclass that overrides this must still call it or postComplate. Because handler runs
        // posts in order, calling postResult first makes onResult arrive before onComplate.
        postComplate();
    }

    /**
     * 请求失败回调
     * @param call
     * @param e
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // Only onComplate is posted here, never onError, so a listener learns of the failure only
        // if a subclass overrides this.
        e.printStackTrace();
        postComplate();
    }

    public void cancel(){
        if(call != null) {
            // Clearing the field makes a second cancel a no-op.
            call.cancel();
            call = null;
        }
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    /**
     * 设置请求头
     * @return
     */
    public Map<String,String> getHeaders(){
        return Collections.emptyMap();
    }

    /**
     * 设置上传文件
     * @return
     */
    public Map<String, String> getFiles() {
        // Returns null rather than an empty map, so callers must check for null before iterating.
        return null;
    }

    /**
     * 上传或下载过程中显示的文本
     * @return
     */
    public String getProgressMessage() {
        return null;
    }

    protected void postResult(final Object object){
        // With no listener, nothing is queued.
        if(listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(object, AppRequest.this);
                }
            });
        }
    }

    protected void postError(final int code, final String s){
        if(listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(code, s, AppRequest.this);
                }
            });
        }
    }

    protected void postComplate(){
        if(listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplate(AppRequest.this);
                }
            });
        }
    }

}
