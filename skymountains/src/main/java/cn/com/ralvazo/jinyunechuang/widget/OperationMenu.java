/*
 * Builds a dialog anchored to the bottom and as wide as the screen, showing rows of icons above a
 * cancel label. Each addMenuItem call inserts one row just above cancel, so rows appear top to
 * bottom in call order and cancel stays last. Tapping an icon runs its listener and then closes
 * the dialog, while cancel only closes it. Whichever way the dialog closes, the listener set
 * through setDismissListener is told.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.tools.UIKits;

/**
 * 底部弹出的图标操作菜单，每次 addMenuItem 添加一行图标，最下方为取消按钮；点击图标后关闭
 */
public class OperationMenu {

    public interface OnDismissListener {
        void onDismiss(OperationMenu menu);
    }

    /**
     * 菜单中的一个图标及其点击事件
     */
    public static class MenuItem {
        int iconRes;
        View.OnClickListener onClickListener;

        public MenuItem(int iconRes, View.OnClickListener onClickListener) {
            this.iconRes = iconRes;
            this.onClickListener = onClickListener;
        }
    }

    private Activity mActivity;
    private Dialog mDialog;
    private LinearLayout mRoot;
    private OnDismissListener mDismissListener;

    public OperationMenu(Activity activity) {
        mActivity = activity;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = new LinearLayout(activity);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(0xffffffff);
        TextView cancel = new TextView(activity);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(17);
        cancel.setTextColor(0xff666666);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mRoot.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIKits.dip2Px(activity, 50)));
        mDialog.setContentView(mRoot);
        // The dismiss hook is attached once and reads mDismissListener only when the dialog
        // closes, so a listener set after construction is still called.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(OperationMenu.this);
                }
            }
        });
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 添加一行图标，插在取消按钮之上
     */
    public void addMenuItem(MenuItem... items) {
        LinearLayout line = new LinearLayout(mActivity);
        line.setOrientation(LinearLayout.HORIZONTAL);
        int padding = UIKits.dip2Px(mActivity, 15);
        line.setPadding(0, padding, 0, padding);
        for (final MenuItem item : items) {
            ImageView iv = new ImageView(mActivity);
            iv.setImageResource(item.iconRes);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's listener runs before the dialog closes, and it is called without
                    // a null check, so every item must carry one.
                    item.onClickListener.onClick(v);
                    mDialog.dismiss();
                }
            });
            // Width 0 with weight 1 splits the row evenly: three icons in a 360 px row get 120 px
            // each.
            line.addView(iv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Inserting at childCount - 1 puts the row just before the cancel label, which is always
        // the last child.
        mRoot.addView(line, mRoot.getChildCount() - 1);
    }

    public void setDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void show() {
        mDialog.show();
    }
}
