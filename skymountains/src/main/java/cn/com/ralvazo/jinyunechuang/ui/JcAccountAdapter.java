/*
 * Backs a ListView of accounts (SimpleCategory) that have follow buttons. Pages are appended
 * through addJcAccountList or replaced through setJcAccountList, and haveMore records whether the
 * last page had items so callers can stop paging. Each row shows name, description and icon.
 * Tapping the follow button asks the hosting UINewsDelegate for the opposite follow state, and
 * focusJcAccount is how a new state is written into the list and redrawn. Tapping the row itself
 * opens JcAccountActivity.
 */
package cn.com.ralvazo.jinyunechuang.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.JcAccountActivity;
import cn.com.ralvazo.jinyunechuang.widget.news.UINewsDelegate;

import java.util.ArrayList;
import java.util.List;

public class JcAccountAdapter extends BaseAdapter {

    Context mContext;
    List<SimpleCategory> mJcAccountList = new ArrayList<>();
    boolean haveMore = false;

    public JcAccountAdapter(Context context) {
        mContext = context;
    }

    /**
     * jcAccounts must be non-null; an empty page sets haveMore to false, which marks the end of
     * paging.
     */
    public void addJcAccountList(List<SimpleCategory> jcAccounts) {
        mJcAccountList.addAll(jcAccounts);
        haveMore = jcAccounts.size() > 0;
        notifyDataSetChanged();
    }

    /**
     * Clears first, so both the rows and haveMore reflect only the new list.
     */
    public void setJcAccountList(List<SimpleCategory> jcAccounts) {
        mJcAccountList.clear();
        addJcAccountList(jcAccounts);
    }

    /**
     * Only the first entry with a matching category id is checked. The list is redrawn only when
     * that entry's follow flag actually changes, and an unknown id is ignored.
     */
    public void focusJcAccount(String accountId, boolean focus) {
        for (int i = 0; i < mJcAccountList.size(); i++) {
            SimpleCategory category = mJcAccountList.get(i);
            if (TextUtils.equals(category.getCategoryId(), accountId)) {
                if (category.isGuanzhu() != focus) {
                    category.setGuanzhu(focus);
                    notifyDataSetChanged();
                }
                return;
            }
        }
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    @Override
    public int getCount() {
        return mJcAccountList == null ? 0 : mJcAccountList.size();
    }

    @Override
    public SimpleCategory getItem(int position) {
        return mJcAccountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when convertView is given, but the child views are looked up again on
        // each bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_all_jc_account, null);
        }
        View btnFocus = convertView.findViewById(R.id.btn_guanzhu);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvDes = (TextView) convertView.findViewById(R.id.tv_des);
        final SimpleCategory category = getItem(position);

        tvName.setText(category.getCategoryName());
        tvDes.setText(category.getDescription());
        ImageLoadKits.loadImage(mContext, category.getIcon(), ivIcon, R.drawable.default_jc_account, true);
        btnFocus.setSelected(category.isGuanzhu());
        // Listeners are set anew on every bind so they capture this row's category and not one
        // from a recycled row. The tap requests the opposite of the current flag and leaves the
        // flag itself unchanged; if the context is not a UINewsDelegate, the tap does nothing.
        btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof UINewsDelegate) {
                    ((UINewsDelegate) mContext).focusJcAccount(category.getCategoryId(), !category.isGuanzhu());
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JcAccountActivity.startMe(mContext, category);
            }
        });


        return convertView;
    }
}
