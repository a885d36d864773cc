/*
 * Builds a dialog anchored to the bottom and as wide as the screen, holding an optional title row,
 * a column of menu rows and a cancel row. The constructor places mMenuRoot between the title and
 * cancel, so rows added later through addMenu always land in the middle. Tapping cancel or any
 * menu row dismisses the dialog, and a menu row then runs its item's listener.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;

/**
 * 仿 iOS 的底部弹出菜单：可选标题、若干菜单项和取消按钮，点击任一项后关闭
 */
public class IOSPupopMenu {

    private Context mContext;
    private Dialog mDialog;
    private LinearLayout mMenuRoot;
    private TextView mTvTitle;

    public IOSPupopMenu(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 灰色底色透过 1px 的间隔成为分割线
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffdddddd);
        // The title row starts empty and hidden until setTitleText fills it and makes it visible.
        mTvTitle = addItem(root, "", ContextCompat.getColor(context, R.color.text_color_ios_popup_menu_title));
        mTvTitle.setTextSize(13);
        mTvTitle.setVisibility(View.GONE);
        mMenuRoot = new LinearLayout(context);
        mMenuRoot.setOrientation(LinearLayout.VERTICAL);
        root.addView(mMenuRoot);
        TextView cancel = addItem(root, "取消", ContextCompat.getColor(context, R.color.text_color_ios_popup_menu_button));
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = UIKits.dip2Px(context, 6);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                justDismiss();
            }
        });
        mDialog.setContentView(root);
        // The window settings come after setContentView and make the dialog span the full width at
        // the bottom, as tall as its content.
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView addItem(LinearLayout parent, String text, int color) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(0xffffffff);
        tv.setTextSize(17);
        tv.setTextColor(color);
        tv.setText(text);
        // Each row is 50 dp tall and as wide as its parent, while the 1 px top margin is in raw
        // pixels, not dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIKits.dip2Px(mContext, 50));
        lp.topMargin = 1;
        parent.addView(tv, lp);
        return tv;
    }

    public void setTitleText(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void addMenu(final MenuItem item) {
        TextView tv = addItem(mMenuRoot, item.text, item.textColor);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the item's listener runs, and an item with a null
                // listener only closes the menu.
                justDismiss();
                if (item.onClickListener != null) {
                    item.onClickListener.onClick(v);
                }
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void justDismiss() {
        mDialog.dismiss();
    }
}
