/*
 * Extends News with body text; getContent returns it instead of the base class's empty string.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

public class NewsDetail extends News {
    String content;

    public NewsDetail(String newsId, String newsType, String newsTitle) {
        super(newsId, newsType, newsTitle);
    }

    /**
     * 获取正文内容
     */
    @Override
    public String getContent() {
        return content;
    }
}
