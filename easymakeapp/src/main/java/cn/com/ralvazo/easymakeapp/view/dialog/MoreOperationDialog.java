/*
 * Builds a bottom sheet for a news item: one row of share targets (WeChat moments, Weibo, WeChat,
 * copy link) and one row of operations (collect, like, report, plus an optional not-interested
 * item). The static entry points build those two item lists, add each list as one row through
 * addItems, then call show. show inflates a new Dialog and lays out every row with createLayout.
 * Each row has exactly four equal slots. A tap on an item's icon hands the dialog and that item's
 * icon and label to its OnClickOperation. Collect and like call NewsModel asynchronously, update
 * the news item's interactive state, post icon changes to the UI thread and report through the
 * caller's callbacks.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.share.WXDelegate;
import cn.com.ralvazo.easymakeapp.ui.jubao.NewsJuBaoActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.sina.weibo.sdk.WbSdk;

import java.util.ArrayList;
import java.util.List;

public class MoreOperationDialog {

    public static void showNewsMoreDialog(Activity activity, UINews item, OnShareCallback onShareCallback,
                                          Callback<Boolean> collect, Callback<Boolean> praise) {
        // A null news item shows no dialog at all.
        if (item == null) {
            return;
        }
        UIShareData shareData = item == null ? new UIShareData() {
            @Override
            public String getUrl() {
                return null;
            }

            @Override
            public String getTitle() {
                return null;
            }

            @Override
            public String getText() {
                return null;
            }

            @Override
            public String getIcon() {
                return null;
            }
        } : item.getShare();
        // Rows appear in the order they are added, so shares sit above the operations.
        List<OperationItem> shares = createSharesWithNews(activity, shareData, onShareCallback);
        List<OperationItem> opers = createOperationsWithNews(activity, item, collect, praise);
        MoreOperationDialog moreOperationDialog = new MoreOperationDialog();
        moreOperationDialog.addItems(shares);
        moreOperationDialog.addItems(opers);
        moreOperationDialog.show(activity);
    }

    public static void showNewsMoreDialog(Activity activity, UINews item, OnShareCallback onShareCallback,
                                          Callback<Boolean> collect, Callback<Boolean> praise, View.OnClickListener noInterestListener) {
        if (item == null) {
            return;
        }
        UIShareData shareData = item == null ? new UIShareData() {
            @Override
            public String getUrl() {
                return null;
            }

            @Override
            public String getTitle() {
                return null;
            }

            @Override
            public String getText() {
                return null;
            }

            @Override
            public String getIcon() {
                return null;
            }
        } : item.getShare();
        List<OperationItem> shares = createSharesWithNews(activity, shareData, onShareCallback);
        List<OperationItem> opers = createOperationsWithNews(activity, item, collect, praise);
        // Appended after collect, like and report, so the operations row fills all four slots. Its
        // handler closes the dialog and then passes the tapped icon view to the caller's listener,
        // if there is one.
        opers.add(new OperationItem(R.drawable.icon_more_buganxingqu, "不感兴趣", new OnClickOperation() {
            @Override
            public void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon, TextView tvText) {
                dialog.dismiss();
                if (null != noInterestListener) {
                    noInterestListener.onClick(ivIcon);
                }
            }
        }));
        MoreOperationDialog moreOperationDialog = new MoreOperationDialog();
        moreOperationDialog.addItems(shares);
        moreOperationDialog.addItems(opers);
        moreOperationDialog.show(activity);
    }

    @SuppressWarnings("ResourceType")
    View createLayout(final Activity activity, List<OperationItem> items) {
        LinearLayout line = new LinearLayout(activity);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setPadding(0, ViewKits.dip2Px(activity, 10), 0, ViewKits.dip2Px(activity, 10));
        // The loop always makes four slots. Items past the fourth are never shown. For example, a
        // three-item list gives three item columns plus one blank view of weight 1, so each column
        // still takes a quarter of the width.
        for (int i = 0; i < 4; i++) {
            if (i < items.size()) {
                final OperationItem item = items.get(i);
                LinearLayout itemLay = new LinearLayout(activity);
                itemLay.setOrientation(LinearLayout.VERTICAL);
                itemLay.setGravity(Gravity.CENTER_HORIZONTAL);
                final ImageView ivIcon = new ImageView(activity);
                ivIcon.setImageResource(item.iconRes);
                LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemLay.addView(ivIcon, lpIcon);

                final TextView tvText = new TextView(activity);
                tvText.setTextSize(14);
                tvText.setTextColor(0xff333333);
                tvText.setText(item.text == null ? "" : item.text);
                LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpText.topMargin = ViewKits.dip2Px(activity, 5);
                itemLay.addView(tvText, lpText);

                // Every slot uses MATCH_PARENT width with weight 1, which splits the row into
                // equal widths.
                LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                line.addView(itemLay, lpItem);
                // Only the icon has a click listener, so tapping the label does nothing. An item
                // with a null listener ignores taps as well.
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.listener != null) {
                            item.listener.onClickOperation(MoreOperationDialog.this, ivIcon, tvText);
                        }
                    }
                });
            } else {
                View view = new View(activity);
                LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, 1);
                line.addView(view, lpItem);
            }
        }
        return line;
    }

    /**
     * Each inner list becomes one horizontal row in the dialog, and lists are kept in the order
     * they were added.
     */
    List<List<OperationItem>> items = new ArrayList<>();
    Dialog dialog;

    /**
     * Null or empty lists are skipped, so no blank row is ever created.
     */
    public void addItems(List<OperationItem> items) {
        if (items != null && !items.isEmpty()) {
            this.items.add(items);
        }
    }

    /**
     * Copies the varargs into a new list so the row holds exactly these items.
     */
    public void addItems(OperationItem... operationItem) {
        if (operationItem != null && operationItem.length != 0) {
            List<OperationItem> items = new ArrayList<>();
            for (OperationItem item : operationItem) {
                items.add(item);
            }
            this.items.add(items);
        }
    }

    /**
     * This is safe to call before show or after the dialog has closed; the check covers both a
     * null dialog and one that is not showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each call creates a new Dialog and replaces the field, so dismiss afterwards affects only
     * the dialog shown last.
     */
    public void show(final Activity activity) {
        dialog = new Dialog(activity, R.style.MyDialog_Progress_Share);
        View view = View.inflate(activity, R.layout.dialog_operation_more, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        view.findViewById(R.id.tv_more_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        for (int i = 0; i < items.size(); i++) {
            final List<OperationItem> item = items.get(i);
            LinearLayout.LayoutParams gvParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows after the first get a 15 dip gap above them.
            if (i > 0) {
                gvParams.topMargin = ViewKits.dip2Px(activity, 15);
            }
            llRoot.addView(createLayout(activity, item), gvParams);
        }
        dialog.show();
    }


    static List<OperationItem> createOperationsWithNews(final Activity activity, final UINews news,
                                                        final Callback<Boolean> collectCallback, final Callback<Boolean> praiseCallback) {
        List<OperationItem> operationItems = new ArrayList<>();
        // The interactive state must be non-null here. It sets the starting collect and like
        // icons, and the handlers read it again at tap time.
        final UINewsInteractive interactive = news.getInteractive();
        OperationItem collect = new OperationItem(interactive.isCollect() ? R.drawable.icon_more_collect_sel : R.drawable.icon_more_collect, "收藏", new OnClickOperation() {
            @Override
            public void onClickOperation(final MoreOperationDialog dialog, final ImageView ivIcon, TextView tvText) {
                if (!CommonKits.checkNetWork(activity)) {
                    return;
                }
                // canCollect is the opposite of the current state. For example, a news item not
                // yet collected gives canCollect true, and false, the current state, is what goes
                // to collectionNews.
                final boolean canCollect = !news.getInteractive().isCollect();
                NewsModel.get().collectionNews(news.getId(), !canCollect, new Callback<Void>() {
                    @Override
                    public void onComplete(Void result, final IError error) {
                        if (error == null) {
                            // The model state changes only on success. The icon swap is posted to
                            // the icon view so that it runs on the UI thread, whichever thread
                            // delivers this callback.
                            news.getInteractive().changeCollect(canCollect);
                            ivIcon.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (canCollect) {
                                        ivIcon.setImageResource(R.drawable.icon_more_collect_sel);
                                        DialogKits.get(activity).showToast(R.string.collect_success);
                                    } else {
                                        ivIcon.setImageResource(R.drawable.icon_more_collect);
                                        DialogKits.get(activity).showToast(R.string.cancel_collect_success);
                                    }
                                }
                            });
                            if (collectCallback != null) {
                                // The caller's callback runs directly on the model callback's
                                // thread and receives the new collected state.
                                collectCallback.onComplete(canCollect, null);
                            }
                        } else {
                            ivIcon.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The error text depends on direction: the collect message
                                    // when adding, the cancel-collect message when removing.
                                    ErrorKits.showError(activity, error, activity.getString(canCollect ? R.string.toast_bad_network_collect : R.string.toast_bad_network_cancel_collect));
                                }
                            });
                        }
                    }
                });
            }
        });
        operationItems.add(collect);
        OperationItem praise = new OperationItem(interactive.isPraise() ? R.drawable.icon_more_zan_sel : R.drawable.icon_more_zan, "点赞", new OnClickOperation() {
            @Override
            public void onClickOperation(final MoreOperationDialog dialog, final ImageView ivIcon, TextView tvText) {
                if (!CommonKits.checkNetWork(activity)) {
                    return;
                }
                // Like works one way only: once the item is liked, later taps do nothing, and
                // nothing here removes a like.
                if (news.getInteractive().isPraise()) {
                    return;
                }
                NewsModel.get().praiseNews(news.getId(), false, new Callback<Void>() {
                    @Override
                    public void onComplete(Void result, final IError error) {
                        if (error == null) {
                            // On success the item is marked liked and the icon switches to the
                            // selected drawable. Unlike collect, no success toast is shown.
                            news.getInteractive().changePraise(true);
                            ivIcon.post(new Runnable() {
                                @Override
                                public void run() {
                                    ivIcon.setImageResource(R.drawable.icon_more_zan_sel);
                                }
                            });
                            if (praiseCallback != null) {
                                praiseCallback.onComplete(true, null);
                            }
                        } else {
                            ivIcon.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogKits.get(activity).showToast(R.string.toast_bad_network_like);
                                }
                            });
                        }
                    }
                });
            }
        });
        operationItems.add(praise);
        OperationItem report = new OperationItem(R.drawable.icon_more_jubao, "侵权举报", new OnClickOperation() {
            @Override
            public void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon, TextView tvText) {
                dialog.dismiss();
                // The dialog closes first, then the report screen opens for this news item's id.
                NewsJuBaoActivity.startMe(activity, news.getId());
            }
        });
        operationItems.add(report);
        return operationItems;
    }

    static List<OperationItem> createSharesWithNews(final Activity activity, final UIShareData shareData, final OnShareCallback onShareCallback) {
        List<OperationItem> items = new ArrayList<>();
        OperationItem friend = new OperationItem(R.drawable.icon_more_share_pyq, "朋友圈", new OnClickOperation() {
            @Override
            public void onClickOperation(final MoreOperationDialog dialog, final ImageView ivIcon, final TextView tvText) {
                // Every share target sends null text. The title falls back to a fixed default when
                // the share title is empty. The URL is empty when no share URL exists; otherwise
                // UrlBuilder builds it.
                final String text = null;
                final String title = TextUtils.isEmpty(shareData.getTitle()) ? "天山客户端" : shareData.getTitle();
                final String url = TextUtils.isEmpty(shareData.getUrl()) ? "" : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();

                WXDelegate wx = ShareKits.getWx(activity);
                // The dialog closes before the install check, so it closes whether or not WeChat
                // is found.
                dialog.dismiss();
                if (wx.checkInstall(activity)) {

                    // The share is sent only after the icon load reports back, with whatever
                    // ShareBm it supplies.
                    NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                        @Override
                        public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                            // This handler matches the WeChat item below except that it passes
                            // true to share instead of false.
                            ShareKits.getWx(activity).share(title, text, url, bm, true, onShareCallback);
                        }
                    });
                } else {
                    DialogKits.get(activity).showToast("分享失败，未检测到该应用");
                }

            }
        });
        items.add(friend);
        OperationItem weibo = new OperationItem(R.drawable.icon_more_share_sina, "微博", new OnClickOperation() {
            @Override
            public void onClickOperation(final MoreOperationDialog dialog, final ImageView ivIcon, final TextView tvText) {
                final String text = null;
                final String title = TextUtils.isEmpty(shareData.getTitle()) ? "天山客户端" : shareData.getTitle();
                final String url = TextUtils.isEmpty(shareData.getUrl()) ? "" : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();

                dialog.dismiss();
                // Weibo installation is checked through the Weibo SDK instead of the WeChat
                // delegate.
                if (WbSdk.isWbInstall(activity)) {

                    NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                        @Override
                        public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                            // Weibo gets the bitmap field inside ShareBm, or null when the load
                            // gives no ShareBm.
                            ShareKits.withWB(activity).share(title, text, url, bm == null ? null : bm.bm, onShareCallback);
                        }
                    });
                } else {
                    DialogKits.get(activity).showToast("分享失败，未检测到该应用");
                }
            }
        });
        items.add(weibo);
        OperationItem wechat = new OperationItem(R.drawable.icon_more_share_wechat, "微信", new OnClickOperation() {
            @Override
            public void onClickOperation(final MoreOperationDialog dialog, final ImageView ivIcon, final TextView tvText) {
                final String text = null;
                final String title = TextUtils.isEmpty(shareData.getTitle()) ? "天山客户端" : shareData.getTitle();
                final String url = TextUtils.isEmpty(shareData.getUrl()) ? "" : UrlBuilder.shareBuilder(activity, shareData.getUrl()).build();

                WXDelegate wx = ShareKits.getWx(activity);
                dialog.dismiss();
                if (wx.checkInstall(activity)) {

                    NewsOperationDialog.loadShareIcon(activity, shareData.getIcon(), new NewsOperationDialog.OnLoadIconCallback() {
                        @Override
                        public void onLoadIcon(NewsOperationDialog.ShareBm bm) {
                            ShareKits.getWx(activity).share(title, text, url, bm, false, onShareCallback);
                        }
                    });
                } else {
                    DialogKits.get(activity).showToast("分享失败，未检测到该应用");
                }
            }
        });
        items.add(wechat);
        OperationItem copy = new OperationItem(R.drawable.icon_more_copy_url, "复制链接", new OnClickOperation() {
            @Override
            public void onClickOperation(final MoreOperationDialog dialog, ImageView ivIcon, TextView tvText) {
                dialog.dismiss();
                // The raw share URL is checked for emptiness, but the clipboard receives the URL
                // built from it by UrlBuilder.
                String url = shareData.getUrl();
                if (TextUtils.isEmpty(url)) {
                    DialogKits.get(activity).showToast("复制链接失败");
                } else {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", UrlBuilder.shareBuilder(activity, url).build());
                    cmb.setPrimaryClip(clipData);
                    DialogKits.get(activity).showToast("复制成功");
                }
            }
        });
        items.add(copy);
        return items;
    }

    /**
     * Handlers receive the dialog along with the tapped slot's icon and label, so they can close
     * the sheet or swap the icon in place.
     */
    public interface OnClickOperation {
        void onClickOperation(MoreOperationDialog dialog, ImageView ivIcon, TextView tvText);
    }

    /**
     * One slot in a row: iconRes is the drawable shown, a null text shows as an empty label, and a
     * null listener leaves the icon inert.
     */
    public static class OperationItem {
        int iconRes;
        String text;
        OnClickOperation listener;

        public OperationItem(int iconRes, String text, OnClickOperation listener) {
            this.iconRes = iconRes;
            this.text = text;
            this.listener = listener;
        }
    }
}
