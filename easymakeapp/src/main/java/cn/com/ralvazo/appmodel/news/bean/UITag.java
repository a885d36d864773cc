/*
 * Exposes a tag's id, name and interest state; changeState updates the state.
 */
package cn.com.ralvazo.appmodel.news.bean;

/**
 * 新闻标签
 */
public interface UITag {

    String getId();

    String getName();

    /**
     * 0 不感兴趣, 1 感兴趣, 2 无
     */
    int getState();

    void changeState(int state);
}
