/*
 * Lets the user manage which home categories appear and in what order, in a four-column grid with
 * a header, the displayed categories, a second header, then the remaining recommended ones. One
 * adapter maps grid positions onto the two lists displayCategorys and allCategorys. Taps, the
 * delete icon and drags in edit mode move entries between and within those lists, and addSubs and
 * removeSubs record the net subscription changes. commit either saves the order at once or sends
 * subscribe and unsubscribe requests and saves when both answers arrive. The chosen category goes
 * back to the caller through setResult.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper.ItemTouchHelperAdapter;
import cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示用户订阅的频道列表，和可以订阅的频道列表
 */
public class OrderCategryActivity extends BaseActivity {

    /**
     * Intent extra key used both for the starting category passed in by startMe and for the
     * category returned by selectSub.
     */
    public final static String EXTRA_CUR_ID = "curid";
    /**
     * Result code that selectSub sets, so the caller can tell a changed selection from a plain
     * close.
     */
    public final static int RESULT_CODE_CHANGE_SUB = 4096;

    RecyclerView recyclerView;
    CategoryAdapter mAdapter;
    private GridLayoutManager layoutManager;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * curID is the highlighted category, which moves to the first displayed entry if it is
     * unsubscribed; realCurID is the last value taken from the intent or selectSub, and onError
     * restores curID to it.
     */
    private String curID, realCurID;
    /**
     * The manager's display list as of the last updateSub; tuidingCategory and dingyueCategory
     * compare against it so only real subscription changes enter addSubs or removeSubs.
     */
    private List<SimpleCategory> subCategorys;
    /**
     * Working copy of the displayed categories shown at positions 1 to size; reordering edits this
     * copy, not subCategorys.
     */
    private List<SimpleCategory> displayCategorys = new ArrayList<>();
    /**
     * Categories not shown on the home list; updateSub strips every displayed id out of it.
     */
    private List<SimpleCategory> allCategorys = new ArrayList<>();
    /**
     * View types: plain category, the header above the displayed list, the header above the
     * recommended list, and the fixed category at position 1, which cannot be dragged or removed
     * by tap.
     */
    static final int TYPE_CATEGORY = 0;
    static final int TYPE_TITLE_SUB = 1;
    static final int TYPE_TITLE_ALL = 2;
    static final int TYPE_LOCK_CATEGORY = 3;
    /**
     * True between enterEdit and exitEdit; gates drag flags, the delete icons and the click
     * behaviour.
     */
    private boolean isEditing;
    /**
     * Horizontal padding given to both headers so their text lines up with the grid cells;
     * computed in setupLayout.
     */
    private int padingLeft = 0;
    /**
     * Category ids whose subscribe or unsubscribe request is pending; while either list is
     * non-empty enterEdit refuses to start editing.
     */
    private List<String> addSubs = new ArrayList<>();
    private List<String> removeSubs = new ArrayList<>();

