/*
 * UIScore implementation with no fields; getResultUrl always returns null.
 */
package cn.com.ralvazo.ec3model.score.bean;

import cn.com.ralvazo.appmodel.score.bean.UIScore;

public class EC3Score implements UIScore {
    @Override
    public String getResultUrl() {
        return null;
    }
}
