/*
 * Builds the personal page of the main tabs as a RecyclerView with one head row and four entry
 * rows. initMineContent fills a list of text and type pairs, and records in itemSpaces the
 * positions that get a gap above them. MineAdapter turns each type into a row and a click action,
 * and MineItemDecoration reads the same itemSpaces array to add the gaps. While its view exists,
 * the fragment is registered with UserModel and redraws every row when the user changes or is
 * refreshed. refreshUser is called on each resume.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.mine.item.MineContentItem;
import cn.com.ralvazo.easymakeapp.ui.mine.item.MineContentModel;
import cn.com.ralvazo.easymakeapp.ui.mine.item.MineHeadItem;
import cn.com.ralvazo.easymakeapp.ui.qrcode.NormalScanDelegate;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.MaterialDialog;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;

/**
 * @Description : 我的页面
 */
public class MineFragmentNew extends MainTabFragment implements UIUserChangeListener {

    @BindView(R.id.rv_mine)
    RecyclerView mRvMineSettingItems;

    /**
     * Rows in display order; each entry's type picks both the row class in onCreateViewHolder and
     * the click action in onBindViewHolder.
     */
    private ArrayList<MineContentModel> items;
    private MaterialDialog dialog;
    private MineAdapter mAdapter;
    /**
     * Adapter positions that get a top gap. The array is filled by initMineContent and shared by
     * reference with MineItemDecoration.
     */
    private int [] itemSpaces=new int[3];

