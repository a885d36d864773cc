/*
 * WebView that forwards every touch event to an optional extra view, set by setTempView, before
 * handling the event itself, so that view can react to the same gestures.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class EMWebView extends WebView{
    public EMWebView(Context context) {
        super(context);
    }

    public EMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public EMWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public EMWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public EMWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    View tempView;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
       // The extra view's result is discarded; the return value is always the web view's own
       // dispatch result.
       if(tempView!=null){

           tempView.dispatchTouchEvent(event);
       }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Passing null stops the forwarding.
     */
    public void setTempView(View view){
        this.tempView = view;
    }
}
