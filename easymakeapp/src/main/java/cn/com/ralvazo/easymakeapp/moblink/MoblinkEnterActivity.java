/*
 * Serves as the entry activity for MobLink scene restoring, showing only an empty layout until the
 * scene data arrives. It builds a News from the scene parameters, opens its detail page, and then
 * closes itself.
 */
package cn.com.ralvazo.easymakeapp.moblink;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;

import java.util.HashMap;

public class MoblinkEnterActivity extends Activity implements SceneRestorable {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        // 魔术跳转参数
        HashMap<String, Object> params= scene.params;
        if(params!= null) {
            // String.valueOf turns a missing key into the text "null" rather than a null
            // reference.
            News news = News.createWithHost(String.valueOf(params.get("newsId")),String.valueOf(params.get("newsType")),String.valueOf(params.get("hosType")));
            NewsKits.openNewsDetail(this,new EC3News(news));
        }
        // The activity finishes whether or not any parameters came with the scene.
        finish();
    }
}
