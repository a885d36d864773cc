/*
 * Single shared entry point for awarding points: reading a news item and sharing news each forward
 * to a score loader with the caller's callback unchanged, and return the loader's cancelable
 * request handle.
 */
package cn.com.ralvazo.appmodel.score;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.appmodel.score.loader.IScoreLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class ScoreModel {

    private ScoreModel() {
    }

    public static ScoreModel get(){
        return Model.INSTANCE.instance;
    }

    enum Model{
        INSTANCE(new ScoreModel());

        ScoreModel instance;

        Model(ScoreModel instance){
            this.instance = instance;
        }
    }

    /**
     * Set while the instance is built, which happens on the first get(), so the app's loader
     * factory must be available before then.
     */
    private IScoreLoader scoreLoader = AppModel.getLoaderFactory().createScoreLoader();

    /**
     * 阅读新闻增加积分
     * @param id 新闻id
     * @param catalogId 新闻所在的栏目id
     * @param callback
     * @return
     */
    public ENCancelable readNewsAddScore(String id, String catalogId, Callback<UIScore> callback) {
        return scoreLoader.readNewsAddScore(id, catalogId, callback);
    }

    /**
     * 分享增加积分
     * @param callback
     * @return
     */
    public ENCancelable shareNews(Callback<UIScore> callback) {
        return scoreLoader.shareNews(callback);
    }
}
