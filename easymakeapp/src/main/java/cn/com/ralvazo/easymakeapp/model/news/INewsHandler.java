/*
 * Defines the operations to load a news detail, record a news read, and release the handler.
 */
package cn.com.ralvazo.easymakeapp.model.news;

public interface INewsHandler {

    void loadNewsDetail(String id,String newsType);

    void readNews(String id,String newsType);

    void release();
}
