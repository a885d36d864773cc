package cn.com.ralvazo.easymakeapp.ui.common;

/**
 * 数据加载器，页面销毁时调用 release 取消未完成的请求
 */
public interface BaseLoader {
    void release();
}
