/*
 * Shows a full-width dialog at the bottom of the screen for picking an address in two levels from
 * a list of UISingleSelectionBean entries: first a section, then an optional street in that
 * section. setAddress stores the data, sets the two tab labels and attaches one adapter to the
 * shared ListView, which lists sections or the chosen section's streets depending on isStreet.
 * Tapping a section with no streets finishes at once; otherwise it opens the street tab. Tapping a
 * street reports both names to the listener and closes the dialog. setAddress uses views bound in
 * onCreate, so it must run after the dialog is created, for example after show.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionBean;

import java.util.List;

/**
 * 选择地址的对话框
 */
public class AddressDialog extends Dialog implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_dialog_title) TextView mTvDialogTitle;
    @BindView(R.id.address_tv_1) TextView tvSection;//区域
    @BindView(R.id.address_tv_2) TextView tvStreet;//街道
    @BindView(R.id.address_listView) ListView listView;//列表
    @BindView(R.id.address_line1) View lineSection;//区域标识线
    @BindView(R.id.address_line2) View lineStreet;//街道标识线

    private List<UISingleSelectionBean> listAddress;//外部传递进来的地址数据
    private String title;//标题
    private AddressAdapter adapter;
    private AddressDialogListener listener;

    /**
     * Chooses what the shared list shows: false lists sections, and true lists the streets of the
     * section at curSectionPosition.
     */
    private boolean isStreet = false;
    /**
     * Also rewritten by getView when the selected section row is drawn.
     */
    private String curSection;
    /**
     * -1 means no section is chosen; while isStreet is true this must be a valid index, because
     * getCount and getItem read listAddress at it.
     */
    private int curSectionPosition = -1;
    /**
     * Also rewritten by getView when the selected street row is drawn.
     */
    private String curStreet;
    /**
     * -1 means no street is chosen, so no row in the street tab gets the check mark.
     */
    private int curStreetPosition = -1;

    private Context context;

    public AddressDialog(@NonNull Context context, String title) {
        super(context, R.style.AddressDialog);
        this.title = title;
        // Removing decor padding and using full width, wrap-content height and bottom gravity pins
        // the dialog to the bottom edge of the screen.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
        this.context = context;
    }

    /**
     * 切换2级数据选择时控件的显示情况
     */
    private void changeSecondLevelData() {
        // Leaves lineSection as it is, unlike chooseSecondLevel, which hides it.
        lineStreet.setVisibility(View.VISIBLE);
        tvStreet.setSelected(true);
        tvSection.setSelected(false);
    }

    /**
     * 选择一级(区域)数据时控件的显示情况
     */
    private void chooseFirstLevel() {
        tvSection.setSelected(true);
        lineSection.setVisibility(View.VISIBLE);
        lineStreet.setVisibility(View.GONE);
        tvStreet.setSelected(false);
    }

    /**
     * 选择了区域级别数据后控件的显示情况
     */
    private void chooseSecondLevel() {
        tvSection.setSelected(false);
        lineStreet.setVisibility(View.VISIBLE);
        lineSection.setVisibility(View.GONE);
        tvStreet.setSelected(true);
    }

    /**
     * 切换一级(区域)二级(街道)选项卡的显隐
     */
    private void tabChange() {
        // Scrolls to the remembered row of the tab now shown: curStreetPosition for streets,
        // curSectionPosition for sections.
        int scrollPosition = 0;
        if (isStreet) {
            lineSection.setVisibility(View.GONE);
            lineStreet.setVisibility(View.VISIBLE);

            tvStreet.setSelected(true);
            tvSection.setSelected(false);
            scrollPosition = curStreetPosition;
        } else {
            lineSection.setVisibility(View.VISIBLE);
            lineStreet.setVisibility(View.GONE);

            tvStreet.setSelected(false);
            tvSection.setSelected(true);
            scrollPosition = curSectionPosition;
        }
        listView.smoothScrollToPosition(scrollPosition);
    }

    @OnClick({R.id.address_tv_1, R.id.address_tv_2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.address_tv_1:
                isStreet = false;
                break;
            case R.id.address_tv_2:
                isStreet = true;
                break;
            default:
                return;
        }
        // Refreshing the adapter before tabChange makes the list switch between section rows and
        // street rows before it scrolls.
        adapter.notifyDataSetChanged();
        tabChange();
    }

    @OnClick(R.id.iv_close)
    public void close(View v){
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address);
        ButterKnife.bind(this);
        if(!TextUtils.isEmpty(title)){
            mTvDialogTitle.setText(title);
        }

        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (isStreet) {
            // Position i indexes the chosen section's street array, the same array the adapter
            // shows in this tab.
            curStreet = listAddress.get(curSectionPosition).getSecondLevel()[i];
            curStreetPosition = i;
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onAddressSelected(curSection, curStreet);
            }
            dismiss();
        } else {
            UISingleSelectionBean bean = listAddress.get(i);
            curSection = bean.getFirstLevel();
            // A section without streets is final: the listener gets a null street and the dialog
            // closes, yet the steps below still run and update tvSection and the positions.
            if (bean.getSecondLevel() == null || bean.getSecondLevel().length == 0) {
                curStreet = null;
                if (listener != null) {//通知外面选择结果
                    listener.onAddressSelected(curSection, null);
                }
                tvStreet.setVisibility(View.GONE);
                dismiss();
            } else {
                // Otherwise the street tab opens with its placeholder label so that a street is
                // picked next.
                isStreet = true;
                tvStreet.setText(R.string.ask_address_street_default);
                tvStreet.setVisibility(View.VISIBLE);
            }
            tvSection.setText(curSection);
            curSectionPosition = i;
            // Resetting the street position clears any check mark left from a street picked under
            // an earlier section.
            curStreetPosition = -1;
            // Notifying before tabChange makes getCount use the new isStreet value.
            adapter.notifyDataSetChanged();
            tabChange();
        }
    }

    /**
     * @see #setAddress(List, String)
     */
    public void setAddress(List<UISingleSelectionBean> listAddress) {
        setAddress(listAddress, null);
    }

    public void setAddress(List<UISingleSelectionBean> listAddress, String orgName) {
        setAddress(listAddress, orgName, null);
    }

    /**
     * 外部调用设置地址数据
     */
    public void setAddress(List<UISingleSelectionBean> listAddress, String orgName, String streetName) {
        this.listAddress = listAddress;
        // Placeholders go only where nothing is chosen yet, so calling setAddress again after a
        // pick keeps the picked labels; a null orgName shows the ask_address_default string.
        boolean isSectionEmpty = TextUtils.isEmpty(curSection);
        boolean isStreetEmpty = TextUtils.isEmpty(curStreet);
        if (isSectionEmpty) {
            if (orgName == null) {
                tvSection.setText(context.getString(R.string.ask_address_default));
            } else {
                tvSection.setText(orgName);
            }
        }
        if (isStreetEmpty) {
            if (streetName == null) {
                tvStreet.setText(context.getString(R.string.ask_address_street_default));
            } else {
                tvStreet.setText(streetName);
            }

            // The street tab appears only once a section is chosen.
            if (isSectionEmpty) {
                tvStreet.setVisibility(View.GONE);
            } else {
                tvStreet.setVisibility(View.VISIBLE);
            }
        }
        // Nothing chosen opens the section tab; a section without a street opens the street tab if
        // that section has streets; a chosen street keeps the street tab styling.
        if (isSectionEmpty && isStreetEmpty) {
            chooseFirstLevel();
        } else if (!isSectionEmpty && isStreetEmpty) {
            // Reads the new list at the old curSectionPosition, so the new list must hold that
            // section at the same index.
            UISingleSelectionBean bean = this.listAddress.get(curSectionPosition);
            if (bean.getSecondLevel() == null || bean.getSecondLevel().length == 0) {
                chooseFirstLevel();
                tvStreet.setVisibility(View.GONE);
            } else {
                chooseSecondLevel();
            }
        } else { //街道已经选择了
            changeSecondLevelData();
        }
        // The adapter is created once; later calls only refresh it, because it reads the
        // listAddress field directly.
        if (adapter == null) {
            adapter = new AddressAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置地址选择监听
     */
    public void setListener(AddressDialogListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the chosen section name and the street name, which is null when the section has no
     * streets.
     */
    public interface AddressDialogListener {
        public void onAddressSelected(String orgName, String streetName);
    }

    /**
     * 列表的Adapter
     */
    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no data the list is empty; in the street tab a section with four streets shows
            // four rows.
            if (listAddress == null) {
                return 0;
            }
            if (isStreet) {
                return listAddress.get(curSectionPosition).getSecondLevel().length;
            } else {
                return listAddress.size();
            }
        }

        @Override
        public String getItem(int position) {
            if (isStreet) {
                return listAddress.get(curSectionPosition).getSecondLevel()[position];
            } else {
                return listAddress.get(position).getFirstLevel();
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Each row is inflated once and reused through the holder kept in the row view's
                // tag.
                convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String address = getItem(position);
            holder.textView.setText(address);

            boolean selected = false;
            // Drawing the selected row also copies its text into curStreet or curSection, and a
            // street's text into the tab label, so those fields follow what the list shows.
            if (isStreet) {
                if (curStreetPosition == position) {
                    tvStreet.setText(address);
                    curStreet = address;
                    selected = true;
                }
            } else {
                if (curSectionPosition == position) {
                    curSection = address;
                    selected = true;
                }
            }
            if (selected) {
                holder.imgViewCheck.setVisibility(View.VISIBLE);
                holder.textView.setSelected(true);
            } else {
                holder.imgViewCheck.setVisibility(View.GONE);
                holder.textView.setSelected(false);
            }
            return convertView;
        }

        /**
         * Its constructor fills both view fields from the row view.
         */
        class ViewHolder {
            @BindView(R.id.address_item_tv) TextView textView;
            @BindView(R.id.address_item_check) ImageView imgViewCheck;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
