/*
 * Actions the chat rows ask of their host; the news list holder calls openNews and loadNews only
 * when its Context implements this interface.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import cn.com.ralvazo.easymakelibrary.bean.ai.AINews;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

public interface CRClickDelegate {
    void retryAsk(String ask);
    void openNews(AINews news);
    void loadNews(Answer answer);
    void clickHybridNews(Answer answer);
    void openDictionary(Answer answer);
}
