package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.com.ralvazo.easymakeapp.R;

/**
 * Full-width dialog at the bottom of the screen showing the caller's view; a tap outside closes it.
 */
public class BottomPopup extends Dialog {

    public BottomPopup(Context context) {
        super(context, R.style.MyDialog_Progress_Share);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
