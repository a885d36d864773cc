/*
 * A non-cancelable progress dialog behind the IDialog interface. show builds the Dialog from
 * dialog_loading once and reuses it afterwards, updating the message and displaying it only when
 * hidden. dismiss acts only while the dialog is showing. If no id was set, show assigns a random
 * UUID.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;

import java.util.UUID;

public class FragmentProgress implements IDialog {

	Context context;
	private Dialog dialog;
	
    static final String MY_TAG = "progress_fragment";

	public FragmentProgress(Context context) {
		this.context = context;
	}
	@Override
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	private String id;
	@Override
	public void setCancelCallback(IDialogCancelCallback cb) {
        // 对话框不可取消，不用处理
    }
	@Override
	public String getId() {
		return id;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	private String mText;
	public void setText(String text) {
		mText = text;
	}
	@Override
	public void show(String text) {
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
		}
		
		// 首次显示时创建对话框
		if (null == dialog) {
			dialog = new Dialog(context, R.style.MyDialog_Progress);
			dialog.setCancelable(false);
			View layout = View.inflate(context, R.layout.dialog_loading, null);
			dialog.setContentView(layout);
		}

		final TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_loading_message);
		final View fl_message = dialog.findViewById(R.id.fl_message);

		mText = text;
		// An empty or null text hides the whole message frame rather than showing a blank label.
		if (TextUtils.isEmpty(text)) {
			// 如果没有消息文本需要显示，则隐藏整个消息部分区域
			fl_message.setVisibility(View.GONE);
		} else {
			fl_message.setVisibility(View.VISIBLE);
			// 如果有消息文本需要显示
			tvMsg.setText(text);
		}
		
		// The isShowing guard lets show be called again just to change the text.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

}
