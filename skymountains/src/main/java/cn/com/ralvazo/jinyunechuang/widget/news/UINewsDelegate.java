package cn.com.ralvazo.jinyunechuang.widget.news;

/**
 * UI交互
 */
public interface UINewsDelegate {

    /** 新闻收藏 */
    void newsShoucang(String nid, boolean save);

    /** 新闻点赞 */
    void newsDianzan(String nid);

    /**
     * 关注
     */
    void focusJcAccount(String jcAccountId, boolean isFocused);
}
