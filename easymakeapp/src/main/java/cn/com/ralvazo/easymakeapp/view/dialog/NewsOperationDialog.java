/*
 * Builds a bottom-anchored share sheet from a grid of icon Operations, laid out three per row, and
 * supplies the factories and icon loader behind it. Each create* factory computes the title and
 * share url when it is called, then returns an Operation whose click loads the share icon through
 * loadShareIcon and passes title, url and bitmap to ShareKits. loadShareIcon caches downloaded
 * icons in a "shareIcon" directory, keyed by an md5 of the icon url, and falls back to the
 * launcher icon when the url is empty or the download fails. show wires each icon so that a click
 * can dismiss the dialog before the Operation's listener runs.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.utils.DownloadUtils;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.io.File;

public class NewsOperationDialog {

    /**
     * Returns null for null shareData. Otherwise it shows the grid with the icons in the order
     * getWx (false flag), getWx (true flag), withWB.
     */
    public static Dialog showShareDialog(Activity activity,UIShareData shareData, OnShareCallback callback){
        if (shareData == null) return null;
        return show(activity, createShareWx(activity, shareData, callback),
                createShareQuan(activity, shareData, callback),
                createShareWb(activity, shareData, callback));
    }
    /**
     * Title and url are read once here, not at click time, so later changes to shareData's title
     * or url are not seen. The url always passes through UrlBuilder.shareBuilder. The result
     * matches createShareWx except for the true flag given to share.
     */
    public static Operation createShareQuan(Activity activity, UIShareData shareData, OnShareCallback callback) {
        if (shareData == null) return null;
        String title = shareData.getTitle();
        String url = UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
        return new Operation(R.drawable.share_pyq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShareIcon(activity, shareData.getIcon(), new OnLoadIconCallback() {
                    @Override
                    public void onLoadIcon(final ShareBm bm) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        // The whole ShareBm goes to the getWx delegate, so its isPng flag travels
                        // with it. The withWB path unwraps to the bare bitmap.
                        ShareKits.getWx(activity).share(title, null, url, bm, true, callback);
                    }
                });
            }
        });
    }

    public static Operation createShareWb(Activity activity, UIShareData shareData, OnShareCallback callback) {
        if (shareData == null) return null;
        String title = shareData.getTitle();
        String url = UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
        return new Operation(R.drawable.share_sina, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShareIcon(activity, shareData.getIcon(), new OnLoadIconCallback() {
                    @Override
                    public void onLoadIcon(ShareBm bm) {
                        // loadShareIcon always passes a non-null ShareBm, but its bm can be null
                        // when BitmapFactory fails to decode the file.
                        ShareKits.withWB(activity).share(title, null, url, bm == null ? null : bm.bm, callback);
                    }
                });
            }
        });
    }

    public static Operation createShareWx(Activity activity, UIShareData shareData, OnShareCallback callback) {
        if (shareData == null) return null;
        String title = shareData.getTitle();
        String url = UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();
        return new Operation(R.drawable.share_wx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShareIcon(activity, shareData.getIcon(), new OnLoadIconCallback() {
                    @Override
                    public void onLoadIcon(ShareBm bm) {
                        ShareKits.getWx(activity).share(title, null, url, bm, false, callback);
                    }
                });
            }
        });
    }

    /**
     * The callback runs synchronously for an empty url or a cached file. For a download it runs
     * from DownloadUtils' listener on whatever thread that uses, so callers must not assume the UI
     * thread.
     */
    public static void loadShareIcon(final Context context, String iconUrl, final OnLoadIconCallback callback){
        if (TextUtils.isEmpty(iconUrl)) {
            // The fallback launcher bitmap is flagged as png regardless of its resource format.
            callback.onLoadIcon(new ShareBm(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), true));
            return;
        }
        // Only a literal, case-sensitive ".png" suffix counts as png. For example, "a.png?v=1" or
        // "a.PNG" is stored and flagged as ".jpg".
        final boolean isPng = iconUrl.endsWith(".png");
        // The cache name is md5(full url) plus an extension, so the same url reuses one file. A
        // different query string gives a different file.
        String name = ENCoder.md5(iconUrl) + (isPng ? ".png" : ".jpg");
        File iconDir = FileUtils.getDir(context, "shareIcon");
        final File iconFile = new File(iconDir, name);
        // Cache hits have no expiry check; an existing file is decoded as is.
        if (iconFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
            callback.onLoadIcon(new ShareBm(bm, isPng));
        } else {
            // The download is written into iconDir under the same name, so the next call for this
            // url takes the cache branch.
            DownloadUtils.downloadFile(iconUrl, iconDir.getAbsolutePath(), name, new DownloadUtils.OnDownloadListener() {
                @Override
                public void onDownloadDone(File file) {
                    Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                    callback.onLoadIcon(new ShareBm(bm, isPng));
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDownloadError() {
                    // Download errors fall back to the same launcher bitmap as an empty url, so
                    // the share still goes ahead.
                    callback.onLoadIcon(new ShareBm(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), true));
                }
            });
        }
    }

    /**
     * Returns null and shows nothing when no operations are given. Otherwise it returns the dialog
     * already shown.
     */
    public static Dialog show(final Activity activity, final Operation... operations){
        if (operations == null || operations.length == 0) return null;
        final Dialog dialog = new Dialog(activity, R.style.MyDialog_Progress_Share);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // The window is as wide as the display in pixels and anchored to the bottom.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(0, 0, 0, ViewKits.dip2Px(activity, 45));

        LinearLayout line = null;
        // Rounds the count up to a multiple of three so the last row is padded. For example, 4
        // operations give ((4-1)/3+1)*3 = 6 slots, slots 4 and 5 become fillers; 3 operations give
        // 3 slots and no filler.
        int max = ((operations.length - 1) / 3 + 1) * 3;//3个一行计算
        for (int i = 0; i < max; i++) {
            if (i < operations.length) {
                // Rows start at indices 0, 3, 6 and so on. Index 0 always opens a row because
                // length > 0, so line is non-null when icons or fillers are added.
                if (i % 3 == 0){
                    //新一行
                    line = new LinearLayout(activity);
                    line.setOrientation(LinearLayout.HORIZONTAL);
                    line.setPadding(0, 0, 0, ViewKits.dip2Px(activity, 30));
                    LinearLayout.LayoutParams llp_line = new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
                    content.addView(line, llp_line);
                }
                //add icon
                final Operation op = operations[i];
                ImageView iv = new ImageView(activity);
                iv.setImageResource(op.iconRes);
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal happens before the listener runs; dismissDialog defaults to
                        // true.
                        if (op.dismissDialog) dialog.dismiss();
                        if (op.listener != null) op.listener.onClick(v);
                    }
                });
                // Width MATCH_PARENT with weight 1 splits each row into three equal cells.
                LinearLayout.LayoutParams lp_icon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                line.addView(iv, lp_icon);
            }else{
                //add empty
                LinearLayout.LayoutParams lp_empty = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 1);
                line.addView(new View(activity), lp_empty);
            }
        }

        //close
        ImageView iv_close = new ImageView(activity);
        iv_close.setImageResource(R.drawable.share_close);
        content.addView(iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);
        dialog.show();
        return dialog;

    }


    /**
     * Pairs an icon resource with a click listener. The package-private fields are read directly
     * by show; the two-argument constructor sets dismissDialog to true.
     */
    public static class Operation{
        int iconRes;
        View.OnClickListener listener;
        boolean dismissDialog = true;

        public Operation(int iconRes, View.OnClickListener listener) {
            this(iconRes, listener, true);
        }

        public Operation(int iconRes, View.OnClickListener listener, boolean dismissDialog) {
            this.iconRes = iconRes;
            this.listener = listener;
            this.dismissDialog = dismissDialog;
        }
    }

    public interface OnLoadIconCallback{
        void onLoadIcon(ShareBm bm);
    }
    /**
     * Holds a decoded bitmap and whether its source counted as png. The one-argument constructor
     * leaves isPng false.
     */
    public static class ShareBm{
        public Bitmap bm;
        public boolean isPng = false;

        public ShareBm(Bitmap bm) {
            this.bm = bm;
        }

        public ShareBm(Bitmap bm, boolean isPng) {
            this.bm = bm;
            this.isPng = isPng;
        }
    }
}
