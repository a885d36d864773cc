/*
 * Dialog without a title bar that closes on a touch outside it and shows any caller-supplied view
 * at a given size.
 */
package cn.com.ralvazo.jinyunechuang.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 显示自定义内容的居中对话框，点击外部关闭
 */
public class JinYunDialog extends Dialog {

    public JinYunDialog(Context context) {
        super(context);
        // Android requires window features to be requested before content is set, so this is done
        // in the constructor, ahead of any setContent call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置内容 View 及其宽高（px）
     */
    public void setContent(View view, int width, int height) {
        setContentView(view, new ViewGroup.LayoutParams(width, height));
    }
}
