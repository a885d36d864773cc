/*
 * Shows the volunteer's list of help demands in the frame_list container, with a two-button tab
 * row for non-personal volunteers. The volunteer type comes from the "type" intent extra and
 * defaults to personal. Personal volunteers get no tab row and only ever see the help list. For
 * other types, a tap on a tab stores its index in curPosition and calls changeFrag. changeFrag
 * then picks the fragment class for that index and hands it to the adapter, with the volunteer
 * type passed in the fragment's arguments.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class VPItoHelpActivity extends BaseActivity {

    @BindView(R.id.line_btn_group)
    LinearLayout mLineBtnGroup;

    /**
     * Read once in setupLayout and copied into every fragment's arguments under "type".
     */
    int volunteerType;//志愿者身份

    /**
     * Index of the selected tab: 0 is the need-help list and 1 is the superior-unit dispatch list.
     * It is shared by the click callback and changeFrag.
     */
    int curPosition = 0;

    ChangeFragmentStateAdapter adapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_ito_help;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // A missing extra falls back to personal, which skips the tab row.
        volunteerType = getIntent().getIntExtra("type", VPHomeActivity.VOLUNTEER_TYPE_PERSONAL);
        // Must exist before the first changeFrag call below, and before any tab click can reach
        // it.
        adapter = new ChangeFragmentStateAdapter();
        initHorizontalBtns();
        changeFrag();
    }

    private void changeFrag() {
        // Only 0 selects the help list; any other index selects the dispatch list.
        Class<?> fragmentClass = (curPosition == 0) ? VpItoHelpListFragment.class : VpSuperiorUnitDispatchListFragment.class;
        Bundle args = new Bundle();
        args.putInt("type", volunteerType);
        adapter.changeFragment(curPosition, R.id.frame_list, fragmentClass, this, args);
    }

    private void initHorizontalBtns() {
        // With no tab row, curPosition can never change from 0.
        if (volunteerType == VPHomeActivity.VOLUNTEER_TYPE_PERSONAL)
            return;
        // LinkedHashMap keeps insertion order, so the labels are supplied as key 0 then key 1.
        // These keys are the same values that reach changeFrag as the position.
        Map<Object, String> dataMap = new LinkedHashMap<>();
        dataMap.put(0 , getString(R.string.need_help_info));
        dataMap.put(1 , getString(R.string.superior_unit_dispatch));
        // COMPLEX_UNIT_PX returns its value unchanged, so the text size is 14 px and the item
        // height is 42 px. The underline is 2 dp scaled by screen density, for example 2 × 3.0 = 6
        // px.
        new ViewKits.Builder()
                .layout(mLineBtnGroup)
                .checkedColorId(R.color.base_color)
                .unCheckColorId(R.color.minsheng_channel_normal_color)
                .dataMap(dataMap)
                .textSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14,
                        getResources().getDisplayMetrics()))
                .itemHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        42, getResources().getDisplayMetrics()))
                .underlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        2, getResources().getDisplayMetrics()))
                .checkedPos(curPosition)
                .callback(new ViewKits.HorizontalBtnsCallback() {
                    @Override
                    public void clickCallback(Object item, int position) {
                        // The index is stored before changeFrag so that changeFrag picks the
                        // tapped tab's fragment.
                        curPosition = position;
                        changeFrag();
                    }
                })
                .build(this);
    }

    /**
     * Each constant holds a string resource id for the submit button label. NULL holds 0, and the
     * detail screen hides its submit bar for it.
     */
    public enum EnumDemandType implements Serializable {
        GRAB(R.string.grab), ORDER_TAKING(R.string.order_taking), NULL(0);

        private int value;

        EnumDemandType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
