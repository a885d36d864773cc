/*
 * Shows a share dialog from a fixed layout with five share targets and a cancel text, and
 * registers itself as the click listener for all six. onClick dispatches by view id. Each share
 * handler substitutes defaults for an empty title or url, dismisses the dialog, checks that the
 * target app is installed, then loads the icon through NewsOperationDialog.loadShareIcon and
 * forwards everything to ShareKits. The constructor builds the dialog but does not display it; the
 * static show builds and displays in one call.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.share.WXDelegate;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;

import com.sina.weibo.sdk.WbSdk;
import com.tencent.tauth.Tencent;

public class NewsShareDialog implements View.OnClickListener{

    /**
     * Passed to Tencent.createInstance, which shareQQFriend uses only for the isQQInstalled check.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    Dialog dialog;
    Activity activity;
    UIShareData shareData;
    OnShareCallback callback;

    /**
     * Used when shareData's title is empty; shareQQFriend also uses it for an empty text.
     */
    static final String DEFAULT_TITLE = "示例客户端";
    static final String DEFAULT_URL = "";

    /**
     * shareData is stored without a check, and every handler calls its getters, so it must be
     * non-null before any icon is clicked.
     */
    public NewsShareDialog(Activity activity, UIShareData shareData, OnShareCallback callback) {
        this.activity = activity;
        this.shareData = shareData;
        this.callback = callback;
        dialog = createDialog(activity);
    }
    private Dialog createDialog(Activity activity){
        final Dialog dialog = new Dialog(activity, R.style.MyDialog_Progress_Share);
        View view = View.inflate(activity, R.layout.dialog_news_share, null);
        view.findViewById(R.id.icon_share_wx).setOnClickListener(this);
        view.findViewById(R.id.icon_share_qyq).setOnClickListener(this);
        view.findViewById(R.id.icon_share_sina).setOnClickListener(this);
        view.findViewById(R.id.icon_share_copy).setOnClickListener(this);
        view.findViewById(R.id.icon_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        return dialog;
    }

    private void shareWx(){
        // An empty title becomes DEFAULT_TITLE. The url goes through UrlBuilder only when
        // non-empty; otherwise DEFAULT_URL is used unchanged.
        String title = TextUtils.isEmpty(shareData.getTitle()) ? DEFAULT_TITLE : shareData.getTitle();
        String url = TextUtils.isEmpty(shareData.getUrl()) ? DEFAULT_URL : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
        final WXDelegate wxDelegate = ShareKits.getWx(activity);
        // Dismissal comes before the install check, so the dialog closes on both branches.
        dialog.dismiss();
        if(wxDelegate.checkInstall(activity)) {
            final String finalTitle = title;
            final String finalUrl = url;
            NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                @Override
                public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                    // Passes false to share, where shareQyq passes true. This mirrors
                    // createShareWx and createShareQuan in NewsOperationDialog.
                    ShareKits.getWx(activity).share(finalTitle, null, finalUrl, bm, false, callback);
                }
            });
        }else{
            DialogKits.get(activity).showToast("分享失败，未检测到该应用");
        }
    }

    private void shareQyq(){
        String title = TextUtils.isEmpty(shareData.getTitle()) ? DEFAULT_TITLE : shareData.getTitle();
        String url = TextUtils.isEmpty(shareData.getUrl()) ? DEFAULT_URL : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
        final WXDelegate wxDelegate = ShareKits.getWx(activity);
        dialog.dismiss();
        if (wxDelegate.checkInstall(activity)) {
            final String finalTitle = title;
            final String finalUrl = url;
            NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                @Override
                public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                    ShareKits.getWx(activity).share(finalTitle, null, finalUrl, bm, true, callback);

                }
            });
        }else{
            DialogKits.get(activity).showToast("分享失败，未检测到该应用");
        }
    }

    private void shareSina(){
        String title = TextUtils.isEmpty(shareData.getTitle()) ? DEFAULT_TITLE : shareData.getTitle();
        String url = TextUtils.isEmpty(shareData.getUrl()) ? DEFAULT_URL : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
        dialog.dismiss();
        // The install check here uses WbSdk directly instead of a ShareKits delegate.
        if (WbSdk.isWbInstall(activity)) {
            final String finalTitle = title;
            final String finalUrl = url;
            NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                @Override
                public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                    ShareKits.withWB(activity).share(finalTitle, null, finalUrl, bm == null ? null : bm.bm, callback);
                }
            });
        }else{
            DialogKits.get(activity).showToast("分享失败，未检测到该应用");
        }
    }

    private void shareQQFriend(){
        String title = TextUtils.isEmpty(shareData.getTitle()) ? DEFAULT_TITLE : shareData.getTitle();
        // An empty text falls back to DEFAULT_TITLE, so title and text can end up identical.
        String text = TextUtils.isEmpty(shareData.getText()) ? DEFAULT_TITLE :shareData.getText();
        String url = TextUtils.isEmpty(shareData.getUrl()) ? DEFAULT_URL : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
        dialog.dismiss();
        // A new Tencent instance is created on each click, just for the install check; the share
        // itself goes through ShareKits.withQQ.
        Tencent mTencent = Tencent.createInstance(QQ_APP_ID, activity);
        if(mTencent.isQQInstalled(activity)){
            final String finalTitle = title;
            final String finalText = text;
            final String finalUrl = url;
            NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                @Override
                public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                    // This is the only target that receives text as the second argument; the
                    // others pass null there.
                    ShareKits.withQQ(activity).share(finalTitle, finalText, finalUrl, bm, callback);
                }
            });
        }else {
            DialogKits.get(activity).showToast("分享失败，未检测到该应用");
        }
    }

    /**
     * Unlike the share handlers, an empty url gives a failure toast instead of DEFAULT_URL. What
     * lands on the clipboard is the UrlBuilder output, not the raw url.
     */
    private void copyUrl(){
        Log.d("copyUrl","copyUrl: "+shareData.getUrl()+shareData.getTitle()+"");
        dialog.dismiss();
        String url = shareData.getUrl();
        if(TextUtils.isEmpty(url)){
            Toast.makeText(activity,"复制链接失败",Toast.LENGTH_SHORT).show();
        }else{
            url = UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", url);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(activity,"复制成功",Toast.LENGTH_SHORT).show();
        }
    }

    public static NewsShareDialog show(Activity activity, UIShareData shareData, OnShareCallback callback){
        NewsShareDialog shareDialog = new NewsShareDialog(activity,shareData,callback);
        shareDialog.show();
        return shareDialog;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if chain; clicks from any other view do nothing.
        int id = v.getId();
        if (R.id.icon_share_wx == id) {
            shareWx();
        } else if (R.id.icon_share_qyq == id) {
            shareQyq();
        } else if (R.id.icon_share_sina == id) {
            shareSina();
        } else if (R.id.icon_share_copy == id) {
            copyUrl();
        } else if (R.id.icon_share_qq == id) {
            shareQQFriend();
        } else if (R.id.tv_share_cancel == id) {
            // Cancel dismisses only when the dialog is currently showing.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
    }

    /**
     * The constructor always assigns dialog, so this guard passes for every instance built through
     * it.
     */
    public void show(){
        if (dialog != null) {
            dialog.show();
        }
    }
}
