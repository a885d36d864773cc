/*
 * Callbacks a program list needs from its host: load dated program lists asynchronously, react to
 * a tapped program, and tell which is current.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakelibrary.Callback;

import java.util.List;

public interface ProgramListDelegate {
    /**
     * 加载节目列表
     */
    void loadProgramList(Callback<List<UIProgramDate>> callback);

    /**
     * 点击节目的响应
     */
    boolean clickProgram(Program program);

    /**
     * 是否为当前选中的节目
     */
    boolean isCurProgram(Program program);
}
