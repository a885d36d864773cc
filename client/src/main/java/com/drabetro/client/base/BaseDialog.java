package com.drabetro.client.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs; themeResId is the dialog style.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
