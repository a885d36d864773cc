/*
 * Font size picker that lists five size labels and marks the row whose index equals the size
 * stored in SettingKits. Tapping a row saves its index and redraws the list so the check mark
 * moves.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;

/**
 * 设置字号界面
 */
public class SettingFontActivity extends BaseActivity {
    @BindView(R.id.lv_fonts)
    ListView mLvFonts;
    /**
     * Index of the selected row in FontsAdapter's label array, read from SettingKits at setup and
     * stored back unchanged.
     */
    int fontSize;
    FontsAdapter mAapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_setting_font;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        fontSize = SettingKits.getFontSize(this);
        mLvFonts.setAdapter(mAapter = new FontsAdapter());
    }

    class FontsAdapter extends BaseAdapter {
        String[] strs = new String[]{"极大", "大", "标准", "小", "极小"};

        @Override
        public int getCount() {
            return strs.length;
        }

        @Override
        public String getItem(int position) {
            return strs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the label, the check mark and the click listener are all reset
            // on every call to match this position.
            if (convertView == null) {
                convertView = View.inflate(SettingFontActivity.this, R.layout.list_item_font_size_item, null);
            }
            TextView tvSize = (TextView) convertView.findViewById(R.id.tv_font_size);
            View ivCheck = convertView.findViewById(R.id.iv_chek);
            tvSize.setText(getItem(position));
            ivCheck.setVisibility(position == fontSize ? View.VISIBLE : View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the third row stores 2 both here and through SettingKits,
                    // then notifyDataSetChanged redraws every row so only that row shows the
                    // check.
                    fontSize = position;
                    SettingKits.setFontSize(SettingFontActivity.this, position);
                    mAapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
