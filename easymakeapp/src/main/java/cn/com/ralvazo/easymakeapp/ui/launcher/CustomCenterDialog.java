/*
 * A centred XPopup dialog about the privacy protocol. It inflates custom_sercet_dialog and wires
 * both of its buttons to dismiss it. It also turns the protocol name inside the message into a
 * coloured link that opens a web page at the licence URL from CommonModel.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 修改隐私保护协议的提示框
 */
public class CustomCenterDialog extends CenterPopupView {
    /**
     * Kept because the link's click listener needs it after the constructor returns.
     */
    private Context mContext;

    public CustomCenterDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_sercet_dialog;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    /**
     * A size of 0 is returned here rather than the super value.
     */
    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void onCreate() {
        super.onCreate();
        // The OK button and the cancel button do the same thing: they only close the dialog.
        findViewById(R.id.update_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.update_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //部分关键字符标记颜色变化
        TextView tvPoint = findViewById(R.id.update_message);
        // The protocol name is wrapped in 《》 once for the formatted message and once more as the
        // text to colour. The two strings must match, so flagTextColor can find the substring and
        // attach the listener to it.
        ViewKits.flagTextColor(tvPoint, mContext.getString(R.string.login_secret_text_show, String.format("《%s》", mContext.getString(R.string.secret_protocol_name_show))), String.format("《%s》", mContext.getString(R.string.secret_protocol_name_show)), ContextCompat.getColor(mContext, R.color.text_sercet_blue), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title comes from secret_protocol_name, while the text shown in the
                // message uses secret_protocol_name_show.
                SimpleWebViewActivity.startMe(mContext,
                        mContext.getString(R.string.secret_protocol_name),
                        CommonModel.get().getLicenceURL());
            }
        });
    }
}
