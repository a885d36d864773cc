/*
 * One entry in an anchor ranking; score is kept as text, exactly as received.
 */
package cn.com.ralvazo.easymakelibrary.bean.live;

/**
 * 主播排行中的一项
 */
public class NJ {
    String icon;
    String name;
    String score;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }
}
