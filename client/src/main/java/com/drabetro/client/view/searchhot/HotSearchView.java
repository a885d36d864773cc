/*
 * Shows the search history and hot words panel and keeps the history persisted in a local file. On
 * construction, the saved history is loaded on an io thread and merged on the main thread with any
 * terms added in the meantime. addHistory moves a term to the front, and the delete button clears
 * the list. Each change goes through saveToLocalHistory, which copies the list and writes it on
 * its own thread, using request numbers so that the newest copy wins. At most ten entries are
 * displayed, but the stored list is not trimmed.
 */
package com.drabetro.client.view.searchhot;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.drabetro.client.databinding.HotSearchViewBinding;
import com.drabetro.client.view.MultipleTextView;
import com.drabetro.common.FileUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotSearchView extends FrameLayout {
    /**
     * This is a display cap only. historyList itself can grow past it and is saved whole.
     */
    private static final int MAX_HISTORY_RECORD = 10;
    private Context context;
    private HotSearchViewBinding binding;
    private List<String> historyList;
    // Save requests made, and the newest one written, so an older snapshot never overwrites a newer one.
    private int saveRequests;
    /**
     * These are read and written only under the HotSearchView.class lock, on the save threads.
     */
    private int savedRequest;
    private MultipleTextView.OnItemClickListener onItemClickListener;

    public HotSearchView(Context context) {
        this(context, null);
    }

    public HotSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public void setOnItemClickListener(MultipleTextView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // History items and hot word items both report taps to the same listener.
        binding.searchHistory.setOnItemClickListener(listener);
        binding.rvHotSearch.setOnItemClickListener(listener);
    }

    private void initView(Context context) {
        binding = HotSearchViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        binding.tvSearchHistoryTitle.getPaint().setFakeBoldText(true);
        binding.tvHotSearchTitle.getPaint().setFakeBoldText(true);

        binding.ivDelete.setOnClickListener(v -> {
            // historyList stays null until the load finishes or addHistory runs, hence the check.
            // Saving after this writes an empty list, or null if no list exists yet.
            if (historyList != null) {
                historyList.clear();
            }
            saveToLocalHistory();
            binding.rlHistorySearch.setVisibility(GONE);
            binding.searchHistory.setVisibility(GONE);
            ClickTracker.trackViewOnClick(v);
        });

        // This runs after binding is set, because the load callback updates the history views.
        initData();
    }

    private void initData() {
        // Load the saved history off the main thread, then show it
        Observable.create((Observable.OnSubscribe<List<String>>) subscriber -> {
            // The loaded list is handed to the main thread, which merges it into historyList in the
            // subscriber. The cast assumes the file holds a List<String>.
            subscriber.onNext((List<String>) FileUtils.loadDataFromLocate(context, "search_history_hot_file"));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // Terms added before the load finished stay first, and saved entries not already present follow.
            if (historyList == null) {
                // When the load arrives first, the loaded list is used as it is, possibly null,
                // and no save is needed because it came from the file.
                historyList = result;
            } else if (result != null) {
                for (String item : result) {
                    if (!historyList.contains(item)) {
                        historyList.add(item);
                    }
                }
                // The merged list is saved because it now differs from both the file and the
                // earlier in-memory list.
                saveToLocalHistory();
            }
            if (historyList == null || historyList.size() == 0) {
                binding.rlHistorySearch.setVisibility(GONE);
                binding.searchHistory.setVisibility(GONE);
            } else {
                // For example, with twelve entries only indices 0 to 9 are shown.
                if (historyList.size() > MAX_HISTORY_RECORD) {
                    binding.searchHistory.bindData(historyList.subList(0, MAX_HISTORY_RECORD));
                } else {
                    binding.searchHistory.bindData(historyList);
                }
            }
        });
    }

    public void initHotWords(List<String> dataList) {
        if (dataList != null && dataList.size() != 0) {
            binding.rvHotSearch.bindData(dataList);
        } else {
            // Only the title is hidden; rvHotSearch keeps whatever it showed before.
            binding.tvHotSearchTitle.setVisibility(GONE);
        }
    }

    public void addHistory(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Removing the existing copy before inserting at index 0 keeps terms unique. For example,
        // adding b to [a, b, c] gives [b, a, c].
        if (historyList.contains(data)) {
            historyList.remove(data);
        }
         historyList.add(0, data);
        if (historyList.size() > MAX_HISTORY_RECORD) {
            binding.searchHistory.bindData(historyList.subList(0, MAX_HISTORY_RECORD));
        } else {
            binding.searchHistory.bindData(historyList);
        }
        binding.rlHistorySearch.setVisibility(VISIBLE);
        binding.searchHistory.setVisibility(VISIBLE);
        saveToLocalHistory();
    }

    /**
     * Each save starts its own HandlerThread. That thread writes a copy of historyList taken when
     * the save is requested, unless a newer one was already written, then quits.
     */
    private void saveToLocalHistory() {
        // Each save takes the next number, so it ranks above every save requested before it.
        final int request = ++saveRequests;
        // The copy is taken now, so later edits to historyList do not change what this save
        // writes.
        final List<String> snapshot = historyList == null ? null : new ArrayList<>(historyList);
        HandlerThread thread = new HandlerThread(getClass().getName());
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                synchronized (HotSearchView.class) {
                    // The threads can finish out of order. A save whose number is not above the
                    // last one written is dropped: if save 3 writes first, save 2 writes nothing
                    // afterwards.
                    if (request > savedRequest) {
                        savedRequest = request;
                        FileUtils.saveDataToLocate(context, "search_history_hot_file", snapshot);
                    }
                }
                // One-shot worker thread: stop it once the save is done
                getLooper().quitSafely();
            }
        };
        // This single message triggers the write on the new thread, and its looper then quits
        // safely.
        handler.sendEmptyMessage(0);
    }
}
