/*
 * Handles follow clicks from web pages by sending the follow state through JinYunModel. The
 * constructor used decides the path: a BaseActivity gets a callback that shows errors, and a
 * WebViewActivity only sends the request. Both references are weak, so a finished activity turns
 * the click into a no-op.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.app.Activity;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.easymakeapp.tswebview.WebViewActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import java.lang.ref.WeakReference;

public class DefaultWebViewDelegate extends WebViewDelegate {
    WeakReference<Activity> mActivity;
    WeakReference<BaseActivity> activity;

    public DefaultWebViewDelegate(WebViewActivity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    public DefaultWebViewDelegate(BaseActivity activity) {
        this.activity = new WeakReference<>(activity);
    }




    @Override
    public void attentionClick(String action,String id, boolean attentioned) {
        // Only the BaseActivity constructor sets this reference; the other constructor leaves it
        // null.
        BaseActivity a = activity == null ? null : activity.get();
        if(a!=null){
            JinYunModel.attentionJinyun(id, attentioned, a.createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void data, IError error) {
                    // Only failures are shown; a successful follow gives no feedback here.
                    if(error!=null){
                        ErrorKits.showError(a,error);
                    }
                }
            }));
        }else if(mActivity != null && mActivity.get() != null){
            // The web view activity is no BaseActivity, so the follow is sent without a callback.
            JinYunModel.attentionJinyun(id, attentioned, null);
        }
    }
}
