/*
 * Builds the EC3 implementation of each loader the app model asks for through ILoaderFactory, so
 * callers work only with the interfaces. Every method hands back a fresh concrete object: nothing
 * is cached or reused, so two calls to the same method yield two separate loaders, and any state,
 * such as EC3ChannelLoader's disk caches, lives in the objects returned rather than in this
 * factory.
 */
package cn.com.ralvazo.ec3model;

import android.content.Context;

import cn.com.ralvazo.appmodel.ILoaderFactory;
import cn.com.ralvazo.appmodel.ISerializer;
import cn.com.ralvazo.appmodel.channel.loader.IChannelLoader;
import cn.com.ralvazo.appmodel.comment.loader.ICommentLoader;
import cn.com.ralvazo.appmodel.common.loader.ICommonLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsListLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsLoader;
import cn.com.ralvazo.appmodel.score.loader.IScoreLoader;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.loader.IUserLoader;
import cn.com.ralvazo.ec3model.channel.laoder.EC3ChannelLoader;
import cn.com.ralvazo.ec3model.comment.loader.EC3CommentLoader;
import cn.com.ralvazo.ec3model.common.loader.EC3CommonLoader;
import cn.com.ralvazo.ec3model.news.loader.EC3NewsListLoader;
import cn.com.ralvazo.ec3model.news.loader.EC3NewsLoader;
import cn.com.ralvazo.ec3model.score.loader.EC3ScoreLoader;
import cn.com.ralvazo.ec3model.search.loader.EC3SearchLoader;
import cn.com.ralvazo.ec3model.user.loader.EC3UserLoader;

/**
 * 创建子类，用于负责创建各模块各类Loader对象
 * <p>
 */

public class EC3LoaderFactory implements ILoaderFactory {

    @Override
    public IChannelLoader createChannelLoader() {
        return new EC3ChannelLoader();
    }

    @Override
    public ICommentLoader createCommentLoader() {
        return new EC3CommentLoader();
    }

    @Override
    public ICommonLoader createCommonLoader() {
        return new EC3CommonLoader();
    }

    @Override
    public INewsListLoader createNewsListLoader() {
        return new EC3NewsListLoader();
    }

    @Override
    public INewsLoader createNewsLoader() {
        return new EC3NewsLoader();
    }

    @Override
    public IScoreLoader createScoreLoader() {
        return new EC3ScoreLoader();
    }

    /**
     * Declares the concrete EC3SearchLoader as its return type rather than an interface, so
     * callers holding this factory directly get the EC3 type without a cast.
     */
    @Override
    public EC3SearchLoader createSearchLoader() {
        return new EC3SearchLoader();
    }

    /**
     * The only creator that takes arguments; the context and listener go straight into the new
     * EC3UserLoader.
     */
    @Override
    public IUserLoader createUserLoader(Context context, UIUserChangeListener listener) {
        return new EC3UserLoader(context, listener);
    }

    @Override
    public ISerializer createSerializer() {
        return new EC3Serializer();
    }
}