    /**
     * Each itemSpaces slot takes items.size() right after an add, which is the position of the
     * next entry. Trace: after the head it is 1 and after the message entry it is 2; slot 2 also
     * reads 2, giving {1, 2, 2}, so gaps fall above positions 1 and 2. Reordering these adds moves
     * the gaps.
     */
    void initMineContent(){
        items=new ArrayList<>();
        items.add(new MineContentModel("", 0));//头部
        itemSpaces[0]=items.size();
        items.add(new MineContentModel("我的消息", 3));//内容
        itemSpaces[1]=items.size();
        itemSpaces[2]=items.size();
        items.add(new MineContentModel("投稿", 11));//投稿
        items.add(new MineContentModel("意见反馈", 12));//意见反馈
        items.add(new MineContentModel("关于", 4));//关于
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the host has saved its state,
     * where commit would throw.
     */
    public void clickBack(View view) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, pairing the registration in setupLayout so no
        // callback reaches mAdapter for a destroyed view.
        UserModel.get().unregisterUserChangeCallback(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks UserModel for fresh user data each time the page comes back to the front.
        UserModel.get().refreshUser();
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        // initMineContent has to run first: the adapter reads items, and the decoration keeps the
        // itemSpaces array that it fills.
        initMineContent();
        mRvMineSettingItems.setAdapter(mAdapter=new MineAdapter());
        // The gap height is 10 dp converted to pixels through ViewKits.
        mRvMineSettingItems.addItemDecoration(new MineItemDecoration(ViewKits.dip2Px(getContext(),10),itemSpaces));
        mRvMineSettingItems.setLayoutManager(new FullLinearLayoutManager(getContext()));
        // Registered only after mAdapter is assigned, since both user callbacks call
        // notifyDataSetChanged on it.
        UserModel.get().registerUserChangeCallback(this);
        CommonModel.get().updateAllowMakeTask(getContext());
    }

    @Override
    public void onUserChange(UIUser loadedUser) {
        // Rebinds every row so the head and entries reflect the loaded user.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserRefresh(UIUser loadedUser) {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps each entry type to a row view and a click action. The type sets in onCreateViewHolder
     * and onBindViewHolder must agree, because binding casts the holder to the class created for
     * that type.
     */
    class MineAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 gives the head row; each listed content type gives a content row.
            MineBaseItem item=null;
            switch (viewType){
                case 0:
                    item=new MineHeadItem(MineFragmentNew.this.getContext());
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 10:
                case 11:
                case 12:
                    item=new MineContentItem(MineFragmentNew.this.getContext());
                    break;
            }
            return item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder==null){
                return;
            }
            int type=items.get(position).getType();
            switch (type){
                // The head row gets three actions, in order: personal settings (login required),
                // finishing the host activity, and opening ScanActivity with a NormalScanDelegate.
                case 0:
                    ((MineHeadItem)holder).update(
                            new View.OnClickListener() {//个人设置
                                @Override
                                public void onClick(View v) {
                                    go2Page(PersonalSettingActivity.class,true);
                                }
                            }, new View.OnClickListener() {//返回
                                @Override
                                public void onClick(View v) {
                                    getActivity().finish();
                                }
                            },
                            new View.OnClickListener() {//扫码
                                @Override
                                public void onClick(View v) {
                                    ScanActivity.startMe(MineFragmentNew.this.getContext(),new NormalScanDelegate());
                                }
                            });
                    break;
                case 1:
                case 2:
                case 4:
                case 5:
                case 10:
                    // Type 4, the about entry, takes this path; updateIteamType is given the type
                    // before update sets the text and action.
                    MineContentItem item=(MineContentItem)holder;
                    item.updateIteamType(type);
                    switch (type){
                        case 4:
                            item.update(items.get(position).getText(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // No login is needed to open AboutActivity.
                                    go2Page(AboutActivity.class,false);
                                }
                            });
                            break;
                        case 2:
                        case 5:
                            item.update(items.get(position).getText(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(MineFragmentNew.this.getContext(), "暂时不支持", Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                        case 1:
                            item.update(items.get(position).getText(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go2Page(PersonalSettingActivity.class,true);
                                }
                            });
                            break;
                        case 10:
                            item.update(items.get(position).getText(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(MineFragmentNew.this.getContext(), "暂时不支持", Toast.LENGTH_SHORT).show();
                                }
                            });
                            TextView tvSubText=(TextView) item.itemView.findViewById(R.id.tv_item_sub_text);
                            tvSubText.setTextSize(11);
                            tvSubText.setTextColor(0xfffd603e);
                            break;
                    }
                    break;
                case 12:
                    item=(MineContentItem)holder;
                    item.updateIteamType(12);
                    item.update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Feedback needs login; go2FeedBack starts the activity the same way
                            // go2Page does.
                            go2FeedBack(MessageFeedBackActivity.class,true);
                        }
                    });
                    break;
                case 3:
                    item=(MineContentItem)holder;
                    item.updateIteamType(3);
                    item.update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens PushHistoryActivity without a login check.
                            go2Page(PushHistoryActivity.class,false);
                        }
                    });
                    break;
                case 11:
                    item=(MineContentItem)holder;
                    item.updateIteamType(11);
                    item.update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Publishing needs login, and then shows a dialog instead of opening a
                            // page.
                            go2Publish(true);
                        }
                    });
                    break;
            }
        }

        /**
         * Returns without navigating when needLogin is set and checkLogin() reports false;
         * otherwise starts clz with request code 0.
         */
        private void go2Page(Class<? extends Activity> clz, boolean needLogin){
            if (needLogin&& !checkLogin()){
                return;
            }
            Intent intent=new Intent(MineFragmentNew.this.getContext(),clz);
            startActivityForResult(intent,0);
        }
        private void go2FeedBack(Class<? extends Activity> clz, boolean needLogin){
            if (needLogin&& !checkLogin()){
                return;
            }
            Intent intent=new Intent(MineFragmentNew.this.getContext(),clz);
            startActivityForResult(intent,0);
        }

        private void go2Publish (boolean needLogin){
            if (needLogin&&!checkLogin()){
                return;
            }
            // The dialog is made once on first use and kept in the fragment field, so later taps
            // reuse it.
            if (dialog == null) {
                dialog = new MaterialDialog(getActivity());
            }
            dialog.show(null);
        }
    }

    /**
     * Adds a top gap to each row whose adapter position is listed in the array it was given.
     */
    class MineItemDecoration extends RecyclerView.ItemDecoration{

        /**
         * Holds positions, not the fragment's entry list, despite the shared name.
         */
        private int[] items;
        private int space;
        public MineItemDecoration(int spacePx, int[] items){
            this.space=spacePx;
            this.items=items;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (this.items ==null){
                return;
            }
            // A view no longer in the adapter reports RecyclerView.NO_POSITION (-1), which matches
            // none of the listed positions, so it gets no gap.
            int pos=parent.getChildAdapterPosition(view);
            if (this.items.length>0){
                // Duplicate positions just set the same top value again: with {1, 2, 2}, position
                // 2 matches twice and still gets one gap of space pixels.
                for (int item : this.items) {
                    if (pos==item){
                        outRect.top=space;
                    }
                }
            }
        }
    }
}
