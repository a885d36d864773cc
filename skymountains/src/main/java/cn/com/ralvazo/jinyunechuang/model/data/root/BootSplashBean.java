/*
 * Carries a list of LauncherItem entries as the result, beside the inherited integer code.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.LauncherItem;

import java.util.List;

/**
 * 启动页面动画
 */
public class BootSplashBean extends BaseBean {

    List<LauncherItem> result;

    public List<LauncherItem> getResult() {
        return result;
    }
}
