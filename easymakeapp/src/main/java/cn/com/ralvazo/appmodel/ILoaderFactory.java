/*
 * Abstract factory that AppModel holds, building the serializer and one loader per feature area.
 * ChannelModel, for example, calls createChannelLoader once, when its singleton is built, so an
 * implementation must be installed before then.
 */
package cn.com.ralvazo.appmodel;

import android.content.Context;

import cn.com.ralvazo.appmodel.channel.loader.IChannelLoader;
import cn.com.ralvazo.appmodel.comment.loader.ICommentLoader;
import cn.com.ralvazo.appmodel.common.loader.ICommonLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsListLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsLoader;
import cn.com.ralvazo.appmodel.score.loader.IScoreLoader;
import cn.com.ralvazo.appmodel.search.loader.ISearchLoader;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.loader.IUserLoader;

public interface ILoaderFactory {
    ISerializer createSerializer();
    /**
     * The only creator that takes arguments: an Android context and a UIUserChangeListener.
     */
    IUserLoader createUserLoader(Context context, UIUserChangeListener userLoaderListener);
    INewsListLoader createNewsListLoader();
    ICommentLoader createCommentLoader();
    ISearchLoader createSearchLoader();
    IChannelLoader createChannelLoader();
    IScoreLoader createScoreLoader();
    INewsLoader createNewsLoader();
    ICommonLoader createCommonLoader();
}
