/*
 * Lists the locally stored read history. Both setupLayout and onResume call
 * getObjectBoxDataAndSet, which queries the ReadedNews box newest first. A non-empty result goes
 * to a fresh ReadHistoryAdapter; an empty one switches the loading view to its empty state.
 * Because the refresh also runs on resume, entries read on another screen appear when the user
 * comes back.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.ObjectBox;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class PersonReadHistoryActivity extends BaseActivity {


    @BindView(R.id.rv_preson_read_history)
    RecyclerView rv_preson_read_history;

    @BindView(R.id.iv_loading)
    LoadingImageView iv_loading;

    /**
     * Cached query, created on the first refresh and reused by each later one.
     */
    Query<ReadedNews> build;

    @Override
    protected int contentLayoutId() {
        return R.layout.activit_person_read_history;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {


        getObjectBoxDataAndSet();

    }

    @Override
    protected void onResume() {
        super.onResume();

        getObjectBoxDataAndSet();
    }

    private void getObjectBoxDataAndSet() {
        Box<ReadedNews> newsBox = ObjectBox.get().boxFor(ReadedNews.class);

        // Newest first, ordered by readTime. Built once and run again on every resume.
        if (build == null) {
            build = newsBox.query().order(ReadedNews_.readTime, QueryBuilder.DESCENDING).build();
        }
        // find runs the query again on each call, so it includes rows stored since the last
        // refresh.
        List<ReadedNews> find = build.find();

        // An empty result only shows the empty state and leaves any adapter set by an earlier
        // refresh attached.
        if (find.size() > 0) {
            iv_loading.loadComplete();

            // A new adapter and layout manager are attached on every non-empty refresh rather than
            // updating the old adapter's data.
            ReadHistoryAdapter adapter = new ReadHistoryAdapter(PersonReadHistoryActivity.this, find);
            rv_preson_read_history.setLayoutManager(new LinearLayoutManager(PersonReadHistoryActivity.this));
            rv_preson_read_history.setAdapter(adapter);
        } else {
            iv_loading.loadEmpty();
        }
    }

}
