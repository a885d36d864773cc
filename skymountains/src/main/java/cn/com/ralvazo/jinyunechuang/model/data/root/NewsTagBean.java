/*
 * Holds a list of tag entries as the result, each with an id string and a text string.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import java.util.List;

/**
 * 新闻标签请求返回
 */
public class NewsTagBean extends BaseBean {
    List<NewsTagJsonBean> result;

    public List<NewsTagJsonBean> getResult() {
        return result;
    }

    /**
     * Non-static inner class, so creating one directly in Java needs an enclosing NewsTagBean
     * instance.
     */
    public class NewsTagJsonBean {
       String tagId;
       String text;

        public String getTagId() {
            return tagId;
        }

        public String getText() {
            return text;
        }
    }

}
