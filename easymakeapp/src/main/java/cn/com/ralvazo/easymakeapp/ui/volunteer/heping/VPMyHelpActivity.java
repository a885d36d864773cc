/*
 * Shows the user's help requests as a list fragment filtered by state, chosen from a row of four
 * tab buttons. The volunteer type comes from the intent, and each tab click stores its position
 * and swaps in a new fragment. The fragment gets the type and the chosen state as arguments. The
 * adapter and the ViewKits tab builder do the swapping and drawing.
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

import java.util.LinkedHashMap;
import java.util.Map;

public class VPMyHelpActivity extends BaseActivity
{
    @BindView(R.id.line_btn_group) LinearLayout mLineBtnGroup;
    ChangeFragmentStateAdapter adapter;
    /**
     * Read from the "type" extra; defaults to VPHomeActivity.VOLUNTEER_TYPE_PERSONAL when missing.
     */
    int volunteerType;
    /**
     * Index of the selected tab; it is passed to the adapter and used as the tab's initial checked
     * position.
     */
    int curPosition = 0;

    @Override
    protected int contentLayoutId()
    {
        return R.layout.activity_vp_my_help;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState)
    {
        adapter = new ChangeFragmentStateAdapter();
        volunteerType = getIntent().getIntExtra("type",VPHomeActivity.VOLUNTEER_TYPE_PERSONAL);
        initHorizontalBtns();
        changeFrag(STATE_ALL);
    }
    /**
     * Keys of the tab map and the "state" argument handed to the list fragment.
     */
    private static final int STATE_ALL = 0;
    private static final int STATE_PENDING = 1;
    private static final int STATE_RECEIVED_ORDER = 2;
    private static final int STATE_COMPLETED = 3;

    private void changeFrag(int state){
        Bundle bd = new Bundle();
        bd.putInt("type",volunteerType);
        bd.putInt("state",state);
        // The fragment reads "type" and "state" from this bundle; each call replaces the content
        // of frame_list.
        adapter.changeFragment(curPosition,R.id.frame_list,VpMyHelpListFragment.class,this,bd);
    }

    private void initHorizontalBtns(){
        // A LinkedHashMap keeps insertion order, so the tabs appear in the order All, Pending,
        // Received, Completed, at positions 0 to 3.
        Map<Object, String> datas = new LinkedHashMap<>();
        datas.put(STATE_ALL,getString(R.string.all));
        datas.put(STATE_PENDING,getString(R.string.pending));
        datas.put(STATE_RECEIVED_ORDER,getString(R.string.received_order));
        datas.put(STATE_COMPLETED,getString(R.string.completed));
        new ViewKits.Builder().layout(mLineBtnGroup)
                .checkedColorId(R.color.base_color)
                .unCheckColorId(R.color.minsheng_channel_normal_color)
                .dataMap(datas)
                .textSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, getResources().getDisplayMetrics()))
                .itemHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 42, getResources().getDisplayMetrics()))
                .underlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()))
                .checkedPos(curPosition)
                .callback(new ViewKits.HorizontalBtnsCallback()
                {
                    @Override
                    public void clickCallback(Object curData, int curPosition)
                    {
                        // The parameter shadows the field, so the field is set through the outer
                        // instance.
                        VPMyHelpActivity.this.curPosition = curPosition;
                        // The key was boxed from an int constant when put in the map, so the cast
                        // recovers the state.
                        changeFrag((Integer) curData);
                    }
                }).build(this);
    }
}
