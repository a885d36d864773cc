package cn.com.ralvazo.easymakeapp.view.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Toasts, progress, score, menu and confirm dialogs behind one interface, with resume, pause and
 * destroy as lifecycle hooks.
 */
public interface IDialogShower {

    //************** Toast ********************//

    /**
     * 显示Toast
     *
     * @param text
     */
    String showToast(final String text);

    /**
     * 显示Toast
     *
     * @param resId
     */
    String showToast(final int resId);

    /**
     * 显示Toast
     *
     * @param resId
     * @param duration 显示时长
     */
    String showToast(final int resId, final long duration);

    /**
     * 显示Toast
     *
     * @param text
     * @param duration 显示时长
     */
    String showToast(final String text, final long duration);

    //************** 进度条 ********************///

    /**
     * 显示进度条
     */
    String showProgressDialog(final int resId);

    /**
     * 显示加载进度条
     *
     * @param resId
     * @param id:   多任务时，退出时显式关闭对应ID的对话框
     */
    String showProgressDialog(int resId, String id);

    /**
     * 显示加载进度条
     *
     * @param txt
     * @param id:   多任务时，退出时显式关闭对应ID的对话框
     */
    String showProgressDialog(String txt, String id);

    /**
     * 设置带显示文字的进度条
     */
    String showProgressDialog(String text);

    /**
     * 关闭进度条
     *
     */
    void dismissProgress();

    /**
     * 关闭加载进度条
     *
     * @param id: 多任务时，退出时显式关闭对应ID的对话框
     */
    void dismissProgress(String id);

    //************** 积分 ********************///

    /**
     * 显示积分对话框
     *
     * @param behavior
     */
    IDialog showAddScore(final String behavior);

    //************** 生命周期 ********************///
    void resume();

    void pause();

    void destroy();

    //*********************** 菜单 ***********************
    /**
     * 显示菜单
     *
     * @param items
     */
    IDialog showMenu(String title, MenuItem... items);

    // ****************** Alert对话框 ******************
    IDialog showConfirmDialog(String title, String message, final DialogInterface.OnClickListener listener);

    /**
     * Both button callbacks here are View.OnClickListener, while showConfirmDialogNotDismiss takes
     * DialogInterface.OnClickListener.
     */
    IDialog showConfirmDialog(String title, String message, String okBtnText, View.OnClickListener okListener, String cancelText, View.OnClickListener cancelListener);

    IDialog showConfirmDialogNotDismiss(String title, String message, String okBtnText, final DialogInterface.OnClickListener okListener, String cancelText, final DialogInterface.OnClickListener cancelListener);

    IDialog showIosConfirmDialog(String title, String message, String okBtnText, View.OnClickListener okListener, String cancelText, View.OnClickListener cancelListener);
}
