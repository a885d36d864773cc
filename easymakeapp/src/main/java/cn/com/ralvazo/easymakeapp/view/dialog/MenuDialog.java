/*
 * Shows a bottom-anchored, screen-wide dialog with a vertical list of text menu rows and a cancel
 * button. The constructor builds the dialog and registers a cancel listener that reports to the
 * optional IDialogCancelCallback. setMenu must be called before the cancel button works or any
 * rows appear. Each call to setMenu adds one TextView per MenuItem to the menu container. The
 * cancel button, an outside tap and other cancels run the callback. A row tap only dismisses the
 * dialog, which does not fire the cancel listener, and then runs the item's own listener.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.ViewKits;

public class MenuDialog implements IDialog{
	Dialog dialog;
	IDialogCancelCallback cancelCallback;
	View view;
	
	@SuppressWarnings("ResourceType")
	public MenuDialog(Context context){
		dialog=new Dialog(context, R.style.MyDialog_Progress_Share);
		view= View.inflate(context, R.layout.dialog_bottom_menu, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow=dialog.getWindow();
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();
		lp.gravity= Gravity.BOTTOM;
		DisplayMetrics d=context.getResources().getDisplayMetrics();
		lp.width=d.widthPixels;
		dialogWindow.setAttributes(lp);
		// Only a cancel reaches this listener, not a plain dismiss, so the callback tells "closed
		// without choosing" apart from an item tap.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(cancelCallback!=null){
					cancelCallback.onCancel(MenuDialog.this);
				}
			}
		});
	}
	@Override
	public void setCancelCallback(IDialogCancelCallback callback) {
		// A null callback is allowed; the cancel listener checks for it before calling.
		this.cancelCallback=callback;
	}

	@Override
	public String getId() {
		return null;
	}

	@Override
	public void setId(String id) {

	}

	/**
	 * Rows are appended to the existing container each time, so calling setMenu twice with the
	 * same items shows every item twice.
	 */
	public void setMenu(String cancelText, MenuItem ...items){
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dialog.isShowing()){
					// cancel is used instead of dismiss so that the cancel listener, and through
					// it the callback, runs.
					dialog.cancel();
				}
			}
		});
		// A null items array still leaves the cancel button wired.
		if(items==null){
			return;
		}
		Context context=view.getContext();
		LinearLayout layout= (LinearLayout) view.findViewById(R.id.ll_menu);
		
		for(final MenuItem item: items){
			TextView textView=new TextView(context);
			textView.setTextSize(15);
			textView.setTextColor(0xff0281ff);
			textView.setBackgroundColor(0xffffffff);
			textView.setGravity(Gravity.CENTER);
			// Each row fills the container's width at a fixed height of 40 dip.
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewKits.dip2Px(context, 40));
			// From the second row onward, a top margin of half a dip leaves a thin gap between
			// rows. Because the check uses the container's current child count, rows from a second
			// setMenu call all get the margin.
			if(layout.getChildCount()>0){
				lp.topMargin=ViewKits.dip2Px(context, 0.5f);
			}
			layout.addView(textView, lp);
			textView.setText(item.getText());
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the item listener runs, so the listener gets
					// the tapped TextView after the dialog has closed.
					dismiss();
					if(item.getListener()!=null){
						item.getListener().onClick(v);
					}
				}
			});
			
		}
		
	}

	@Override
	public void show(String text) {
		if(dialog.isShowing()){
			return;
		}
		dialog.show();
	}

	@Override
	public void dismiss() {
		if(dialog.isShowing()){
			dialog.dismiss();
		}
	}
}
