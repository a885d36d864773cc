/*
 * A News subtype used for AI answers; it adds nothing and only forwards the id, title and type
 * name to News.
 */
package cn.com.ralvazo.easymakelibrary.bean.ai;

import android.support.annotation.Keep;

import cn.com.ralvazo.easymakelibrary.bean.news.News;

@Keep
public class AINews extends News {

    public AINews(String id, String title, String typeName) {
        super(id, title, typeName);
    }
}
