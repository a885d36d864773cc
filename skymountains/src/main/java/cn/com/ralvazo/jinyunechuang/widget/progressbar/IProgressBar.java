package cn.com.ralvazo.jinyunechuang.widget.progressbar;

/**
 * 定义程序加载条接口
 */
public interface IProgressBar {

    /**
     * 显示进度条
     * @param msg
     */
    void show(String msg, String id);

    /**
     * 隐藏进度条
     */
    void dismiss(String id);

    /**
     * 暂停条
     */
    void onPuase();

    /**
     * 杀死
     */
    void onDestory();

}
