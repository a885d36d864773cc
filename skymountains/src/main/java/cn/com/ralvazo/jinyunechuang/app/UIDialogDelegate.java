package cn.com.ralvazo.jinyunechuang.app;

import android.view.View;

/**
 * Activity、Fragment 的弹出框通信协议
 */
public interface UIDialogDelegate {

    /**
     * 统一的弹出文本消息提示框显示方法
     */
    void showMessage(String message);

    /**
     * 非wifi网络的时候用户确认是否继续操作的对话框
     *
     * @param listener 确定事件处理
     * @return
     */
    boolean checkWifi(View.OnClickListener listener);

}