    /**
     * Opens the screen for a result from an activity; the caller gets RESULT_CODE_CHANGE_SUB plus
     * EXTRA_CUR_ID only if a category was picked or a commit succeeded.
     */
    public static void startMe(Activity activity, String curId, int requestCode) {
        Intent intent = new Intent(activity, OrderCategryActivity.class);
        intent.putExtra(EXTRA_CUR_ID, curId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the activity variant, but the result is delivered to the fragment.
     */
    public static void startMe(Fragment fragment, String curId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), OrderCategryActivity.class);
        intent.putExtra(EXTRA_CUR_ID, curId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_subs;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.windowAnimations = R.style.BottomToTopAnim;
        getWindow().setAttributes(lp);

        // Registers this activity for the manager's callbacks, which arrive in onLoadCategory and
        // onSubChange.
        CategoryMananger.getInstance().registListener(this);

        // Both ids start equal, so a failure before any selection rolls curID back to the id the
        // caller passed in.
        curID = getIntent().getStringExtra(EXTRA_CUR_ID);
        realCurID = curID;
        View bgStatus = findViewById(R.id.bg_status);
        // On Lollipop and later the status-bar strip is shown and sized to the status bar height
        // kept by JinYunActionBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.LayoutParams params = bgStatus.getLayoutParams();
            params.height = JinYunActionBar.status_height;
            bgStatus.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv_categorys);

        // Four columns; the lookup below lets category cells take one span each and makes every
        // header take a whole row.
        layoutManager = new GridLayoutManager(this, 4);
        // The lookup reads mAdapter only while laying out, so assigning the adapter a few lines
        // later is in time.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                return ((type == TYPE_CATEGORY) || (TYPE_LOCK_CATEGORY == type)) ? 1 : 4;
            }
        });
        mAdapter = new ToutiaoAdapter();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // Splits the width left over after four 74dp cells and two margin_1 edges into eight
        // parts, one for each side of each column; for example 1080px width, 222px cells and 24px
        // margins give (1080-888-48)/8 = 18px.
        padingLeft = (getResources().getDisplayMetrics().widthPixels - UIKits.dip2Px(this, 74) * 4 - getResources().getDimensionPixelSize(R.dimen.margin_1) * 2) / 8;

        // The loaded category list comes back through onLoadCategory, which refills allCategorys.
        CategoryMananger.getInstance().requestCategorys(AppConfig.getHomeCategoryId());

        // SameToutiao reads isEditing and the lists at drag time, so one helper serves both the
        // editing and the normal state.
        mItemTouchHelper = new ItemTouchHelper(new SameToutiao(mAdapter));
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // Fills the displayed section from the manager; the recommended section stays empty until
        // onLoadCategory supplies allCategorys.
        updateSub();
    }

    /**
     * Requests sent by commit; onComplate removes each finished one, so onDestroy cancels only
     * those still running.
     */
    List<AppRequest> requsetList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        for (AppRequest request : requsetList) {
            request.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadCategory(String parentId, List<SimpleCategory> categorys) {
        // A fresh load drops any edit in progress; updateSub rebinds every holder so the delete
        // icons and header follow the reset flag.
        isEditing = false;
        allCategorys.clear();
        allCategorys.addAll(categorys);
        updateSub();
    }

    @Override
    public void onSubChange() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the adapter first; its return value is ignored, so normal dispatch
        // always continues.
        mAdapter.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rebuilds displayCategorys as a new copy of the manager's list, then removes from
     * allCategorys the first entry matching each displayed id, so no category shows in both
     * sections.
     */
    void updateSub() {
        subCategorys = CategoryMananger.getInstance().getHomeDisplayList();
        displayCategorys = new ArrayList<>();
        displayCategorys.addAll(subCategorys);
        if (displayCategorys != null) {
            for (SimpleCategory simpleCategory : displayCategorys) {
                for (SimpleCategory category : allCategorys) {
                    if (TextUtils.equals(category.getCategoryId(), simpleCategory.getCategoryId())) {
                        allCategorys.remove(category);
                        break;
                    }
                }
            }
        }
        mAdapter.updateContent();
    }

    /**
     * Drag rules for the grid: dragging needs edit mode, only plain category cells qualify, and a
     * cell whose category sits in the recommended section cannot be dragged.
     */
    class SameToutiao extends SimpleItemTouchHelperCallback {
        public SameToutiao(ItemTouchHelperAdapter adapter) {
            super(adapter);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Zero flags stop ItemTouchHelper from moving the view, which also defeats the
            // startDrag calls made by the long click and the delayed Runnable.
            int dragFlags;
            if (!isEditing) {
                dragFlags = makeMovementFlags(0, 0);
            } else {
                if (viewHolder.getItemViewType() != mAdapter.supportDragType()) {
                    dragFlags = makeMovementFlags(0, 0);
                } else {
                    if (viewHolder instanceof CategoryHolder) {
                        CategoryHolder holder = (CategoryHolder) viewHolder;
                        if (!displayCategorys.contains(holder.category)) {
                            dragFlags = makeMovementFlags(0, 0);
                            return dragFlags;
                        }
                    }
                    dragFlags = super.getMovementFlags(recyclerView, viewHolder);
                }
            }
            return dragFlags;
        }
    }

    /**
     * Layout: position 0 is the first header, 1..D the displayed list with position 1 locked, D+1
     * the second header and D+2 onward the recommended list, where D is displayCategorys.size().
     */
    class ToutiaoAdapter extends CategoryAdapter {
        @Override
        public void updateContent() {
            notifyDataSetChanged();
        }

        @Override
        SimpleCategory getCategory(int position) {
            SimpleCategory category = null;
            // Headers map to null; with D = 5, position 8 gives i1 = 7, which is past the
            // displayed list, so 7 - 6 = 1 selects allCategorys.get(1).
            if ((position != 0) && (position != displayCategorys.size() + 1)) {
                int i1 = position - 1;
                if (i1 < displayCategorys.size()) {
                    category = displayCategorys.get(i1);
                } else {
                    i1 -= displayCategorys.size() + 1;
                    if (i1 < allCategorys.size()) {
                        category = allCategorys.get(i1);
                    }
                }
            }
            return category;
        }

        /**
         * Moves a displayed category back into the recommended section and animates the cell to
         * its new position instead of redrawing the whole grid.
         */
        @Override
        void tuidingCategory(SimpleCategory category) {
            if (displayCategorys.contains(category)) {
                int fromPosition = indexOf(category);

                View view = layoutManager.findViewByPosition(fromPosition);
                // Inserts before the first recommended entry with a smaller list order, or at the
                // front when none is smaller.
                int toPosition = 0;
                for (int i = 0; i < allCategorys.size(); i++) {
                    SimpleCategory c = allCategorys.get(i);
                    if (c.getListOrder() < category.getListOrder()) {
                        toPosition = i;
                        break;
                    }
                }
                displayCategorys.remove(category);
                allCategorys.add(toPosition, category);
                //因为layout manager的关系，有相对于header的位置，需要特殊计算
                toPosition = displayCategorys.size() + 1 + 1 + toPosition;
                // The view was found before the lists changed; updateEditState now hides its
                // delete icon because the category is no longer displayed.
                if (null != view) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if (holder instanceof CategoryHolder) {
                        final CategoryHolder holder1 = (CategoryHolder) holder;
                        holder1.updateEditState();
                    }
                }
                // Adapter position after removal: one header, D-1 displayed, the second header,
                // then the insert index; with D = 5 and index 2 this is 4 + 2 + 2 = 8, which
                // matches indexOf.
                notifyItemMoved(fromPosition, toPosition);

                // Cancels a pending subscribe for this id, so subscribing and then unsubscribing
                // in one session sends nothing for it.
                addSubs.remove(category.getCategoryId());
                // If the highlighted category was removed, the highlight moves to the first
                // displayed entry and its cell, if on screen, is marked selected.
                if (TextUtils.equals(category.getCategoryId(), curID)) {
                    curID = displayCategorys.get(0).getCategoryId();
                    if (null != view) {
                        view.setSelected(false);
                    }
                    int index = indexOf(displayCategorys.get(0));
                    View view1 = layoutManager.findViewByPosition(index);
                    if (null != view1) {
                        view1.setSelected(true);
                    }
                }
                // Only a category that was subscribed at the last updateSub needs an unsubscribe
                // request, and it is queued once.
                if (subCategorys.contains(category) && !removeSubs.contains(category.getCategoryId())) {
                    removeSubs.add(category.getCategoryId());
                }
            }
        }

        /**
         * Moves a recommended category to the end of the displayed list, the reverse of
         * tuidingCategory.
         */
        @Override
        void dingyueCategory(SimpleCategory category) {
            if (allCategorys.contains(category)) {
                int fromPosition = indexOf(category);
                // Taken before the add: the new last displayed slot is at position D+1 counted
                // with the old D.
                int toPosition = displayCategorys.size() + 1;
                View view = layoutManager.findViewByPosition(fromPosition);
                displayCategorys.add(category);
                allCategorys.remove(category);
                if (null != view) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if (holder instanceof CategoryHolder) {
                        final CategoryHolder holder1 = (CategoryHolder) holder;
                        holder1.updateEditState();
                    }
                }
                // The second header shifts down by one as a result of this move.
                notifyItemMoved(fromPosition, toPosition);
                removeSubs.remove(category.getCategoryId());
                // Mirrors tuidingCategory: it drops a pending unsubscribe and queues a subscribe
                // only when the category was not already subscribed.
                if (!subCategorys.contains(category) && !addSubs.contains(category.getCategoryId())) {
                    addSubs.add(category.getCategoryId());
                }
            }
        }

        /**
         * Inverse of getCategory: a displayed index i maps to i+1, a recommended index j maps to
         * j+D+2, and an absent category gives -1.
         */
        @Override
        int indexOf(SimpleCategory category) {
            int indexOf = displayCategorys.indexOf(category);
            if (indexOf >= 0) {
                indexOf++;
            } else {
                indexOf = allCategorys.indexOf(category);
                if (indexOf >= 0) {
                    indexOf += displayCategorys.size() + 2;
                } else {
                    indexOf = -1;
                }
            }
            return indexOf;
        }

        /**
         * Two headers plus both lists.
         */
        @Override
        public int getItemCount() {
            return displayCategorys.size() + allCategorys.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The second header is checked before position 1, so with no displayed categories
            // position 1 is the header rather than a locked cell.
            return position == 0 ? TYPE_TITLE_SUB : (position == displayCategorys.size() + 1 ? TYPE_TITLE_ALL : (position == 1 ? TYPE_LOCK_CATEGORY : TYPE_CATEGORY));
        }

        /**
         * Reorders within the displayed list only: the target must be a plain category cell, so
         * headers, the locked cell and the recommended section are never drop targets.
         */
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            int type = getItemViewType(toPosition);
            SimpleCategory category = getCategory(fromPosition);
            SimpleCategory category1 = getCategory(toPosition);
            if (type == TYPE_CATEGORY) {
                if (displayCategorys.contains(category) && displayCategorys.contains(category1)) {
                    int index = displayCategorys.indexOf(category1);
                    displayCategorys.remove(category);
                    displayCategorys.add(index, category);
                    notifyItemMoved(fromPosition, toPosition);
                }
            }
            // Returns true even when nothing moved.
            return true;
        }
    }


    @Deprecated
    class Wanmingtuo extends SimpleItemTouchHelperCallback {

        public Wanmingtuo(ItemTouchHelperAdapter adapter) {
            super(adapter);
        }

        /**
         * Drag rules for the placeholder grid: in edit mode every plain category cell qualifies
         * except the empty placeholders, whose category is null.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            if (!isEditing) {
                dragFlags = makeMovementFlags(0, 0);
            } else {
                dragFlags = super.getMovementFlags(recyclerView, viewHolder);
                if (viewHolder.getItemViewType() != mAdapter.supportDragType()) {
                    dragFlags = makeMovementFlags(0, 0);
                } else {
                    if (viewHolder instanceof CategoryHolder) {
                        CategoryHolder holder = (CategoryHolder) viewHolder;
                        if (holder.category == null) {
                            dragFlags = makeMovementFlags(0, 0);
                        }
                    }
                }
            }
            return dragFlags;
        }
    }

    /**
     * Variant adapter that pads the displayed section with empty placeholder cells, so a
     * recommended category can be dragged into the empty space.
     */
    @Deprecated
    class WanmingtuoAdapter extends CategoryAdapter {

        /**
         * Number of placeholder cells that follow the displayed list.
         */
        private int zhanweiCount;

        @Override
        public void updateContent() {
            // Pads to whole rows plus one empty row: D = 5 gives (8/4 + 1) * 4 - 5 = 7, so 12
            // cells; D = 4 gives 4, so 8 cells.
            zhanweiCount = ((displayCategorys.size() + 3) / 4 + 1) * 4 - displayCategorys.size();
            notifyDataSetChanged();
        }

        /**
         * Same layout as ToutiaoAdapter with zhanweiCount placeholders inserted before the second
         * header.
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_TITLE_SUB : (position == displayCategorys.size() + zhanweiCount + 1 ? TYPE_TITLE_ALL : (position == 1 ? TYPE_LOCK_CATEGORY : TYPE_CATEGORY));
        }

        @Override
        public int getItemCount() {
            return displayCategorys.size() + 2 + zhanweiCount + allCategorys.size();
        }

        @Override
        public SimpleCategory getCategory(int position) {
            SimpleCategory category = null;
            if ((position != 0) && (position != displayCategorys.size() + zhanweiCount + 1)) {
                int i1 = position - 1;
                if (i1 < displayCategorys.size()) {
                    category = displayCategorys.get(i1);
                } else {
                    // Placeholders give null; past them the extra 1 skips the second header, so
                    // position p maps to recommended index p - D - zhanweiCount - 2.
                    i1 -= displayCategorys.size();
                    if (i1 >= zhanweiCount) {
                        i1 -= zhanweiCount + 1;
                        if (i1 < allCategorys.size()) {
                            category = allCategorys.get(i1);
                        }
                    }
                }
            }
            return category;
        }

        /**
         * Handles drops onto displayed cells or placeholders, moving a recommended category into
         * the displayed list and keeping the placeholder count in step.
         */
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            int type = getItemViewType(toPosition);
            // Kept so dispatchTouchEvent can restore the delete icon when the finger lifts.
            dragView = layoutManager.findViewByPosition(fromPosition);
            SimpleCategory category = getCategory(fromPosition);
            SimpleCategory category1 = getCategory(toPosition);
            dragView.setTag(category);
            if (type == TYPE_CATEGORY && (!allCategorys.contains(category1))) {
                // A drop on a placeholder appends to the displayed list; reordering already
                // displayed items onto placeholders is ignored.
                if (category1 == null) {
                    if (displayCategorys.contains(category)) {
                        return true;
                    }
                    toPosition = displayCategorys.size() + 1;
                    int flag = toPosition;
                    // With D a multiple of four the new item starts a row, so three placeholders
                    // are added (D = 4: 4 becomes 7); otherwise one is removed (D = 5: 7 becomes
                    // 6).
                    if (displayCategorys.size() % 4 == 0) {
                        for (int i = 3; i > 0; i--) {
                            if (fromPosition > flag) {
                                fromPosition++;//因为添加了占位数要加1
                            }
                            zhanweiCount++;
                            notifyItemInserted(displayCategorys.size() + zhanweiCount);
                        }
                    } else {
                        // Removing a placeholder before the dragged cell shifts that cell up one
                        // position.
                        if (fromPosition > flag) {
                            fromPosition--;//因为占位数要减1
                        }
                        zhanweiCount--;
                        notifyItemRemoved(toPosition);
                    }
                }
                // Inserts at the target's displayed index, or appends when the target was a
                // placeholder.
                allCategorys.remove(category);
                int index = displayCategorys.indexOf(category1);
                displayCategorys.remove(category);
                if (index < 0) {
                    displayCategorys.add(category);
                } else {
                    displayCategorys.add(index, category);
                }
                removeSubs.remove(category.getCategoryId());
                if (!subCategorys.contains(category) && !addSubs.contains(category.getCategoryId())) {
                    addSubs.add(category.getCategoryId());
                }

                notifyItemMoved(fromPosition, toPosition);
            }

            return true;
        }

        View dragView;

        /**
         * Ends a drag on finger up or cancel: the delete icon shows only if the dragged category
         * ended up displayed.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if ((dragView != null) && ((MotionEvent.ACTION_CANCEL == ev.getAction()) || (MotionEvent.ACTION_UP == ev.getAction()))) {
                dragView.findViewById(R.id.iv_del).setVisibility(displayCategorys.contains(dragView.getTag()) ? View.VISIBLE : View.GONE);
                dragView = null;
            }
            return false;
        }

        @Override
        void dingyueCategory(SimpleCategory category) {

        }

        @Override
        int indexOf(SimpleCategory category) {
            return 0;
        }

        /**
         * Removes a displayed category into the recommended list and then adjusts the placeholders
         * to keep whole rows plus one empty row.
         */
        @Override
        void tuidingCategory(SimpleCategory category) {
            if (displayCategorys.contains(category)) {
                int categoryIndex = 0;
                for (int i = 0; i < allCategorys.size(); i++) {
                    SimpleCategory c = allCategorys.get(i);
                    if (c.getListOrder() < category.getListOrder()) {
                        categoryIndex = i;
                        break;
                    }
                }
                int fromPosition = displayCategorys.indexOf(category) + 1;
                //因为layout manager的关系，有相对于header的位置，需要特殊计算
                int toPosition = displayCategorys.size() + 2 + zhanweiCount + categoryIndex;
                displayCategorys.remove(category);
                allCategorys.add(categoryIndex, category);
                // Same bookkeeping as ToutiaoAdapter: it queues an unsubscribe only for an
                // originally subscribed id and drops any pending subscribe.
                if (subCategorys.contains(category) && !removeSubs.contains(category.getCategoryId())) {
                    removeSubs.add(category.getCategoryId());
                }
                addSubs.remove(category.getCategoryId());
                View view = layoutManager.findViewByPosition(fromPosition);
                view.findViewById(R.id.iv_del).setVisibility(View.GONE);
                notifyItemMoved(fromPosition, toPosition);
                // D = 5 becoming 4 takes zhanweiCount from 7 to 4; D = 6 becoming 5 takes it from
                // 6 to 7.
                if (displayCategorys.size() % 4 == 0) {
                    //刚好能整除4列，直接去掉一整行占位数
                    for (int i = 3; i > 0; i--) {
                        zhanweiCount--;
                        notifyItemRemoved(displayCategorys.size() + 1);
                    }
                } else {
                    //不能整除4列，需要添加一个占位
                    zhanweiCount++;
                    notifyItemInserted(displayCategorys.size() + zhanweiCount);
                }
            }
        }
    }


    /**
     * Shared holder creation and binding; subclasses define how positions map to categories and
     * how moves between lists are done.
     */
    abstract class CategoryAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (TYPE_TITLE_SUB == viewType) {
                holder = new SubTitleHolder(View.inflate(OrderCategryActivity.this,
                        R.layout.layout_category_sub_title, null));
            } else if (TYPE_TITLE_ALL == viewType) {
                View itemView = View.inflate(OrderCategryActivity.this,
                        R.layout.layout_category_sub_title, null);
                // The second header reuses the first header's layout with more top padding,
                // different text and no edit button.
                itemView.setPadding(padingLeft, UIKits.dip2Px(OrderCategryActivity.this, 30),
                        padingLeft, UIKits.dip2Px(OrderCategryActivity.this, 10));
                TextView tv = (TextView) itemView.findViewById(R.id.tv_my_category);
                tv.setText(R.string.jy_channel_recommend);
                itemView.findViewById(R.id.btn_edit).setVisibility(View.GONE);
                holder = new RecyclerView.ViewHolder(itemView) {
                };
            } else {
                // Only position 1 gets the locked holder, which is never given a delete icon.
                if (viewType == TYPE_LOCK_CATEGORY) {
                    holder = new CategoryHolder(true);
                } else {
                    holder = new CategoryHolder(false);
                }
            }
            return holder;
        }

        /**
         * Category cells rebind their category and edit state; the first header refreshes its
         * button text and tip.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            if (holder1 instanceof CategoryHolder) {
                CategoryHolder holder = (CategoryHolder) holder1;
                holder.updateCategory(getCategory(position));
            } else if (holder1 instanceof SubTitleHolder) {
                SubTitleHolder holder = (SubTitleHolder) holder1;
                holder.updateEditState();
            }
        }

        public abstract void updateContent();

        abstract SimpleCategory getCategory(int position);

        abstract void tuidingCategory(SimpleCategory category);

        abstract void dingyueCategory(SimpleCategory category);

        public boolean dispatchTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public void onItemDismiss(int position) {

        }

        /**
         * Only plain category cells can be dragged, which keeps the locked first cell in place.
         */
        @Override
        public int supportDragType() {
            return TYPE_CATEGORY;
        }

        //分类在adapter中所代表的位置
        abstract int indexOf(SimpleCategory category);
    }

    /**
     * Grid cell for one category; it is a Runnable so a press held in edit mode can start a drag
     * after a delay.
     */
    class CategoryHolder extends RecyclerView.ViewHolder implements Runnable {
        private SimpleCategory category;
        private TextView tvName;
        private View del;
        private boolean lock;

        public CategoryHolder(boolean lock) {
            super(View.inflate(OrderCategryActivity.this, R.layout.item_category_sub, null));
            this.lock = lock;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            del = itemView.findViewById(R.id.iv_del);
            // The locked cell keeps a transparent background.
            if (lock) {
                //不给中文标题的背景色
                tvName.setBackgroundColor(0);
            }
            // Selected cells use the first color and all others the default; duplicating the
            // parent state lets itemView.setSelected recolor the text.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected}, // selected
                    new int[]{}, // default
            };

            int[] colors = new int[]{
                    0xff005cbb,
                    0xff999999
            };
            ColorStateList colorList = new ColorStateList(states, colors);
            tvName.setTextColor(colorList);
            tvName.setDuplicateParentStateEnabled(true);
        }

        /**
         * Rebinds all listeners on each bind, so they always act on the category currently held.
         */
        public void updateCategory(final SimpleCategory category) {
            this.category = category;
            itemView.setTag(category);
            // An empty cell keeps its space in the grid but shows nothing.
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
            // Highlights the cell whose id equals curID.
            itemView.setSelected(TextUtils.equals(category.getCategoryId(), curID));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a recommended category enters edit mode and subscribes it; while
                    // requests are pending enterEdit returns false and the tap does nothing.
                    if (allCategorys.contains(CategoryHolder.this.category) && enterEdit()) {
                        mAdapter.dingyueCategory(CategoryHolder.this.category);
                    } else if (displayCategorys.contains(category)) {
                        if (isEditing) {
                            if (!lock) {
                                mAdapter.tuidingCategory(CategoryHolder.this.category);
                            }
                        } else {
                            selectSub(CategoryHolder.this.category.getCategoryId());
                            finish();
                        }
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean canDrag = false;
                    // A long press outside edit mode enters editing and starts a drag at once;
                    // returning true consumes the press.
                    if (!isEditing) {
                        enterEdit();
                        mItemTouchHelper.startDrag(CategoryHolder.this);
                        canDrag = true;
                    }
                    return canDrag;
                }
            });
            updateEditState();
            // In edit mode a press on a displayed cell held for 250 ms starts a drag through
            // run(); lifting or cancelling earlier removes the pending start.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isEditing) {
                        if (displayCategorys.contains(category)) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                //按下
                                mMyHandler.postDelayed(CategoryHolder.this, 250);
                            } else if ((MotionEvent.ACTION_CANCEL == event.getAction()) || (MotionEvent.ACTION_UP == event.getAction())) {
                                //抬起，或取消
                                mMyHandler.removeCallbacks(CategoryHolder.this);
                            }
                        }
                    }
                    // Returns false so the click and long-click listeners still get the events.
                    return false;
                }
            });
        }

        /**
         * The delete icon needs edit mode, an unlocked cell and a displayed category.
         */
        public void updateEditState() {
            del.setVisibility(isEditing && (!lock) && displayCategorys.contains(category) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void run() {
            mItemTouchHelper.startDrag(CategoryHolder.this);
        }

    }

    /**
     * First header: its button enters edit mode, or commits when already editing, and the tip is
     * shown only while editing.
     */
    class SubTitleHolder extends RecyclerView.ViewHolder {
        View tip;
        Button edit;

        public SubTitleHolder(View itemView) {
            super(itemView);
            itemView.setPadding(padingLeft, UIKits.dip2Px(OrderCategryActivity.this, 10),
                    padingLeft, UIKits.dip2Px(OrderCategryActivity.this, 7));
            tip = itemView.findViewById(R.id.tv_edit_tip);
            edit = (Button) itemView.findViewById(R.id.btn_edit);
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
                edit.setText(R.string.jy_complete);
            } else {
                tip.setVisibility(View.GONE);
                edit.setText(R.string.jy_editor);
            }
        }
    }

    /**
     * Leaves edit mode first; without pending subscription changes the new order is saved at once,
     * otherwise saving waits for onInteractRequest.
     */
    public void commit() {
        exitEdit();
        if (addSubs.isEmpty() && removeSubs.isEmpty()) {
            CategoryMananger.getInstance().saveOrder(displayCategorys);
            updateSub();
        } else {
            // One request per direction, with true for subscribing and false for unsubscribing;
            // both are tracked so onDestroy can cancel them.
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

    public boolean enterEdit() {
        if (!isEditing) {
            // Editing cannot start while addSubs or removeSubs is non-empty. After commit, those
            // lists hold requests still in flight until onInteractRequest, or onError on a
            // failure, clears them. This returns false in that case and true if already editing.
            if (addSubs.isEmpty() && removeSubs.isEmpty()) {
                isEditing = true;

                // Refreshes only the attached cells; others pick up the new state when
                // onBindViewHolder calls updateEditState.
                int childCount = layoutManager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layoutManager.getChildAt(i);
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    if (holder instanceof SubTitleHolder) {
                        SubTitleHolder holder1 = (SubTitleHolder) holder;
                        holder1.updateEditState();
                    } else if (holder instanceof CategoryHolder) {
                        CategoryHolder holder1 = (CategoryHolder) holder;
                        if (displayCategorys.contains(holder1.category)) {
                            holder1.updateEditState();
                        }
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Rebinds the whole grid so every delete icon hides and the header returns to its normal text.
     */
    public void exitEdit() {
        if (isEditing) {
            isEditing = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records the choice as confirmed and sets the result without closing; the caller of selectSub
     * decides whether to finish.
     */
    public void selectSub(String cid) {
        realCurID = cid;
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CUR_ID, cid);
        setResult(RESULT_CODE_CHANGE_SUB, intent);
    }

    /**
     * Each response clears the list it answers, and the order is saved only once both lists are
     * empty; with both directions pending, the first response clears one list and the second
     * response triggers the save.
     */
    @Override
    public void onInteractRequest(InteractBean bean) {
        super.onInteractRequest(bean);
        if (InteractRequest.SET_YES == bean.getSet()) {
            addSubs.clear();
        } else {
            removeSubs.clear();
        }
        if (addSubs.isEmpty() && removeSubs.isEmpty()) {
            CategoryMananger.getInstance().saveOrder(displayCategorys);
            updateSub();
            // Returns the possibly moved highlight to the caller.
            selectSub(curID);
        }
    }

    /**
     * A finished request no longer needs cancelling in onDestroy.
     */
    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        requsetList.remove(request);
    }

    /**
     * Only subscription failures are handled here: the highlight is rolled back, the pending
     * changes are dropped, and the grid is rebuilt from the manager.
     */
    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        super.onError(errorCode, message, request);
        if (request instanceof InteractRequest) {
            curID = realCurID;//失败了，也要修改回来
            addSubs.clear();
            removeSubs.clear();
            updateSub();
            // The subscription list is also fetched again, because a failed request leaves the
            // server state unknown, and the all list too, so the categories moved out of it return.
            CategoryMananger.getInstance().requestSub(true);
            CategoryMananger.getInstance().requestCategorys(AppConfig.getHomeCategoryId());
        }
    }
}
