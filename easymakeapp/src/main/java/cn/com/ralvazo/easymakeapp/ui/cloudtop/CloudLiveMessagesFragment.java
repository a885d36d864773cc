/*
 * Lists questions for one session. create stores the session id in the fragment arguments, and
 * setupLayout reads it back. On the first view creation, setupLayout builds a
 * NewestQuestionListLoader for that session, registers this fragment for its results and errors,
 * and loads its cache. Both setupLayout and loadData then call load(null), which asks
 * QuestionModel for a page of 10 questions and passes a successful result to the package-level
 * onLoad(howMuch, list).
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionListHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.NewestCommentAdapter;
import cn.com.ralvazo.easymakeapp.ui.politics.NewestQuestionListLoader;
import cn.com.ralvazo.easymakeapp.ui.politics.QuestionListLoader;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.List;

public class CloudLiveMessagesFragment extends HomePageFragment implements QuestionListLoader.OnLoadErrorListener, QuestionListLoader.OnLoadListener {
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.rv_news)
    RecyclerView mRvList;

    @BindView(R.id.iv_loading)
    LoadingImageView mLoadingView;

    /**
     * Read from the "session_id" argument in setupLayout; null until then, so load must not run
     * before the view is set up.
     */
    String mSessionId;
    private NewestCommentAdapter mAdapter;
    NewestQuestionListLoader questionListLoader;

    /**
     * Puts the id into the Bundle from newInstance, which therefore has to return a fragment whose
     * arguments are already set.
     */
    public static CloudLiveMessagesFragment create(String sessionId) {
        CloudLiveMessagesFragment fragment = newInstance(CloudLiveMessagesFragment.class, "LiveMessagesFragment");
        Bundle args = fragment.getArguments();
        args.putString("session_id", sessionId);
        return fragment;
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_cloud_live_messages;
    }

    /**
     * howMuch is passed to the model unchanged and echoed back in the callback; both callers in
     * this class pass null, and the page size is fixed at 10.
     */
    public void load(String howMuch) {
        QuestionModel.get().requestQuestionList(mSessionId, howMuch, 10, new QuestionListHandler.OnQuestionListListener() {
            @Override
            public void onQuestionListChange(String sessionId, String howMuch, int total, List<Question> list, IError error) {
                // Only a null error forwards the list, so a failed request never reaches onLoad.
                if (error == null) {
                    onLoad(howMuch, list);
                }
            }
        });
    }

    @Override
    public void onError(IError error) {
    }

    @Override
    protected void loadData() {
        load(null);
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        mSessionId = args.getString("session_id");
        // The loader survives view recreation, so it is built, wired and cache-loaded only once
        // per fragment instance.
        if (questionListLoader == null) {
            questionListLoader = new NewestQuestionListLoader(mSessionId, 10);
            questionListLoader.setLoadListener(this);
            questionListLoader.setErrorListener(this);
            questionListLoader.loadCache();
        }

        // Runs on every view creation, including the first, after the cache request.
        load(null);
    }

    @Override
    public void onLoad(String sessionId, String howMuch, int total, List<Question> questions) {

    }

    @Override
    public void onLoadCache(List<Question> questions) {

    }

    void onLoad(String howMuch, List<Question> questions) {
    }
}
