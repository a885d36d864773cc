/*
 * Builds a department picker from a fixed list of five top-level entries, laid out by hand in a
 * LinearLayout. Each entry gets a divider, a header row, and either a direct click target or a
 * three-column grid of sub-departments. Grid contents come from DeptManager's cache; when it has
 * no list for a department, a ZMDeptListRequest is sent, and onZMDeptListRequest later swaps in
 * the loaded list, finding the grid through the deptGird map. Choosing an entry or sub-department
 * passes its id to ZMAskActivity, and a matching OK result closes this screen.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.zm;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.ZMDept;
import cn.com.ralvazo.jinyunechuang.model.data.root.ZMDeptBean;
import cn.com.ralvazo.jinyunechuang.model.request.zm.ZMDeptListRequest;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng.DeptManager;
import cn.com.ralvazo.jinyunechuang.widget.AutoResizeTextView;
import cn.com.ralvazo.jinyunechuang.widget.CustomGridView;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZMWantAskActivity extends BaseActivity {

    /**
     * Shared by all instances and filled once when the class loads; the order here is the
     * on-screen order. The first two entries have noChild set and are chosen directly, while the
     * other three show a grid of sub-departments.
     */
    static final List<Dept> depts = new ArrayList();
    static {
        depts.add(new Dept(R.drawable.icon_zm_shuoshuji, "16008000000000000", "我对书记说心里话", true));
        depts.add(new Dept(R.drawable.icon_zm_tishizhang, "1001039000000000", "我向市长提建议", true));

        depts.add(new Dept(R.drawable.icon_zm_wenshuji, "16009000000000000", "我有问题问区委书记", false));
        depts.add(new Dept(R.drawable.icon_zm_wenquchang, "1002000000000000", "我有问题问区长", false));
        depts.add(new Dept(R.drawable.icon_zm_weibanju, "1001000000000000", "我有问题问委办局领导", false));

    }

    private LinearLayout mDeptRoot;
    private ListView mLvDept;
    private DeptAdapter mAdapter;
    /**
     * Lets onZMDeptListRequest find the grid built for a department id; only the three entries
     * with grids are put here, each under its own id.
     */
    private Map<String, GridView> deptGird = new HashMap();// <deptId,GridView>

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zm_want_ask;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar jybar = (JinYunActionBar) findViewById(R.id.ab_zm_ask);
        jybar.initBackActoinBar(getString(R.string.jy_i_want_ask));

        mDeptRoot = (LinearLayout) findViewById(R.id.lilay_dept);

        for (final Dept dept : depts) {

            // A child count above zero means an entry is already present, so dividers go only
            // between entries, never above the first; each divider is half a dp high.
            if (mDeptRoot.getChildCount() > 0) {
                View lineView = new View(this);
                lineView.setBackgroundColor(0xffdfdfdf);
                mDeptRoot.addView(lineView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIKits.dip2Px(this, 0.5f)));
            }

            View title = View.inflate(this, R.layout.layout_dept_gourp, null);
            // Header rows are fixed at 62 dp tall.
            mDeptRoot.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIKits.dip2Px(this, 62)));

            ImageView ivIcon = (ImageView) title.findViewById(R.id.iv_dept);
            View arrow = (View) title.findViewById(R.id.iv_arrow);
            TextView tvName = (TextView) title.findViewById(R.id.tv_name);

            ivIcon.setImageResource(dept.iconId);
            tvName.setText(dept.name);

            // For direct entries the whole header is clickable and keeps its arrow; entries with
            // sub-departments hide the arrow and do not react to header taps.
            if (dept.noChild) {
                title.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        selectedDept(dept.deptId);
                    }
                });
            } else {
                arrow.setVisibility(View.GONE);
                GridView gridView = new CustomGridView(this);

                gridView.setHorizontalSpacing(UIKits.dip2Px(this, 10));
                gridView.setVerticalSpacing(UIKits.dip2Px(this, 10));
                gridView.setPadding(UIKits.dip2Px(this, 15), UIKits.dip2Px(this, 15), UIKits.dip2Px(this, 15), UIKits.dip2Px(this, 15));
                gridView.setCacheColorHint(0x0);
                gridView.setSelector(new ColorDrawable(0x0));
                // Three columns with 10 dp gaps and 15 dp padding on every side; the cache hint
                // and selector are fully transparent.
                gridView.setNumColumns(3);

                // The cached list may be null here, in which case the adapter reports zero items
                // and the grid starts empty until the request below returns.
                gridView.setAdapter(new DeptGridAdapter(DeptManager.getInstance().getDepts(dept.deptId)));

                deptGird.put(dept.deptId, gridView);
                mDeptRoot.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Fetches the cache a second time only to decide whether a network load is needed;
                // a non-null list, even an empty one, skips the request.
                List<ZMDept> childs = DeptManager.getInstance().getDepts(dept.deptId);
                if(null == childs){
                    ZMDeptListRequest request = new ZMDeptListRequest(dept.deptId);
                    request(request);
                }

            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4096 together with RESULT_OK closes this screen; any other result
        // leaves it open.
        if (4096 == requestCode && RESULT_OK == resultCode) {
            finish();
        }
    }

    /**
     * Looks up the grid by the department id carried in the result; a result for an id with no
     * grid changes nothing beyond the log lines.
     */
    public void onZMDeptListRequest(ZMDeptBean result) {
        GridView gv = deptGird.get(result.getDeptId());
        LogUtils.d("mylog", "onZMDeptListRequest");
        if (null != gv) {
            LogUtils.d("mylog", "onZMDeptListRequest gv != null");
            // A new adapter replaces the one built at layout time, so the grid shows the loaded
            // sub-departments.
            gv.setAdapter(new DeptGridAdapter(result.getResult()));
        }
    }

    /**
     * Both header taps and sub-department cells end here, so ZMAskActivity always receives a
     * department id string.
     */
    public void selectedDept(String deptId) {
        ZMAskActivity.startMe(this, deptId);
    }

    class DeptGridAdapter extends BaseAdapter {
        List<ZMDept> data;

        public DeptGridAdapter(List<ZMDept> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which also keeps getItem from being called on it.
            return (null == data ? 0 : data.size());
        }

        @Override
        public ZMDept getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AutoResizeTextView btn;
            // A cell is built and styled only when no recycled view is offered; a recycled one
            // already has this styling and just gets new text.
            if (null == convertView) {
                btn = new AutoResizeTextView(ZMWantAskActivity.this);

                // The text is centred both ways.
                btn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                btn.setTextColor(0xff666666);
                btn.setPadding(UIKits.dip2Px(ZMWantAskActivity.this, 5), 0,
                        UIKits.dip2Px(ZMWantAskActivity.this, 5), 0);
                btn.setTextSize(15);
                // Long names stay on one line and are cut with an ellipsis at the end; each cell
                // is 35 dp high and fills its column.
                btn.setSingleLine();
                btn.setEllipsize(TextUtils.TruncateAt.END);
                btn.setBackgroundResource(R.drawable.background_child_dept);
                btn.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        UIKits.dip2Px(ZMWantAskActivity.this, 35)));

                convertView = btn;
            } else {
                btn = (AutoResizeTextView) convertView;
            }

            final ZMDept item = getItem(position);

            btn.setText(item.getDeptName());
            // The listener is set on every bind, so a recycled cell opens the department it
            // currently shows, not the one it was first built for.
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    selectedDept(item.getDeptId());
                }
            });

            return convertView;
        }
    }

    /**
     * Binds the same depts list into rows inflated from item_group_zm_dept, producing the same
     * header, arrow and grid arrangement that setupLayout builds by hand.
     */
    class DeptAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return depts.size();
        }

        @Override
        public Dept getItem(int position) {
            return depts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = View.inflate(ZMWantAskActivity.this, R.layout.item_group_zm_dept, null);
            }

            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_dept);
            View arrow = (View) convertView.findViewById(R.id.iv_arrow);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            View line = (View) convertView.findViewById(R.id.top_line);
            GridView gvDept = (GridView) convertView.findViewById(R.id.gv_dept);

            final Dept item = getItem(position);

            ivIcon.setImageResource(item.iconId);
            // Row 0 hides its top line, matching the rule in setupLayout that no divider goes
            // above the first entry.
            line.setVisibility(0 == position ? View.GONE : View.VISIBLE);
            tvName.setText(item.name);

            if (item.noChild) {
                gvDept.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        selectedDept(item.deptId);
                    }
                });
            } else {
                gvDept.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
                gvDept.setAdapter(new DeptGridAdapter(DeptManager.getInstance().getDepts(item.deptId)));
                // Clearing the listener matters for recycled rows: a row that last showed a direct
                // entry would otherwise keep opening that entry.
                convertView.setOnClickListener(null);
            }

            return convertView;
        }

    }

    /**
     * Holds one top-level entry: icon resource, department id, display name, and whether it is
     * chosen directly (noChild true) instead of through a grid.
     */
    static class Dept {
        int iconId;
        String deptId;
        String name;
        boolean noChild;

        public Dept(int iconId, String deptId, String name, boolean noChild) {
            super();
            this.iconId = iconId;
            this.deptId = deptId;
            this.name = name;
            this.noChild = noChild;
        }

    }
}
