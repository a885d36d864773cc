package cn.com.ralvazo.easymakeapp.view.dialog;

/**
 * The id pairs a dialog with the id arguments of IDialogShower.showProgressDialog and
 * dismissProgress.
 */
public interface IDialog {
    /**
     * 展示
     * @param args 显示的文本
     */
    void show(String args);

    /**
     * 隐藏
     */
    void dismiss();

    /**
     * 设置取消回调
     * @param cb
     */
    void setCancelCallback(IDialogCancelCallback cb);

    String getId();
	void setId(String id);
}
