/*
 * Shows a bottom dialog for picking a task, either from a paged list of hot tasks when the search
 * box is empty or from a paged keyword search. Both go through TaskPresenter, whose answer arrives
 * in getTaskListResult; getData chooses the page counter by keyword, and isLoading lets only one
 * request run at a time. Each mode keeps its own next-page number and a copy of the items loaded
 * so far, so clearing the search can show the hot list again without a request. Tapping an item
 * hands it to the listener, if any, and closes the dialog.
 */
package com.drabetro.client.ui.blog.task;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.data.model.TaskEntity;
import com.drabetro.client.databinding.TaskSelectDialogBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TaskSelectDialog extends BaseDialog implements OnRefreshLoadMoreListener, TaskContract.ITaskView {

    private TaskSelectDialogBinding binding;
    private Context context;
    private BlogAddTaskAdapter mAdapter;
    private TaskPresenter presenter;
    private TaskSelectListener listener;
    private TaskEntity taskEntity;
    /**
     * Next page to ask for in each mode; both start at 1, are set back to 1 on refresh or when a
     * search restarts, and the active one grows after each shown result.
     */
    private int hotPageNo = 1;
    private int searchPageNo = 1;
    /**
     * Page of the request in flight, copied from one of the two counters by initParams;
     * getTaskListResult uses it to tell an empty first page apart.
     */
    private int pageNo;
    private int pageSize = 20;
    private boolean isTop;
    private boolean isLoading;
    private String keyword;
    /** Keyword of the request in flight, which getTaskListResult compares with the current one. */
    private String loadingKeyword;
    /**
     * Everything loaded so far in hot mode, rebuilt from the adapter after each hot result.
     */
    private List<TaskEntity> hotList;
    private List<TaskEntity> searchList;

    public TaskSelectDialog(Context context, TaskEntity taskEntity, TaskSelectListener listener) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
        this.listener = listener;
        this.taskEntity = taskEntity;
        presenter = new TaskPresenter(context);
        // The presenter calls back into this dialog, and when the host is an AppCompatActivity it
        // also follows that activity's lifecycle.
        presenter.attachView(this);
        hotList = new ArrayList<>();
        searchList = new ArrayList<>();
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(presenter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TaskSelectDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width and height, anchored to the bottom.
        lp.width = DeviceUtils.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        initView();
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new BlogAddTaskAdapter(R.layout.search_task_item);
        mAdapter.setTaskEntity(taskEntity);
        binding.recyclerView.setAdapter(mAdapter);
        int radius = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        ViewUtils.setBackground(context, binding.llTaskSelect, 0, R.color.primaryBackground,
                R.color.primaryBackground, radius, 0);
        FontUtils.setDefaultTextIcon(getContext(), binding.tvSearchCancel,
                R.color.quaternaryBackground, R.string.txt_icon_close);
        binding.tvSearchCancel.setOnClickListener(v -> {
            searchList.clear();
            keyword = null;
            mAdapter.setKeyword(null);
            mAdapter.setList(null);
            // Setting empty text fires the text watcher, whose search call takes the empty-keyword
            // path and shows the hot list too.
            binding.etSearchTask.setText("");
            binding.loadingView.setLoadSuccessLayout();
            mAdapter.setList(hotList);
            searchPageNo = 1;
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvCancel.setOnClickListener(v -> {
            cancel();
            ClickTracker.trackViewOnClick(v);
        });
        binding.etSearchTask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each typed character, starts a search from page 1.
                search();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TaskEntity item = mAdapter.getItem(position);
            if (listener != null) {
                listener.select(item);
            }
            cancel();
        });
        getData();
    }

    private void search() {
        keyword = binding.etSearchTask.getText().toString();
        searchPageNo = 1;
        // Empty text sends no request and shows the cached hot list again.
        if (TextUtils.isEmpty(keyword)) {
            searchList.clear();
            mAdapter.setKeyword(null);
            binding.loadingView.setLoadSuccessLayout();
            binding.tvTaskTitle.setText(R.string.select_task);
            // The adapter gets a new list holding the hot items rather than hotList itself.
            mAdapter.setList(new ArrayList<>(hotList));
            return;
        }
        binding.tvTaskTitle.setText(R.string.search_result);
        getData();
    }

    private void getData() {
        // A call made while a request is pending is dropped; if the keyword changed meanwhile,
        // getTaskListResult asks again when the pending answer arrives.
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingKeyword = keyword;
        initParams();
        presenter.getTaskList(pageNo, pageSize, keyword, isTop, 0);
    }

    private void initParams() {
        if (!TextUtils.isEmpty(keyword)) {
            pageNo = searchPageNo;
        } else {
            pageNo = hotPageNo;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the current mode's counter is reset, so the answer replaces that list instead of
        // being appended.
        if (TextUtils.isEmpty(keyword)) {
            hotPageNo = 1;
        } else {
            searchPageNo = 1;
        }
        getData();
    }

    @Override
    public void getTaskListResult(List<TaskEntity> taskList, int count) {
        isLoading = false;
        // The refresh and load-more indicators are stopped first so they end even when the result
        // is dropped below.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        // A result for text changed while the request ran is dropped; the text now shown asks
        // for its own page.
        if (!TextUtils.equals(loadingKeyword, keyword)) {
            getData();
            return;
        }
        // An empty first page shows the no-content view and leaves the page counters unchanged.
        if (pageNo == 1 && (taskList == null || taskList.size() == 0)) {
            binding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        binding.loadingView.setLoadSuccessLayout();
        mAdapter.setKeyword(keyword);
        // Page 1 replaces the list and later pages are appended. Example: in hot mode with 20
        // items shown and hotPageNo 2, twenty more items make 40, hotList holds all 40 and
        // hotPageNo becomes 3.
        if (TextUtils.isEmpty(keyword)) {
            if (hotPageNo == 1) {
                mAdapter.setList(taskList);
            } else {
                mAdapter.addData(taskList);
            }
            hotList.clear();
            hotList.addAll(mAdapter.getData());
            hotPageNo++;
        } else {
            if (searchPageNo == 1) {
                mAdapter.setList(taskList);
            } else {
                mAdapter.addData(taskList);
            }
            searchList.clear();
            searchList.addAll(mAdapter.getData());
            searchPageNo++;
        }
        // Load more is turned off once the adapter holds as many items as count, for example count
        // 40 after the 40 items above.
        if (count == mAdapter.getItemCount()) {
            binding.smartRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Receives the chosen task; the dialog is cancelled right after the call.
     */
    public interface TaskSelectListener {
        void select(TaskEntity taskEntity);
    }
}
