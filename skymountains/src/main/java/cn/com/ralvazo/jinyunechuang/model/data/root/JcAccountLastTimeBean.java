/*
 * Carries one JcAccountLastTime object as the result, beside the inherited integer code.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import cn.com.ralvazo.jinyunechuang.model.data.JcAccountLastTime;

/**
 * jcAccountLastTime
 */
public class JcAccountLastTimeBean extends BaseBean {
    JcAccountLastTime result;

    public JcAccountLastTime getResult() {
        return result;
    }
}
