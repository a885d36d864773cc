/*
 * Shows a bottom sheet for picking a chain of values level by level, with one tab per level above
 * a list. show triggers loadData, which adds or trims tabs, asks the listener for the items under
 * curKey and fills the list through AddressAdapter. Choosing a row records it in
 * curChooseBeanList, then either loads the next level or, at maxLevel or on an empty load, hands
 * the chain to the listener. dismiss then either saves the finished chain with snapshot copies,
 * or, when the dialog was closed unfinished, restores the last saved chain if there is one.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class KeyValueMultiLevelDialog extends Dialog {
    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.line_title)
    LinearLayout mLineTitle;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.address_listView)
    ListView listView;
    private String title;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 列表数据
     */
    private List<UISingleSelectionKeyValueBean> list;
    /**
     * 监听器
     */
    private KeyValueDialogListener listener;

    /**
     * 当前级数
     */
    private int curLevel = 1;
    /**
     * 最大级数
     */
    private int maxLevel = -1;
    /**
     * 当前键
     */
    private String curKey = null;
    /**
     * 当前已选择数据
     */
    private List<UISingleSelectionKeyValueBean> curChooseBeanList;
    /**
     * 备份当前已选择数据
     */
    private List<UISingleSelectionKeyValueBean> copyCurSavedChooseBeanList;
    /**
     * 已保存的选择数据
     */
    private List<UISingleSelectionKeyValueBean> curSavedChooseBeanList;
    /**
     * 适配器
     */
    private AddressAdapter adapter;
    /**
     * 关闭时是否清理已选列表
     */
    private boolean needCleanChooseList = true;

    /**
     * 各级标题
     */
    private List<TitleViewHolder> allLevelViewHolder;

    /**
     * Sets the window to full width, content height and bottom gravity, with zero decor padding so
     * the sheet reaches both edges. Content and bindings are set up later, in onCreate.
     */
    public KeyValueMultiLevelDialog(@NonNull Context context, String title) {
        super(context, R.style.MultiKeyValueDialog);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM); //设置底部弹出
        this.context = context;
        this.title = title;
    }

    /**
     * 清理数据
     */
    private void clearList() {
        // A non-empty list only exists after initData, which also creates adapter, so adapter is
        // always set once this guard is passed.
        if (list == null || list.size() == 0) {
            return;
        }
        list.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化地址
     */
    private void initData(List<UISingleSelectionKeyValueBean> list) {
        // Hidden beans are dropped first, so row positions, and the curPosition values stored from
        // them, count only visible items.
        List<UISingleSelectionKeyValueBean> reslut = new ArrayList<>();
        for (UISingleSelectionKeyValueBean bean : list) {
            if (!bean.isHidden()) {
                reslut.add(bean);
            }
        }
        this.list = reslut;
        adapter = new AddressAdapter();
        listView.setAdapter(adapter);
        // When this level already has a choice, for example after stepping back through a tab, the
        // list scrolls to that choice's stored row.
        if (curChooseBeanList != null && curChooseBeanList.size() >= curLevel) {
            UISingleSelectionKeyValueBean bean = curChooseBeanList.get(curLevel - 1);
            listView.smoothScrollToPosition(bean.getCurPosition());
        }
    }

    /**
     * 初始化地址标题
     */
    private void initTitle() {
        // A tab is added only when there are fewer tabs than curLevel. Otherwise the tab already
        // exists, and any deeper tabs are trimmed.
        if (allLevelViewHolder == null || allLevelViewHolder.size() < curLevel) {
            View view = getLayoutInflater().inflate(R.layout.item_key_value_title, null);
            final TitleViewHolder viewHolder = new TitleViewHolder(view);
            view.setTag(viewHolder);
            // The tab's 1-based level is stored as its tag and read back by the click handler
            // below.
            viewHolder.mRelaTitle.setTag(curLevel);
            mLineTitle.addView(viewHolder.mRelaTitle);
            viewHolder.mRelaTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = v.getTag();
                    if (obj != null) {
                        int level = (int) obj;
                        curLevel = level;

                        // A reload happens only when this level already has a choice. curKey
                        // becomes the choice one level up: level 3 uses index 1, and level 1 uses
                        // null.
                        if (curChooseBeanList != null && curChooseBeanList.size() >= level) {
                            int curPosition = level - 2;
                            if (curPosition < 0) {
                                curKey = null;
                            } else {
                                UISingleSelectionKeyValueBean bean = curChooseBeanList.get(curPosition);
                                curKey = bean.getValue();
                            }
                            loadData();
                        }
                    }
                }
            });
            if (allLevelViewHolder == null) {
                allLevelViewHolder = new ArrayList<>();
            }
            allLevelViewHolder.add(viewHolder);
        } else {
            removeTitle();
        }
        resetCurSelectTitle();
    }

    private void removeTitle() {
        // Drops tabs after curLevel from both the holder list and the tab row, so tab i must be
        // child i of mLineTitle. With 4 tabs and curLevel 2, indexes 2 and 3 are removed.
        if (allLevelViewHolder.size() > curLevel) {
            while (allLevelViewHolder.size() > curLevel) {
                allLevelViewHolder.remove(curLevel);
                mLineTitle.removeViewAt(curLevel);
            }
        }
    }

    /**
     * 重置当前选择title
     */
    private void resetCurSelectTitle() {
        int n = allLevelViewHolder.size();
        for (int i = 0; i < n; i++) {
            TitleViewHolder viewHolder = allLevelViewHolder.get(i);
            if (i == curLevel - 1) {
                viewHolder.mTvTitle.setSelected(true);
                viewHolder.mViewLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvTitle.setSelected(false);
                viewHolder.mViewLine.setVisibility(View.GONE);
            }

            String name;
            // Text is set only for levels that have a choice, so a new tab keeps its layout text
            // until a row is picked.
            if (curChooseBeanList != null && curChooseBeanList.size() > i) {
                UISingleSelectionKeyValueBean bean = curChooseBeanList.get(i);
                name = bean.getName();
                name = showSubstringName(name);
                viewHolder.mTvTitle.setText(name);
            }
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        if (listener != null) {
            // The tab for curLevel is created before the request, so it exists when a row click
            // writes its name.
            initTitle();
            mPbLoading.setVisibility(View.VISIBLE);
            // The callbacks update views, so the listener must call them on the UI thread.
            listener.onLoadData(curKey, new DataLoadCallback() {
                @Override
                public void callback(List<UISingleSelectionKeyValueBean> list) {
                    mPbLoading.setVisibility(View.GONE);
                    // A null or empty result means the chain has no deeper level, so the current
                    // choices are sent and the dialog closes.
                    if (list == null || list.size() == 0) {
                        clearList();
                        sendData();
                    } else {
                        initData(list);
                    }
                }

                @Override
                public void error(IError e) {
                    // On error the list is emptied, but the dialog stays open on this level.
                    clearList();
                    mPbLoading.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 返回数据
     */
    private void sendData() {
        // When the chain ends on an empty load past level 1 rather than at maxLevel, the empty
        // level is stepped back and its tab removed. With the default maxLevel of -1, this is the
        // only way a selection ends.
        if (maxLevel != curLevel && curLevel > 1) {
            // Example: level 3 loads empty, so curLevel falls back to 2 and curKey becomes the
            // value at index 0.
            curLevel = curLevel - 1;
            curKey = curLevel - 2 < 0 ? null : curChooseBeanList.get(curLevel - 2).getValue();
            removeTitle();
        }
        if (listener != null) {
            // The listener receives the dialog's own curChooseBeanList, which later shows and
            // dismisses keep changing.
            listener.onKeyValueSelected(curChooseBeanList);
        }
        // Set before dismiss so that dismiss saves this chain instead of restoring the older one.
        needCleanChooseList = false;
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void close(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (needCleanChooseList) { //全部清理
            // Closed without finishing: the marks are cleared, and when an earlier finished chain
            // and its snapshot both exist, that chain is put back.
            if (curChooseBeanList == null || curChooseBeanList.size() == 0) {
                return;
            }

            for (UISingleSelectionKeyValueBean bean : curChooseBeanList) {
                bean.setCurPosition(-1);
            }
            if (curSavedChooseBeanList == null || curSavedChooseBeanList.size() == 0) {
                return;
            }
            if (copyCurSavedChooseBeanList == null || copyCurSavedChooseBeanList.size() == 0) {
                return;
            }
            // Each saved bean is passed to copyData together with its snapshot copy and then
            // re-added, so the list again holds the beans from the last finish.
            curChooseBeanList.clear();
            int length = curSavedChooseBeanList.size();
            for (int i = 0; i < length; i++) {
                UISingleSelectionKeyValueBean bean = curSavedChooseBeanList.get(i);
                UISingleSelectionKeyValueBean copyBean = copyCurSavedChooseBeanList.get(i);
                UISingleSelectionKeyValueBean.copyData(bean, copyBean);
                curChooseBeanList.add(bean);
            }
            // The next show resumes at the last saved level. With 3 saved beans, curLevel is 3 and
            // curKey is the value at index 1.
            curLevel = length;
            curKey = curLevel - 2 < 0 ? null : curSavedChooseBeanList.get(curLevel - 2).getValue();
        } else {  //记载当前的选择
            // Finished: the chain is recorded as the saved beans plus copies made now.
            if (curSavedChooseBeanList == null) {
                curSavedChooseBeanList = new ArrayList<>();
            }else {
                curSavedChooseBeanList.clear();
            }
            if (copyCurSavedChooseBeanList == null) {
                copyCurSavedChooseBeanList = new ArrayList<>();
            }else {
                copyCurSavedChooseBeanList.clear();
            }
            if (curChooseBeanList != null) {
                // Choices past curLevel, left over from a deeper earlier chain, are removed and
                // unmarked. With 4 choices and curLevel 2, indexes 2 and 3 are removed.
                while (curLevel < curChooseBeanList.size()) {
                    UISingleSelectionKeyValueBean bean = curChooseBeanList.remove(curLevel);
                    bean.setCurPosition(-1);
                }
                for (UISingleSelectionKeyValueBean bean : curChooseBeanList) {
                    curSavedChooseBeanList.add(bean);
                    UISingleSelectionKeyValueBean copyBean = UISingleSelectionKeyValueBean.copy(bean);
                    copyCurSavedChooseBeanList.add(copyBean);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On the first show this runs inside super.show, so the views are bound before show calls
        // loadData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_key_value);
        ButterKnife.bind(this);
        if (title != null) {
            mTvDialogTitle.setText(title);
        }
        // Created once and kept across dismiss and show, which lets a reopened dialog resume the
        // last choices.
        if (curChooseBeanList == null) {
            curChooseBeanList = new ArrayList<>();
        }
    }

    public void setListener(KeyValueDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 设置最大级数
     *
     * @param maxLevel 最大级数
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    @Override
    public void show() {
        super.show();
        // Every show starts as a cancel; only sendData switches this off.
        this.needCleanChooseList = true;
        loadData();
    }

    class TitleViewHolder {
        RelativeLayout mRelaTitle;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.view_line)
        View mViewLine;

        public TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The inflated title layout's root must be a RelativeLayout. It is both the clickable
            // tab and the view added to the tab row.
            mRelaTitle = (RelativeLayout) view;
        }
    }

    class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public UISingleSelectionKeyValueBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // 设置地址
            final UISingleSelectionKeyValueBean item = getItem(position);
            viewHolder.textView.setText(item.getName());
            initCheckState(item, position, viewHolder);
            final ViewHolder holder = viewHolder;

            // The listener is set again on every bind, because a recycled row may now show another
            // item and position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean change = true;
                    // Picking the value already chosen at this level changes nothing, but still
                    // moves on to the next level.
                    if (curChooseBeanList.size() >= curLevel) {
                        UISingleSelectionKeyValueBean currentBean = curChooseBeanList.get(curLevel - 1);
                        if (currentBean.getValue().equals(item.getValue())) {
                            change = false;
                        }
                    }
                    if (change) {
                        //设置当前选择项
                        item.setCurPosition(position);
                        initCheckState(item, position, holder);
                        String name = item.getName();
                        name = showSubstringName(name);
                        allLevelViewHolder.get(curLevel - 1).mTvTitle.setText(name);
                        // Removes this level's choice and every deeper one, clearing their marks,
                        // before inserting the new item at index curLevel - 1.
                        while (curChooseBeanList.size() >= curLevel) {
                            UISingleSelectionKeyValueBean temp = curChooseBeanList.remove(curLevel - 1);
                            temp.setCurPosition(-1);
                        }
                        curChooseBeanList.add(curLevel - 1, item);
                        notifyDataSetChanged();
                    }

                    // Reaching maxLevel finishes the selection. Otherwise deeper tabs are trimmed
                    // and the next level is loaded under this item's value.
                    if (maxLevel == curLevel) {
                        sendData();
                    } else {
                        removeTitle();
                        curLevel = curLevel + 1;
                        curKey = item.getValue();
                        loadData();
                    }
                }
            });
            return convertView;
        }

        private void initCheckState(UISingleSelectionKeyValueBean bean, int position, ViewHolder holder) {
            // A row is checked when its bean stores this row's position. Only chosen beans do,
            // since removed ones are set back to -1.
            if (bean.getCurPosition() == position) {
                holder.textView.setSelected(true);
                holder.imgViewCheck.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setSelected(false);
                holder.imgViewCheck.setVisibility(View.GONE);
            }
        }

        class ViewHolder {
            @BindView(R.id.address_item_tv)
            TextView textView;
            @BindView(R.id.address_item_check)
            ImageView imgViewCheck;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private String showSubstringName(String name) {
        // Tab names longer than 7 characters become their first 7 characters plus "...". For
        // example, a 10-character name shows as 7 characters and the dots.
        if (name.length() > 7) {
            name = name.substring(0, 7) + "...";
        }
        return name;
    }

    /**
     * onLoadData gets null for the first level and the chosen parent's value for each level below
     * it, and answers through the callback it is given.
     */
    public interface KeyValueDialogListener {
        /**
         * 加载数据
         *
         * @param key      当前选择
         * @param callback 回调函数
         */
        public void onLoadData(String key, DataLoadCallback callback);

        /**
         * 选中数据
         *
         * @param list 选择
         */
        public void onKeyValueSelected(List<UISingleSelectionKeyValueBean> list);
    }

    public interface DataLoadCallback {
        /**
         * 数据获取
         *
         * @param list 数据列表
         */
        public void callback(List<UISingleSelectionKeyValueBean> list);

        public void error(IError e);
    }

}
