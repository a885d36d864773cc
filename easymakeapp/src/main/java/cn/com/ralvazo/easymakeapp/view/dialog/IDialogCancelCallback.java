/*
 * Handler that receives the cancelled IDialog, letting one callback serve several dialogs.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

public interface IDialogCancelCallback  {

	
	/**
	 * 取消事件的处理
	 */
	void onCancel(final IDialog dialog);
}
