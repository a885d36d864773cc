/*
 * Builds the scrolling "mine" menu. initMineContent fills items with type-coded models and records
 * in itemSpaces the positions that get a gap above them. MineAdapter turns each type into a header
 * or content holder with its own click action, and MineItemDecoration applies the gaps. The
 * fragment registers as a user-change listener in setupLayout and unregisters in onDestroyView,
 * and every user change or refresh redraws the whole list. Entries marked as needing a user pass
 * through checkLogin before anything opens.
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

import butterknife.BindView;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.active.ActivityListActivity;
import cn.com.ralvazo.easymakeapp.ui.integralmall.MallSignActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.item.MineContentItem;
import cn.com.ralvazo.easymakeapp.ui.mine.item.MineContentModel;
import cn.com.ralvazo.easymakeapp.ui.mine.item.MineHeadItem;
import cn.com.ralvazo.easymakeapp.ui.qrcode.NormalScanDelegate;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.MaterialDialog;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;

public class MineFragment extends BaseFragment implements UIUserChangeListener {

    /**
     * List order is display order. Each model's type selects both its holder class and its click
     * action.
     */
    private ArrayList<MineContentModel> items;
    /**
     * Three adapter positions that get a top gap. They must be filled by initMineContent before
     * MineItemDecoration is built, because the decoration keeps this same array.
     */
    private int[] itemSpaces = new int[3];

    @BindView(R.id.rv_mine)
    RecyclerView mRvMineSettingItems;
    private MaterialDialog dialog;
    private MineAdapter mAdapter;

    /**
     * Removes only this fragment and leaves the hosting activity in place.
     */
    public void clickBack(View view) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Worked example with the task entry: 0 header, 1 profile, 2 invite code, 3 task, 4 welfare, 5
     * push history, 6 publish, 7 about, so itemSpaces is {1, 2, 6}. Without the task entry every
     * later row moves up one and itemSpaces becomes {1, 2, 5}.
     */
    void initMineContent() {
        items = new ArrayList<>();
        items.add(new MineContentModel("", 0));//header item

        itemSpaces[0] = items.size();
        items.add(new MineContentModel("完善个人资料", 1));

        itemSpaces[1] = items.size();
        items.add(new MineContentModel("我的邀请码", 10));
        // Checked once while the list is built. updateAllowMakeTask runs later in setupLayout and
        // does not rebuild items, so a change it makes is not reflected in this list.
        if(AppStyle.supportMarket() && CommonModel.get().allowMakeTask()) {
            items.add(new MineContentModel("做任务赚积分", 5));
        }
        items.add(new MineContentModel("福利活动", 2));
        items.add(new MineContentModel("推送历史", 3));
        itemSpaces[2] = items.size();
        items.add(new MineContentModel("我要发布", 11));

        items.add(new MineContentModel("关于", 4));

    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in setupLayout, so the model stops notifying an adapter whose
        // view is being destroyed.
        UserModel.get().unregisterUserChangeCallback(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh user data on every resume, including a return from any page this fragment
        // launched.
        UserModel.get().refreshUser();
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {

        initMineContent();
        // mAdapter is kept because the user-change callbacks call notifyDataSetChanged on it.
        mRvMineSettingItems.setAdapter(mAdapter = new MineAdapter());

        // The gap height is 10dp converted to pixels for the current screen.
        mRvMineSettingItems.addItemDecoration(new MineItemDecoration(ViewKits.dip2Px(getContext(), 10.0F), itemSpaces));
        mRvMineSettingItems.setLayoutManager(new FullLinearLayoutManager(getContext()));
        UserModel.get().registerUserChangeCallback(this);
        CommonModel.get().updateAllowMakeTask(getContext());
    }

    @Override
    public void onUserChange(UIUser user) {
        // Redraws every row instead of a single position.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserRefresh(UIUser user) {
        mAdapter.notifyDataSetChanged();
    }

    class MineAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // The model's type drives both onCreateViewHolder and onBindViewHolder, so the two
            // switches must list the same type codes.
            return items.get(position).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            RecyclerView.ViewHolder item = null;
            // Type 0 becomes the header holder, and types 1 to 5, 10 and 11 share MineContentItem.
            // A new type code needs a case here and in onBindViewHolder.
            switch (itemType) {
                case 0:
                    item = new MineHeadItem(getContext());
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 10:
                case 11:
                    item = new MineContentItem(getContext());
                    break;
            }

            return item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            // Listeners are created anew on each bind, so a recycled holder always gets the action
            // for its current position.
            switch (items.get(position).getType()) {
                case 0:
                    MineHeadItem mineHeadItem = (MineHeadItem) holder;
                    // There are three header actions: opening personal settings (needs a user),
                    // finishing the host activity, and opening ScanActivity with a
                    // NormalScanDelegate.
                    mineHeadItem.update(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            go2Page(PersonalSettingActivity.class, true);
                        }
                    }, new View.OnClickListener() {//clickBack
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScanActivity.startMe(getContext(), new NormalScanDelegate());

                        }
                    });
                    break;
                case 1:
                    ((MineContentItem) holder).update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            go2Page(PersonalSettingActivity.class, true);
                        }
                    });
                    break;
                case 2:
                    ((MineContentItem) holder).update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityListActivity.startMe(getContext(), null);
                        }
                    });
                    break;
                case 3:
                    ((MineContentItem) holder).update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            go2Page(PushHistoryActivity.class, false);
                        }
                    });
                    break;
                case 4:
                    ((MineContentItem) holder).update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            go2Page(AboutActivity.class, false);
                        }
                    });
                    break;
                case 5:
                    ((MineContentItem) holder).update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            go2Page(MallSignActivity.class, true);
                        }
                    });
                    break;
                case 10:
                    ((MineContentItem) holder).update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            go2Page(MyInvicodeActivity.class, true);
                        }
                    });

                    // Only the type 10 row restyles its sub-text view, to 11sp and the fixed ARGB
                    // colour given here.
                    TextView tvSubText = (TextView) ((MineContentItem) holder).itemView.findViewById(R.id.tv_item_sub_text);
                    tvSubText.setTextSize(11);
                    tvSubText.setTextColor(0xFFFD603E);
                    break;
                case 11:
                    ((MineContentItem) holder).update(items.get(position).getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            go2Publish(true);
                        }
                    });
                    break;
            }
        }

        /**
         * @param pageCls  页面class类名
         * @param needUser true:需要登录 false:不要登录
         */
        private void go2Page(Class<? extends Activity> pageCls, boolean needUser) {
            // hasUser ends up true when needUser is false or checkLogin() returns true. Otherwise
            // the method returns without starting anything.
            boolean hasUser = false;
            if (needUser) {
                if(checkLogin() )
                    hasUser = true;
            } else {
                hasUser = true;
            }

            Intent intent;
            if (hasUser) {

                intent = new Intent(getContext(), pageCls);
                // Always uses request code 0, whichever page is opened.
                startActivityForResult(intent, 0);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private void go2Publish(boolean needUser) {
            boolean hasUser = false;
            if (needUser) {
                if(checkLogin() )
                    hasUser = true;
            } else {
                hasUser = true;
            }
            if(hasUser){
                // The dialog is created on first use and then reused for every later publish click
                // while this fragment lives.
                if(dialog == null )
                    dialog = new MaterialDialog(getActivity());
                dialog.show(null);
            }
        }
    }

    /**
     *  间距
     */
    class MineItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int[] items;

        public MineItemDecoration(int space, int[] items) {
            this.space = space;
            this.items = items;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The base call zeroes outRect, so rows that match no entry get no offset.
            super.getItemOffsets(outRect, view, parent, state);
            if (items == null) {
                return;
            }
            int position = parent.getChildAdapterPosition(view);

            if (items.length > 0) {
                for (int item : items) {
                    if (position == item) {
                        outRect.top = space;
                    }
                }
            }
        }
    }
}
