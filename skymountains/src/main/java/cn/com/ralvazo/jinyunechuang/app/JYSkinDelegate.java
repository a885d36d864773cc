package cn.com.ralvazo.jinyunechuang.app;

/**
 * 界面的日间、夜间模式代理类
 */
public interface JYSkinDelegate {

    /**
     * 返回当前界面是否以浅色调为主，如果返回true则状态栏图标显示深色
     *
     * @return
     */
    boolean sbIsLight();

}
