/*
 * Adds an edit mode to the category pager for reordering categories by drag. The edit icon toggles
 * the mode: enterEdit copies mCategorys into orderCategorys and shows a four-column grid in place
 * of the tab strip, and drags reorder only that copy. commitEdit saves the copy's IDs to
 * preferences, re-sorts mCategorys with updateOrder, rebuilds the pages and reselects the category
 * that was showing. Calling exitEdit without commitEdit, as on hiding the fragment or tapping a
 * grid item, drops unsaved moves. updateCatogery applies the saved order before every rebuild, so
 * the order is kept in preferences.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.CategrysFragment;
import cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper.ItemTouchHelperAdapter;
import cn.com.ralvazo.jinyunechuang.widget.itemtouchhelper.SimpleItemTouchHelperCallback;
import cn.com.ralvazo.skymountains.R;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TSCategrysFragment extends CategrysFragment {


    View categoryTab;
    RecyclerView recyclerView;
    ImageView ivEdit;
    private ItemTouchHelper mItemTouchHelper;

    CategoryOrderAdapter categoryOrderAdapter;

    /**
     * Preference file and key holding the saved order as a JSON list of category IDs, stored
     * last-first.
     */
    static final String SP_NAME = "category";
    static final String SP_KEY_ORDER = "orders";

    /**
     * Gates dragging in SameToutiao and decides whether the edit icon commits or enters edit mode.
     */
    boolean inEdit;

    /**
     * Working copy changed by drags; the grid adapter reads it, and only commitEdit saves it.
     */
    List<SimpleCategory> orderCategorys;  // 编辑状态下的顺序列表

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tscategrys;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_categorys);
        categoryTab = view.findViewById(R.id.lilay_categry_tab);  // 编辑状态下,顶部的tablayout
        ivEdit = (ImageView) view.findViewById(R.id.iv_edit_category);
        ivEdit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden)exitEdit();  // 切换到其他页面,会退出编辑状态
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_edit_category==id){
            // There is nothing to edit before the categories have loaded.
            if (mCategorys==null||mCategorys.isEmpty())return;
            if (inEdit)commitEdit(null); else enterEdit();  // 这里如果没有传categoryId,就按mViewPager.currentItem位置那一个算的
        }

    }

    void updateOrder() {
        // Sorts a new copy and points mCategorys at it, leaving the list mCategorys held before
        // untouched.
        List<SimpleCategory> categorys = new ArrayList<>();
        categorys.addAll(mCategorys);  // 显示要用的列表
        mCategorys = categorys;
        String json = SPUtils.getString(JinYunApplication.getInstance(), SP_NAME, SP_KEY_ORDER, null);
        final List<String> orderList = JsonKits.fromJson(json,new TypeToken<List<String>>(){}.getType()) ;
        if (orderList!=null){
            // Saved IDs are reversed, so a higher stored index sorts first; e.g. stored [C,B,A]
            // gives A=2 and B=1, and compare(A,B) = 1-2 = -1 puts A before B. An ID missing from
            // the list gets -1 and sorts after every saved one, and the stable sort keeps missing
            // ones in their old relative order.
            Collections.sort(mCategorys, new Comparator<SimpleCategory>() {
                @Override
                public int compare(SimpleCategory lhs, SimpleCategory rhs) {
                    int l = orderList.indexOf(lhs.getCategoryId());
                    int r= orderList.indexOf(rhs.getCategoryId());
                    return r-l;
                }
            });
        }
    }

    void commitEdit(String categoryId) {
        exitEdit();
        saveOrder(orderCategorys); // 保存顺序
        // The current category is read before updateOrder re-sorts mCategorys, since afterwards
        // the pager index could point at a different category.
        if (categoryId==null){
            categoryId= mCategorys.get(mViewPager.getCurrentItem()).getCategoryId();
        }
        updateOrder();
        updateCatogery();

        int position = 0;
        // Finds the category's new position; if it is gone, the pager falls back to page 0.
        for (int i=0;i<mCategorys.size();i++){
            if (TextUtils.equals(categoryId,mCategorys.get(i).getCategoryId())){
                position = i;
                break;
            }
        }
        // Passing false jumps without a page animation.
        mViewPager.setCurrentItem(position,false);
    }

    void exitEdit() {
        inEdit = false;
        recyclerView.setVisibility(View.GONE);
        categoryTab.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        ivEdit.setImageResource(R.drawable.icon_edit_cagetory);
        ivEdit.setRotation(0);
    }

    void enterEdit() {
        inEdit = true;
        orderCategorys = new ArrayList<>();
        orderCategorys.addAll(mCategorys);
        recyclerView.setVisibility(View.VISIBLE);
        categoryTab.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        ivEdit.setImageResource(R.drawable.icon_arrow_right);
        ivEdit.setRotation(-90);
        // orderCategorys is a new list, so the grid must rebind every item.
        categoryOrderAdapter.notifyDataSetChanged();
    }

    public void saveOrder(List<SimpleCategory> categorys) {
        List<String> orders = new ArrayList<>();
        for (int i=0;i<categorys.size();i++){
            // Each ID is inserted at the front, so display order [A,B,C] is stored as [C,B,A], the
            // reversed sense updateOrder reads.
            orders.add(0,categorys.get(i).getCategoryId());
        }
        SPUtils.putString(JinYunApplication.getInstance(), SP_NAME,SP_KEY_ORDER, JsonKits.toJson(orders));
    }



    @Override
    protected void updateCatogery() {
        // Sorting before super makes the base class build its tabs and pages in the saved order.
        updateOrder();
        super.updateCatogery();
        // The grid, its 4-column layout and the drag helper are created only on the first rebuild.
        if (categoryOrderAdapter==null){
            categoryOrderAdapter = new CategoryOrderAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
            recyclerView.setAdapter(categoryOrderAdapter);
            mItemTouchHelper = new ItemTouchHelper(new SameToutiao(categoryOrderAdapter));
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }


    class SameToutiao extends SimpleItemTouchHelperCallback{

        public SameToutiao(ItemTouchHelperAdapter adapter) {
            super(adapter);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Outside edit mode no item can be dragged or swiped.
            if (!inEdit) return makeMovementFlags(0,0);   // 不是编辑状态,就没有拖拽功能
            // Only type 0 items, every position but the first, get the base callback's flags, so
            // the first category stays put.
            if (viewHolder.getItemViewType()==categoryOrderAdapter.supportDragType()){
                return super.getMovementFlags(recyclerView,viewHolder);
            }else {
                return makeMovementFlags(0,0);
            }
        }
    }

    class CategoryOrderAdapter extends RecyclerView.Adapter<CategoryHolder> implements  ItemTouchHelperAdapter {


        @Override
        public int getItemViewType(int position) {
            // Position 0 gets type 1, which differs from supportDragType(), so the first category
            // is fixed and drawn differently.
            return position==0?1:0;
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryHolder(new RelativeLayout(getContext()),viewType);
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            holder.setCategory(orderCategorys.get(position));
        }

        @Override
        public int getItemCount() {
            return orderCategorys==null?0:orderCategorys.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {

            SimpleCategory fromCategory = orderCategorys.get(fromPosition);
            SimpleCategory toCategory= orderCategorys.get(toPosition);
            // Removing the item and inserting it at the target's index moves it one slot at a
            // time; e.g. [A,B,C,D] with 1→3 gives [A,C,D,B], and 3→1 gives [A,D,B,C], matching
            // notifyItemMoved.
            int toIndex = orderCategorys.indexOf(toCategory);

            orderCategorys.remove(fromCategory);
            orderCategorys.add(toIndex,fromCategory);

            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(int position) {

        }

        @Override
        public int supportDragType(){
            return 0;
        }
    }


    class CategoryHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public CategoryHolder(View itemView, int type) {  // type 等于supportDragType(),这个holder就支持拖拽
            super(itemView);
            RelativeLayout layout = (RelativeLayout) itemView;
            // Adds 10 dp of padding above and below; the label inside is 70×30 dp and centred
            // horizontally.
            layout.setPadding(0, UIKits.dip2Px(getContext(),10),0,UIKits.dip2Px(getContext(),10));
            tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            // Draggable items get the order background and dark text; the fixed first item gets
            // grey text and no background.
            if (type==0){
                tv.setBackgroundResource(R.drawable.background_ts_order_category);
                tv.setTextColor(0xff333333);
            }else {
                tv.setTextColor(0xff999999);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(UIKits.dip2Px(getContext(),70), UIKits.dip2Px(getContext(),30));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.addView(tv,lp);
        }

        public void setCategory(final SimpleCategory category) {
            tv.setText(category.getCategoryName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping leaves edit mode without saving. It then switches pages by the
                    // category's index in mCategorys rather than its grid position, since unsaved
                    // drags may differ from the pager's order.
                    exitEdit();
                    String categoryId = mCategorys.get(mViewPager.getCurrentItem()).getCategoryId();
                    if (!TextUtils.equals(categoryId,category.getCategoryId())){  // 不是点击当前页面
                        mViewPager.setCurrentItem(mCategorys.indexOf(category));
                    }
                }
            });
        }
    }


}
