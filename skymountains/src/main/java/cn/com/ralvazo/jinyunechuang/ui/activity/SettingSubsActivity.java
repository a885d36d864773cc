/*
 * Lets the user arrange subscribed categories in a four-column grid: a title row, the subscribed
 * list with its first cell locked, a second title row, then the categories not yet subscribed. In
 * edit mode, taps and drags move entries between the two lists and reorder the subscribed ones,
 * while addSubs and removeSubs collect the id differences from the snapshot taken in updateSub.
 * Pressing the edit button again calls commit, which either saves the order through
 * CategoryMananger or sends subscribe and unsubscribe requests. Their responses arrive in
 * onInteractRequest, which saves the order once both pending lists are empty. Tapping a subscribed
 * category outside edit mode returns its id as the activity result and closes the screen.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.AppConfig;
import cn.com.ralvazo.jinyunechuang.tools.LocalizationKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper.ItemTouchHelperAdapter;
import cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

public class SettingSubsActivity extends BaseActivity {

    /**
     * Extra key used both for the incoming highlighted category id and for the id returned in the
     * result intent.
     */
    public static final String EXTRA_CUR_ID = "curid";

    /**
     * View types for the grid. TYPE_LOCK_CATEGORY is given to adapter position 1, the first
     * subscribed cell, which has no delete icon and cannot be dragged because supportDragType only
     * allows TYPE_CATEGORY.
     */
    static final int TYPE_CATEGORY = 0;
    static final int TYPE_TITLE_SUB = 1;
    static final int TYPE_TITLE_ALL = 2;
    static final int TYPE_LOCK_CATEGORY = 3;

    /**
     * Result code set by selectSub; the chosen id travels in the result intent under EXTRA_CUR_ID.
     */
    public static final int RESULT_CODE_CHANGE_SUB = 0x1000;

    /**
     * Opens the screen for a result, passing the caller's current category so its cell starts
     * highlighted.
     */
    public static void startMe(Activity activity, String curID, int requestCode) {
        Intent intent = new Intent(activity, SettingSubsActivity.class);
        intent.putExtra(EXTRA_CUR_ID, curID);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch from a support Fragment, so the result is delivered to that fragment's
     * onActivityResult.
     */
    public static void startMe(Fragment fragment, String curID, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SettingSubsActivity.class);
        intent.putExtra(EXTRA_CUR_ID, curID);
        fragment.startActivityForResult(intent, requestCode);
    }

    RecyclerView recyclerView;
    CategoryAdapter mAdapter;
    /**
     * curID is the id drawn as selected in the grid and can move when that category is removed.
     * realCurID is the last id written to the result and is used to roll curID back when a request
     * fails.
     */
    private String curID
            , realCurID;
    /**
     * Subscribed list as last read from CategoryMananger. Membership here decides whether a move
     * counts as a new subscription or an unsubscription.
     */
    private List<SimpleCategory> subCategorys;
    /**
     * The subscribed list being edited, in display order; adapter positions from 1 up map onto it.
     */
    private List<SimpleCategory> displayCategorys = new ArrayList<>();
    /**
     * Categories that are not subscribed, shown after the second title.
     */
    private List<SimpleCategory> allCategorys = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private boolean isEditing;
    /**
     * Side padding applied to both title rows, computed once in setupLayout.
     */
    private int padingLeft = 0;
    /**
     * Category ids still to be sent as subscribe or unsubscribe. While either list is non-empty
     * and edit mode is off, enterEdit refuses, so new edits wait for the server.
     */
    private List<String> addSubs = new ArrayList<>();
    private List<String> removeSubs = new ArrayList<>();
    /**
     * Requests in flight, cancelled in onDestroy and removed again in onComplate.
     */
    List<AppRequest> requsetList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_subs;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.windowAnimations = R.style.BottomToTopAnim;
        getWindow().setAttributes(lp);
        // Registers the activity for CategoryMananger callbacks such as onLoadCategory.
        CategoryMananger.getInstance().registListener(this);
        // Both ids start from the caller's value. They part once the highlighted category is
        // removed, and meet again through selectSub or onError.
        realCurID = curID = getIntent().getStringExtra(EXTRA_CUR_ID);
        View bgStatus = findViewById(R.id.bg_status);
        // The status bar backdrop appears only from API 21, sized to the height recorded by
        // JinYunActionBar.
        if (Build.VERSION.SDK_INT >= 21) {
            bgStatus.getLayoutParams().height = JinYunActionBar.status_height;
            bgStatus.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_categorys);
        layoutManager = new GridLayoutManager(this, 4);
        // Category and locked cells take one of the four columns. Both title rows take all four,
        // so each starts a new line.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                return TYPE_CATEGORY == type || TYPE_LOCK_CATEGORY == type ? 1 : 4;
            }
        });
        // mAdapter is assigned here, before any layout pass asks the span lookup above for view
        // types.
        mAdapter = new ToutiaoAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // Splits the width left after four 74dp cells and two margin_1 margins into eight equal
        // gaps, one on each side of every column; the titles use one gap so their text lines up
        // with the first cell. For example, a 1080px screen at density 3 gives 222px cells, and
        // with margin_1 at 24px that is (1080 - 888 - 48) / 8 = 18px.
        padingLeft = (getResources().getDisplayMetrics().widthPixels - UIKits.dip2Px(this, 74) * 4 - getResources().getDimensionPixelSize(R.dimen.margin_1) * 2) / 8;
        // Asks for the full category list. The unsubscribed part of the grid stays empty until
        // onLoadCategory supplies it, while updateSub fills the subscribed part right away.
        CategoryMananger.getInstance().requestCategorys(AppConfig.getHomeCategoryId());
        // Drag rules come from SameToutiao, which checks isEditing and the holder's type and
        // category on every gesture.
        mItemTouchHelper = new ItemTouchHelper(new SameToutiao(mAdapter));
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        updateSub();
    }


    @Override
    protected void onDestroy() {
        // Cancels subscribe requests still pending so none is left running once the screen is
        // gone.
        for (AppRequest request : requsetList) {
            request.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadCategory(String parentID, List<SimpleCategory> data) {
        // A freshly loaded list replaces any edit in progress, so edit mode ends without
        // committing. updateSub then strips the subscribed ids out of the new list.
        isEditing = false;
        allCategorys.clear();
        allCategorys.addAll(data);
        updateSub();
    }

    @Override
    public void onSubChange() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the adapter see every touch first. Its return value is ignored, so normal dispatch
        // always continues.
        mAdapter.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rebuilds both lists from CategoryMananger. displayCategorys becomes a new copy of the home
     * display list, and for each of its entries the first category in allCategorys with the same
     * id is removed. Matching is by id, not by object, then the adapter rebinds everything.
     */
    void updateSub() {
        subCategorys = CategoryMananger.getInstance().getHomeDisplayList();
        // Copying keeps later reordering away from the list held in subCategorys, which stays the
        // baseline for computing addSubs and removeSubs.
        displayCategorys = new ArrayList<>();
        displayCategorys.addAll(subCategorys);
        if (displayCategorys != null) {
            for (SimpleCategory c : displayCategorys) {
                for (SimpleCategory e : allCategorys) {
                    if (TextUtils.equals(e.getCategoryId(), c.getCategoryId())) {
                        // Breaking right after the removal stops the inner loop from iterating
                        // further over the list it just changed.
                        allCategorys.remove(e);
                        break;
                    }
                }
            }
        }
        mAdapter.updateContent();
    }

    /**
     * Leaves edit mode first. With no membership changes, only the order is saved and the lists
     * are reloaded. Otherwise one request goes out for the added ids and one for the removed ids,
     * and saving waits for their responses in onInteractRequest.
     */
    public void commit() {
        exitEdit();
        if (addSubs.isEmpty() && removeSubs.isEmpty()) {
            CategoryMananger.getInstance().saveOrder(displayCategorys);
            updateSub();
        } else {
            if (!addSubs.isEmpty()) {
                AppRequest request = InteractRequest.createDingyueRequest(addSubs, true);
                requsetList.add(request);
                request(request);
            }
            if (!removeSubs.isEmpty()) {
                AppRequest request = InteractRequest.createDingyueRequest(removeSubs, false);
                requsetList.add(request);
                request(request);
            }
        }
    }

    /**
     * Returns false only when edit mode is off and earlier changes are still waiting for the
     * server; otherwise it turns edit mode on, or leaves it on, and returns true. Only attached
     * holders are refreshed here: the edit title and subscribed cells. Cells bound later get the
     * state through onBindViewHolder, and unsubscribed cells are skipped so they never show a
     * delete icon.
     */
    public boolean enterEdit() {
        boolean b = true;
        if (!isEditing) {
            if (!addSubs.isEmpty() || !removeSubs.isEmpty()) {
                b = false;
            } else {
                isEditing = true;
                int count = layoutManager.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = layoutManager.getChildAt(i);
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                    if (vh instanceof SubTitleHolder) {
                        SubTitleHolder sh = (SubTitleHolder) vh;
                        sh.updateEditState();
                    } else if (vh instanceof CategoryHolder) {
                        CategoryHolder ch = (CategoryHolder) vh;
                        if (displayCategorys.contains(ch.category))
                            ch.updateEditState();
                    }
                }
            }
        }
        return b;
    }

    public void exitEdit() {
        if (isEditing) {
            isEditing = false;
            // Rebinding every item hides all delete icons and resets the title button's label.
            mAdapter.notifyDataSetChanged();
        }
    }

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Records the id as the activity result without finishing; each caller decides whether to
     * close the screen.
     */
    public void selectSub(String cid) {
        realCurID = cid;
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CUR_ID, cid);
        setResult(RESULT_CODE_CHANGE_SUB, intent);
    }

    @Override
    public void onInteractRequest(InteractBean data) {
        super.onInteractRequest(data);
        if (1 == data.getSet()) {
            addSubs.clear();
        } else {
            removeSubs.clear();
        }
        if (addSubs.isEmpty() && removeSubs.isEmpty()) {
            CategoryMananger.getInstance().saveOrder(displayCategorys);
            updateSub();
            selectSub(curID);
        }
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        // Drops the finished request so onDestroy does not cancel it again.
        requsetList.remove(request);
    }

    @Override
    public void onError(int errorCode, String errorDisplay, AppRequest request) {
        super.onError(errorCode, errorDisplay, request);
        if (request instanceof InteractRequest) {
            // curID goes back to the last id reported through selectSub. The pending changes are
            // dropped, and the all list is loaded again so the categories moved out of it return.
            curID = realCurID;
            addSubs.clear();
            removeSubs.clear();
            updateSub();
            CategoryMananger.getInstance().requestSub(true);
            CategoryMananger.getInstance().requestCategorys(AppConfig.getHomeCategoryId());
        }
    }

    /**
     * Shared base for the grid adapters. It builds and binds holders for each view type, while
     * subclasses define how positions map onto the two lists and how categories move between them.
     * As the ItemTouchHelperAdapter it also receives drag moves.
     */
    abstract class CategoryAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (TYPE_TITLE_SUB == viewType) {
                holder = new SubTitleHolder(View.inflate(SettingSubsActivity.this, R.layout.layout_category_sub_title, null));
            } else if (TYPE_TITLE_ALL == viewType) {
                // The second title reuses the first title's layout with its own text and no edit
                // button. It has more space above it to separate it from the subscribed cells.
                View view = View.inflate(SettingSubsActivity.this, R.layout.layout_category_sub_title, null);
                view.setPadding(padingLeft, UIKits.dip2Px(SettingSubsActivity.this, 30), padingLeft, UIKits.dip2Px(SettingSubsActivity.this, 10));
                ((TextView) view.findViewById(R.id.tv_my_category)).setText("频道推荐");
                view.findViewById(R.id.btn_edit).setVisibility(View.GONE);
                // A plain anonymous holder is enough because this row is never updated after
                // creation.
                holder = new RecyclerView.ViewHolder(view) {
                };
            } else if (TYPE_LOCK_CATEGORY == viewType) {
                holder = new CategoryHolder(true);
            } else {
                holder = new CategoryHolder(false);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding a category cell also refreshes its highlight, listeners and delete icon
            // through updateCategory.
            if (holder instanceof CategoryHolder) {
                CategoryHolder ch = (CategoryHolder) holder;
                ch.updateCategory(getCategory(position));
            } else if (holder instanceof SubTitleHolder) {
                SubTitleHolder sh = (SubTitleHolder) holder;
                sh.updateEditState();
            }
        }

        abstract int indexOf(SimpleCategory category);

        abstract void tuidingCategory(SimpleCategory category);

        abstract void dingyueCategory(SimpleCategory category);

        abstract SimpleCategory getCategory(int index);

        abstract public void updateContent();

        /**
         * Default hook for touches seen by the activity; returning false consumes nothing.
         */
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public void onItemDismiss(int position) {

        }

        /**
         * Only plain category cells may be dragged; the locked cell and the title rows have other
         * types.
         */
        @Override
        public int supportDragType() {
            return TYPE_CATEGORY;
        }


    }

    /**
     * Holder for the first title row, which carries the edit button and the edit tip.
     */
    class SubTitleHolder extends RecyclerView.ViewHolder {
        View tip;
        Button edit;

        public SubTitleHolder(View itemView) {
            super(itemView);
            // Uses the shared side padding so the label lines up with the first grid column.
            itemView.setPadding(padingLeft, UIKits.dip2Px(SettingSubsActivity.this, 10), padingLeft, UIKits.dip2Px(SettingSubsActivity.this, 7));
            tip = itemView.findViewById(R.id.tv_edit_tip);
            edit = (Button) itemView.findViewById(R.id.btn_edit);
            // The same button starts editing and, when pressed again, commits the changes.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditing) {
                        commit();
                    } else {
                        enterEdit();
                    }
                }
            });
            updateEditState();
        }

        public void updateEditState() {
            if (isEditing) {
                tip.setVisibility(View.VISIBLE);
                // Both label texts are looked up through LocalizationKits by their source strings.
                edit.setText(LocalizationKits.getString("完成"));
            } else {
                tip.setVisibility(View.GONE);
                edit.setText(LocalizationKits.getString("编辑"));
            }
        }
    }

    /**
     * Drag rules for the active adapter: movement is allowed only while editing, only for
     * TYPE_CATEGORY cells and only for categories in the subscribed list. Every other case gets
     * zero flags, and allowed cases use the base callback's flags.
     */
    class SameToutiao extends SimpleItemTouchHelperCallback {

        public SameToutiao(ItemTouchHelperAdapter adapter) {
            super(adapter);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flag = 0;
            if (!isEditing) {
                flag = makeMovementFlags(0, 0);
            } else if (viewHolder.getItemViewType() != mAdapter.supportDragType()) {
                flag = makeMovementFlags(0, 0);
            } else if ((viewHolder instanceof CategoryHolder) && !displayCategorys.contains(((CategoryHolder) viewHolder).category)) {
                    flag = makeMovementFlags(0, 0);
            } else {
                flag = super.getMovementFlags(recyclerView, viewHolder);
            }
            return flag;
        }
    }

    @Deprecated
    class WanmingtuoAdapter extends CategoryAdapter {
        /**
         * The view being dragged, tagged with its category so its delete icon can be reset when
         * the finger lifts.
         */
        View dragView;
        // empty placeholder cells that pad the subscribed rows to full lines of four
        private int zhanweiCount;

        @Override
        public void updateContent() {
            // Rounds the subscribed count up to whole rows of four and adds one empty row. With 5
            // entries this is (8 / 4 + 1) * 4 - 5 = 7 cells; with 4 entries it is 4; with none it
            // is also 4.
            zhanweiCount = ((displayCategorys.size() + 3) / 4 + 1) * 4 - displayCategorys.size();
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_TITLE_SUB : position == displayCategorys.size() + zhanweiCount + 1 ? TYPE_TITLE_ALL : position == 1 ? TYPE_LOCK_CATEGORY : TYPE_CATEGORY;
        }

        @Override
        public int getItemCount() {
            return displayCategorys.size() + 2 + zhanweiCount + allCategorys.size();
        }

        @Override
        public SimpleCategory getCategory(int index) {
            // Titles and placeholders return null. For example, with 5 subscribed and 7
            // placeholders, index 6 is the first placeholder (p = 0) and index 13 is the title.
            // Index 14 gives i = 13, p = 8 and a = 0, the first unsubscribed entry.
            if (index == 0 || index == displayCategorys.size() + zhanweiCount + 1) {
                return null;
            }
            int i = index - 1;
            if (i < displayCategorys.size()) {
                return displayCategorys.get(i);
            }
            int p = i - displayCategorys.size();
            if (p >= zhanweiCount) {
                int a = p - (zhanweiCount + 1);
                if (a < allCategorys.size()) {
                    return allCategorys.get(a);
                }
            }
            return null;
        }

        @Override
        public boolean onItemMove(int fromPosi, int toPosi) {
            int type = getItemViewType(toPosi);
            dragView = layoutManager.findViewByPosition(fromPosi);
            SimpleCategory from = getCategory(fromPosi);
            SimpleCategory to = getCategory(toPosi);
            // The tag lets dispatchTouchEvent later tell whether the dragged category ended up
            // subscribed.
            dragView.setTag(from);
            if (type == TYPE_CATEGORY && !allCategorys.contains(to)) {
                if (to == null) {
                    if (displayCategorys.contains(from)) {
                        return true;
                    }
                    toPosi = displayCategorys.size() + 1;
                    // One more entry changes the padding as in updateContent. When the count was a
                    // multiple of four it grows from 4 to 7 cells (4 entries become 5); otherwise
                    // it drops by one (5 entries with 7 cells become 6 entries with 6). fromPosi
                    // shifts whenever the inserted or removed cells lie before it.
                    if (displayCategorys.size() % 4 == 0) {
                        for (int i = 0; i < 3; i++) {
                            if (fromPosi > toPosi) {
                                fromPosi++;
                            }
                            zhanweiCount++;
                            notifyItemInserted(displayCategorys.size() + zhanweiCount);
                        }
                    } else {
                        if (fromPosi > toPosi) {
                            fromPosi--;
                        }
                        zhanweiCount--;
                        notifyItemRemoved(toPosi);
                    }
                }
                allCategorys.remove(from);
                int index = displayCategorys.indexOf(to);
                displayCategorys.remove(from);
                if (index < 0) {
                    displayCategorys.add(from);
                } else {
                    displayCategorys.add(index, from);
                }
                // A re-added entry is no longer pending removal, and it counts as a new
                // subscription only if it was not in the snapshot.
                removeSubs.remove(from.getCategoryId());
                if (!subCategorys.contains(from) && !addSubs.contains(from.getCategoryId())) {
                    addSubs.add(from.getCategoryId());
                }
                notifyItemMoved(fromPosi, toPosi);
            }
            return true;
        }

        @Override
        void dingyueCategory(SimpleCategory category) {

        }

        @Override
        int indexOf(SimpleCategory category) {
            return 0;
        }

        @Override
        void tuidingCategory(SimpleCategory category) {
            // Moves a subscribed category into allCategorys before the first entry with a smaller
            // list order, or to the front when there is none. For example, with orders 9, 7, 3 and
            // a category of order 5 the index is 2. Afterwards the placeholders shrink by three
            // when the remaining count is a multiple of four and otherwise grow by one, matching
            // updateContent (5 to 4 entries: 7 to 4 cells; 6 to 5 entries: 6 to 7 cells).
            if (displayCategorys.contains(category)) {
                int allIndex = 0;
                for (int i = 0; i < allCategorys.size(); i++) {
                    SimpleCategory c = allCategorys.get(i);
                    if (c.getListOrder() < category.getListOrder()) {
                        allIndex = i;
                        break;
                    }
                }
                int fromPosi = displayCategorys.indexOf(category) + 1;
                // The target position is computed from the sizes before the removal.
                int to = displayCategorys.size() + 2 + zhanweiCount + allIndex;
                displayCategorys.remove(category);
                allCategorys.add(allIndex, category);
                // Only snapshot members become pending removals; a category added in this session
                // just leaves addSubs.
                if (subCategorys.contains(category) && !removeSubs.contains(category.getCategoryId())) {
                    removeSubs.add(category.getCategoryId());
                }
                addSubs.remove(category.getCategoryId());
                View view = layoutManager.findViewByPosition(fromPosi);
                view.findViewById(R.id.iv_del).setVisibility(View.GONE);
                notifyItemMoved(fromPosi, to);
                if (displayCategorys.size() % 4 == 0) {
                    for (int i = 0; i < 3; i++) {
                        zhanweiCount--;
                        notifyItemRemoved(displayCategorys.size() + 1);
                    }
                    return;
                }
                zhanweiCount++;
                notifyItemInserted(displayCategorys.size() + zhanweiCount);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // When a drag ends by lifting or cancelling, the dragged cell shows its delete icon
            // again only if its category stayed subscribed.
            if (dragView != null && (MotionEvent.ACTION_CANCEL == ev.getAction() || MotionEvent.ACTION_UP == ev.getAction())) {
                dragView.findViewById(R.id.iv_del).setVisibility(displayCategorys.contains(dragView.getTag()) ? View.VISIBLE : View.GONE);
                dragView = null;
            }
            return false;
        }
    }

    @Deprecated
    class Wanmingtuo extends SimpleItemTouchHelperCallback {

        public Wanmingtuo(ItemTouchHelperAdapter adapter) {
            super(adapter);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flag = 0;
            if (!isEditing) {
                flag = makeMovementFlags(0, 0);
            } else {
                flag = super.getMovementFlags(recyclerView, viewHolder);
                if (viewHolder.getItemViewType() != mAdapter.supportDragType()) {
                    flag = makeMovementFlags(0, 0);
                } else if (viewHolder instanceof CategoryHolder) {
                    CategoryHolder ch = (CategoryHolder) viewHolder;
                    if (ch.category == null) {
                        flag = makeMovementFlags(0, 0);
                    }
                }
            }
            return flag;
        }

    }

    /**
     * Adapter without placeholders: position 0 is the title, 1 to n the subscribed entries, n + 1
     * the second title, and the unsubscribed entries follow. Moving a category between the lists
     * is a single notifyItemMoved, so the grid animates it across.
     */
    class ToutiaoAdapter extends CategoryAdapter {

        @Override
        public void updateContent() {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return displayCategorys.size() + allCategorys.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_TITLE_SUB : position == displayCategorys.size() + 1 ? TYPE_TITLE_ALL : position == 1 ? TYPE_LOCK_CATEGORY : TYPE_CATEGORY;
        }

        @Override
        SimpleCategory getCategory(int index) {
            // For example, with 4 subscribed entries, index 5 is the second title and index 6
            // gives p = 6 - 1 - 5 = 0, the first unsubscribed entry. Positions past the end return
            // null.
            if (index == 0 || index == displayCategorys.size() + 1) {
                return null;
            }
            int i = index - 1;
            if (i < displayCategorys.size()) {
                return displayCategorys.get(i);
            }
            int p = i - (displayCategorys.size() + 1);
            if (p < allCategorys.size()) {
                return allCategorys.get(p);
            }
            return null;
        }

        @Override
        int indexOf(SimpleCategory category) {
            int index = displayCategorys.indexOf(category);
            if (index >= 0) {
                return index + 1;
            } else {
                index = allCategorys.indexOf(category);
                if (index >= 0) {
                    return index + displayCategorys.size() + 2;
                }
            }
            return -1;
        }


        @Override
        public boolean onItemMove(int fromPosi, int toPosi) {
            int type = getItemViewType(toPosi);
            SimpleCategory from = getCategory(fromPosi);
            SimpleCategory to = getCategory(toPosi);
            if (type == TYPE_CATEGORY && displayCategorys.contains(from) && displayCategorys.contains(to)) {
                int toIndex = displayCategorys.indexOf(to);
                displayCategorys.remove(from);
                displayCategorys.add(toIndex, from);
                notifyItemMoved(fromPosi, toPosi);
            }
            return true;
        }

        @Override
        void tuidingCategory(SimpleCategory category) {
            if (displayCategorys.contains(category)) {
                int fromPosi = indexOf(category);
                View view = layoutManager.findViewByPosition(fromPosi);
                int allIndex = 0;
                for (int i = 0; i < allCategorys.size(); i++) {
                    SimpleCategory c = allCategorys.get(i);
                    if (c.getListOrder() < category.getListOrder()) {
                        allIndex = i;
                        break;
                    }
                }
                displayCategorys.remove(category);
                allCategorys.add(allIndex, category);
                int to = displayCategorys.size() + 2 + allIndex;
                // The view is null when the cell is off-screen; its delete icon is then refreshed
                // when the cell is next bound.
                if (view != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                    if (viewHolder instanceof CategoryHolder) {
                        CategoryHolder ch = (CategoryHolder) viewHolder;
                        ch.updateEditState();
                    }
                }
                notifyItemMoved(fromPosi, to);
                addSubs.remove(category.getCategoryId());
                // When the highlighted category is removed, the highlight moves to the first
                // displayed category. Rebinding its cell reads curID, also when it is off-screen.
                if (TextUtils.equals(category.getCategoryId(), curID)) {
                    curID = displayCategorys.get(0).getCategoryId();
                    view.setSelected(false);
                    int index = indexOf(displayCategorys.get(0));
                    notifyItemChanged(index);
                }
                // As in dingyueCategory, only categories from the snapshot become pending
                // removals.
                if (subCategorys.contains(category) && !removeSubs.contains(category.getCategoryId())) {
                    removeSubs.add(category.getCategoryId());
                }
            }
        }

        @Override
        void dingyueCategory(SimpleCategory category) {
            if (allCategorys.contains(category)) {
                int fromPosi = indexOf(category);
                int to = displayCategorys.size() + 1;
                View view = layoutManager.findViewByPosition(fromPosi);
                displayCategorys.add(category);
                allCategorys.remove(category);
                if (view != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                    if (viewHolder instanceof CategoryHolder) {
                        CategoryHolder ch = (CategoryHolder) viewHolder;
                        // This runs only after enterEdit succeeded, so the refreshed holder now
                        // shows its delete icon.
                        ch.updateEditState();
                    }
                }
                notifyItemMoved(fromPosi, to);
                removeSubs.remove(category.getCategoryId());
                if (!subCategorys.contains(category) && !addSubs.contains(category.getCategoryId())) {
                    addSubs.add(category.getCategoryId());
                }
            }
        }

    }

    /**
     * Cell for one category. The lock flag marks the first subscribed cell, which never shows a
     * delete icon and ignores remove taps. The holder also serves as the delayed task that starts
     * a drag.
     */
    class CategoryHolder extends RecyclerView.ViewHolder implements Runnable {
        private boolean lock;
        private SimpleCategory category;
        private TextView tvName;
        private View del;

        public CategoryHolder(boolean lock) {
            super(View.inflate(SettingSubsActivity.this, R.layout.item_category_sub, null));
            this.lock = lock;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            del = itemView.findViewById(R.id.iv_del);
            if (lock) {
                tvName.setBackgroundColor(Color.TRANSPARENT);
            }
            ColorStateList colorStateList;
            // Text color follows the selected state: the first color when selected, the second
            // otherwise. Duplicating the parent state lets itemView.setSelected reach the text.
            int[][] states = new int[2][1];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{};
            int[] colors = new int[2];
            colors[0] = 0xff005cbb;
            colors[1] = 0xff999999;
            colorStateList = new ColorStateList(states, colors);
            tvName.setTextColor(colorStateList);
            tvName.setDuplicateParentStateEnabled(true);
        }

        /**
         * Rebinds the cell: text, delete action, highlight compared against curID, and the click,
         * long-click and touch listeners, which read the current lists when they fire.
         */
        public void updateCategory(final SimpleCategory category) {
            this.category = category;
            itemView.setTag(category);
            // A null category is a placeholder cell, with nothing shown and no delete icon.
            if (category == null) {
                tvName.setVisibility(View.INVISIBLE);
                del.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(category.getCategoryName());
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.tuidingCategory(CategoryHolder.this.category);
                    }
                });
            }
            itemView.setSelected(TextUtils.equals(category.getCategoryId(), curID));
            // Tap rules: an unsubscribed category is subscribed, entering edit mode first, unless
            // earlier changes are still pending, in which case nothing happens. A subscribed one
            // is removed while editing, unless locked; otherwise it becomes the result and the
            // screen closes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allCategorys.contains(CategoryHolder.this.category) && enterEdit()) {
                        mAdapter.dingyueCategory(CategoryHolder.this.category);
                    } else if (!displayCategorys.contains(category)) {
                    } else if (isEditing) {
                        if (!lock) {
                            mAdapter.tuidingCategory(CategoryHolder.this.category);
                        }
                    } else {
                        selectSub(CategoryHolder.this.category.getCategoryId());
                        finish();
                    }
                }
            });
            // Outside edit mode, a long press switches editing on and starts the drag at once. The
            // drag moves only if enterEdit succeeded, since SameToutiao gives no flags while
            // isEditing is false.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean b = false;
                    if (!isEditing) {
                        enterEdit();
                        mItemTouchHelper.startDrag(CategoryHolder.this);
                        b = true;
                    }
                    return b;
                }
            });
            updateEditState();
            // Returning false leaves each event to the click and long-click listeners.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // while editing, holding an item for 250ms starts dragging it
                    if (isEditing && displayCategorys.contains(category)) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mMyHandler.postDelayed(CategoryHolder.this, 250);
                        } else if (MotionEvent.ACTION_CANCEL == event.getAction() || MotionEvent.ACTION_UP == event.getAction()) {
                            mMyHandler.removeCallbacks(CategoryHolder.this);
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Placeholder cells have a null category, which is never in displayCategorys, so their
         * icon stays hidden.
         */
        public void updateEditState() {
            del.setVisibility(isEditing && !lock && displayCategorys.contains(category) ? View.VISIBLE : View.GONE);
        }

        /**
         * Posted by the touch listener, so a finger held on a cell while editing starts dragging
         * without a long press.
         */
        @Override
        public void run() {
            mItemTouchHelper.startDrag(this);
        }
    }

}
