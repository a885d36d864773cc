/*
 * Receives the results of news handler calls; both methods are empty, so subclasses override only
 * the ones they need.
 */
package cn.com.ralvazo.easymakeapp.model.news;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakelibrary.IError;

public class NewsHandlerDelegate {

    public void onLoadNewsDetail(UINews news, IError error){}

    public void onAddScore(String addScoreResultUrl, IError error){}
}
