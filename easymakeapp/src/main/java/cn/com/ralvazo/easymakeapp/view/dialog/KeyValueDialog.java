/*
 * Bottom dialog for a two-level single choice over a list of UISingleSelectionKeyValueBean, whose
 * children form the second level. One ListView and one AddressAdapter serve both levels.
 * isSecondLevel decides whether rows come from the list or from the children of the item at
 * curFirstLevelPosition, and two tab labels with underlines mark the active level. Picking a
 * first-level item without children, or any second-level item, reports both choices to the
 * listener and dismisses.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;

import java.util.List;

public class KeyValueDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * The adapter reads the dialog's fields directly, so any change to list, isSecondLevel or the
     * positions needs notifyDataSetChanged to redraw.
     */
    class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list gives an empty view. On the second level, the item at
            // curFirstLevelPosition must exist in list.
            if (null == list) {
                return 0;
            }
            List<UISingleSelectionKeyValueBean> list2show;
            if (isSecondLevel) {
                list2show = list.get(curFirstLevelPosition).getChildren();
            } else {
                list2show = list;
            }
            return list2show.size();
        }

        @Override
        public UISingleSelectionKeyValueBean getItem(int position) {
            List<UISingleSelectionKeyValueBean> list2show;
            if (isSecondLevel) {
                list2show = list.get(curFirstLevelPosition).getChildren();
            } else {
                list2show = list;
            }
            return list2show.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Besides drawing, the row at the active level's current position writes curFirstLevel or
         * curSecondLevel back. On the second level it also copies its name into the second tab, so
         * the stored selections match the checked row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            UISingleSelectionKeyValueBean curBean = getItem(position);
            holder.textView.setText(curBean.getName());

            if (isSecondLevel) {
                if (KeyValueDialog.this.curSecondLevelPosition == position) {
                    tvSecondLevel.setText(curBean.getName());
                    KeyValueDialog.this.curSecondLevel = curBean;
                    holder.imgViewCheck.setVisibility(View.VISIBLE);
                    holder.textView.setSelected(true);
                } else {
                    holder.imgViewCheck.setVisibility(View.GONE);
                    holder.textView.setSelected(false);
                }
            } else {
                if (KeyValueDialog.this.curFirstLevelPosition == position) {
                    KeyValueDialog.this.curFirstLevel = curBean;
                    holder.imgViewCheck.setVisibility(View.VISIBLE);
                    holder.textView.setSelected(true);
                } else {
                    holder.imgViewCheck.setVisibility(View.GONE);
                    holder.textView.setSelected(false);
                }
            }
            return convertView;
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

    /**
     * Tapping a tab only switches which level the list shows and changes no selection. Any other
     * id returns before touching the adapter.
     */
    @OnClick({R.id.address_tv_1, R.id.address_tv_2})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.address_tv_1:
                isSecondLevel = false;
                break;
            case R.id.address_tv_2:
                isSecondLevel = true;
                break;
            default:
                return;
        }
        adapter.notifyDataSetChanged();
        tabChange();
    }

    /**
     * Example: with three first-level items, tapping row 1, which has four children, sets
     * curFirstLevelPosition to 1 and curSecondLevelPosition to -1, and shows those four rows
     * unchecked. Tapping row 2 there reports (list[1], child 2) and dismisses.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isSecondLevel) {
            // 当前所选是地点，二级选项卡
            curSecondLevel = list.get(curFirstLevelPosition).getChildren().get(position);
            curSecondLevelPosition = position;
            adapter.notifyDataSetChanged();

            if (null != listener) {
                listener.onKeyValueSelected(curFirstLevel, curSecondLevel);
            }
            dismiss();
        } else {
            // 当前所选是地区，一级选项卡
            curFirstLevel = list.get(position);
            List<UISingleSelectionKeyValueBean> list1 = curFirstLevel.getChildren();
            // A null or empty children list ends the choice at the first level with a null second
            // value. The code after the if still runs after dismiss, updating the tab text and
            // positions.
            if (null == list1 || list1.size() == 0) {
                // 没有二级选项，直接完成选择
                curSecondLevel = null;
                if (null != listener) {
                    listener.onKeyValueSelected(curFirstLevel, curSecondLevel);
                }
                tvSecondLevel.setVisibility(View.GONE);
                 dismiss();
            } else {
                // 跳转二级选项卡
                isSecondLevel = true;
                tvSecondLevel.setText(R.string.ask_address_street_default);
                tvSecondLevel.setVisibility(View.VISIBLE);
            }
            tvFirstLevel.setText(curFirstLevel.getName());

            // Resetting the second position to -1 leaves every child row unchecked until one is
            // picked, even when the same first item is picked again.
            curFirstLevelPosition = position;
            curSecondLevelPosition = -1;
            adapter.notifyDataSetChanged();
            tabChange();
        }
    }

    @BindView(R.id.address_listView)
    ListView listView;

    @BindView(R.id.address_tv_1)
    TextView tvFirstLevel;

    @BindView(R.id.address_tv_2)
    TextView tvSecondLevel;

    @BindView(R.id.address_line1)
    View lineFirstLevel;

    @BindView(R.id.address_line2)
    View lineSecondLevel;

    private AddressAdapter adapter;

    /**
     * The last chosen bean for each level. setList treats null as not yet chosen and shows default
     * tab text for it.
     */
    private UISingleSelectionKeyValueBean curFirstLevel;
    private UISingleSelectionKeyValueBean curSecondLevel;

    private Context context;
    private List<UISingleSelectionKeyValueBean> list;

    private KeyValueDialogListener listener;
    private boolean isSecondLevel = false;

    /**
     * Row indexes of the chosen items within their level, -1 when nothing is chosen. tabChange
     * scrolls to them.
     */
    private int curFirstLevelPosition = -1;
    private int curSecondLevelPosition = -1;

    /**
     * 当前选定地址改变的回调接口
     */
    public interface KeyValueDialogListener {
        /**
         * 当前选定地址发生改变，包括一级选项卡和二级选项卡
         * @param firstLevel   一级选项卡选中项
         * @param secondLevel  二级选项卡选中项
         */
        void onKeyValueSelected(UISingleSelectionKeyValueBean firstLevel, UISingleSelectionKeyValueBean secondLevel);

        void onLoadData(DataLoadCallback callback);
    }

    public interface DataLoadCallback {
        /**
         * 加载数据回调接口
         * @param list    填充的数据
         */
        void callback(List<UISingleSelectionKeyValueBean> list);
    }

    /**
     * Full width, content height and bottom gravity pin the dialog to the screen bottom. The
     * context is kept for inflating rows and reading strings.
     */
    public KeyValueDialog(@NonNull Context context) {
        super(context, R.style.AddressDialog);

        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);
        this.context = context;
    }

    /**
     * The bound views exist only from here on, so setList needs the dialog to have been shown or
     * created first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address);
        ButterKnife.bind(this);

        listView.setOnItemClickListener(this);
    }

    public void loadData() {
        if (null != listener) {
            listener.onLoadData(new DataLoadCallback() {
                @Override
                public void callback(List<UISingleSelectionKeyValueBean> list) {
                }
            });
        }
    }

    /**
     * Updates only the tab underlines, selected states and scroll position for isSecondLevel; its
     * callers refresh the adapter just before calling it.
     */
    private void tabChange() {
        if (isSecondLevel) {
            lineFirstLevel.setVisibility(View.GONE);
            lineSecondLevel.setVisibility(View.VISIBLE);

            tvSecondLevel.setSelected(true);
            tvFirstLevel.setSelected(false);
            listView.smoothScrollToPosition(curSecondLevelPosition);
        } else {
            lineFirstLevel.setVisibility(View.VISIBLE);
            lineSecondLevel.setVisibility(View.GONE);

            tvSecondLevel.setSelected(false);
            tvFirstLevel.setSelected(true);
            listView.smoothScrollToPosition(curFirstLevelPosition);
        }
    }

    /**
     * Used when a second-level choice exists. It shows the second underline and selects the second
     * tab, but leaves the first underline as it is.
     */
    private void changeSecondLevelData() {
        lineSecondLevel.setVisibility(View.VISIBLE);

        tvSecondLevel.setSelected(true);
        tvFirstLevel.setSelected(false);
    }

    /**
     * This and chooseSecondLevel set only the tab visuals and leave isSecondLevel alone, so the
     * list content still follows that flag.
     */
    private void chooseFirstLevel() {
        tvFirstLevel.setSelected(true);

        lineFirstLevel.setVisibility(View.VISIBLE);

        lineSecondLevel.setVisibility(View.GONE);
        tvSecondLevel.setSelected(false);
    }

    private void chooseSecondLevel() {
        tvFirstLevel.setSelected(false);

        lineSecondLevel.setVisibility(View.VISIBLE);

        lineFirstLevel.setVisibility(View.GONE);
        tvSecondLevel.setSelected(true);
    }

    public void setList(List<UISingleSelectionKeyValueBean> list) {
        setList(list, null);
    }

    public void setList(List<UISingleSelectionKeyValueBean> list, String defaultTvFirst) {
        setList(list, defaultTvFirst, null);
    }
    /**
     * 把数据填充到列表
     * @param list    要显示的数据列表
     */
    public void setList(List<UISingleSelectionKeyValueBean> list, String defaultTvFirst, String defaultTv2) {
        // Defaults apply only to levels with no chosen bean, so reloading the list keeps the
        // labels of earlier choices.
        this.list = list;
        // 尚未选中的层级显示默认文本
        boolean needDefaultFirst = curFirstLevel == null;
        boolean needDefaultSecond = curSecondLevel == null;
        if (needDefaultFirst) {
            if (null == defaultTvFirst) {
                tvFirstLevel.setText(context.getString(R.string.ask_address_default));
            } else {
                tvFirstLevel.setText(defaultTvFirst);
            }
        }
        if (needDefaultSecond) {
            if (null == defaultTv2) {
                tvSecondLevel.setText(context.getString(R.string.ask_address_street_default));
            } else {
                tvSecondLevel.setText(defaultTv2);
            }
            if (needDefaultFirst) {
                tvSecondLevel.setVisibility(View.GONE);
            } else {
                tvSecondLevel.setVisibility(View.VISIBLE);
            }
        }
        // There are three cases. With nothing chosen, the first tab is marked. With a first choice
        // but no second, the tab depends on whether that item has children. Otherwise, the second
        // tab is marked.
        if (needDefaultFirst && needDefaultSecond) {
            chooseFirstLevel();
        } else if (!needDefaultFirst && needDefaultSecond) {
            // Indexes the new list with the old curFirstLevelPosition, so the chosen item is
            // looked up at the same position in the replacement list.
            List<UISingleSelectionKeyValueBean> city = list.get(curFirstLevelPosition).getChildren();
            if (city == null || city.size() == 0) {
                chooseFirstLevel();
                tvSecondLevel.setVisibility(View.GONE);
            } else {
                chooseSecondLevel();
            }
        } else {
            changeSecondLevelData();
        }
        // The adapter is attached once; later calls only notify it to redraw from the new list.
        if (null == adapter) {
            adapter = new AddressAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    public void setListener(KeyValueDialogListener listener) {
        this.listener = listener;
    }
}
