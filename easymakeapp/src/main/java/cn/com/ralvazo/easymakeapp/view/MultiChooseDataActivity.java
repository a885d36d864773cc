/*
 * Lets the user tick items in a list of key/value beans and returns the updated list to the
 * caller. startMe turns the list into JSON and starts this screen for a result. setupLayout
 * rebuilds the list through initData, picks out the visible items for the RecyclerView, and seeds
 * checkedResultList with the values already checked. Clicks in MultiDataAdapter flip each bean's
 * checked flag, keeping checkedResultList and singleCheckedBean in step under the maxChooseNum
 * limit. submit then sends the whole list back as JSON.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.widget.tools.JsonKits;

import java.util.ArrayList;
import java.util.List;

public class MultiChooseDataActivity extends BaseActivity {

    /**
     * Intent extra key used both for the JSON list sent in by startMe and for the JSON list
     * returned by submit.
     */
    public static final String KEY_RESULT_LIST = "resultList";

    /**
     * Intent extra key for the selection limit; initData reads 0 when the extra is absent, and 0
     * means no limit.
     */
    public static final String KEY_MAX_CHOOSE_NUM = "maxChooseNum";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.rv_multi_data)
    RecyclerView mRvMultiData;

    /**
     * Every bean passed in, hidden ones included. submit serialises this list, so the checked
     * flags the adapter sets travel back to the caller.
     */
    private List<UISingleSelectionKeyValueBean> resultList;

    /**
     * 要展示的结果列表
     */
    private List<UISingleSelectionKeyValueBean> canShowResultList;

    /**
     * 选中的结果集
     */
    private List<String> checkedResultList;

    /**
     * 最大选中项
     */
    private int maxChooseNum = 0;

    /**
     * 最大选中项为1时，被选中项
     */
    private UISingleSelectionKeyValueBean singleCheckedBean;

    private void initData() {
        Intent intent = getIntent();
        resultList = UISingleSelectionKeyValueBean.jsonConvertToList(intent.getStringExtra(KEY_RESULT_LIST));
        maxChooseNum = intent.getIntExtra(KEY_MAX_CHOOSE_NUM, 0);
    }

    /**
     * 设置已经被选中的项
     */
    public static void setCheckedMultiData(List<UISingleSelectionKeyValueBean> checkedDatas, TextView tvCheckedData) {
        setCheckedMultiData(checkedDatas, tvCheckedData, null);
    }

    /**
     * 设置已经被选中的项，并做某些处理
     */
    public static void setCheckedMultiData(List<UISingleSelectionKeyValueBean> checkedDatas, TextView tvCheckedData, DealOperByEachDataListener dealOperByEachDataListener) {
        // Joins the names of checked beans for display and their values for the tag, in list
        // order. For checked beans A with value 1 and B with value 2, the text becomes "A,B" and
        // the tag "1,2".
        StringBuilder strChecked = new StringBuilder();
        StringBuilder valueChecked = new StringBuilder();
        for (UISingleSelectionKeyValueBean pair : checkedDatas) {
            // The callback sees every bean, checked or not, before the checked test.
            if (dealOperByEachDataListener != null) dealOperByEachDataListener.doEach(pair);
            if (pair.isChecked()) {
                strChecked.append(pair.getName()).append(",");
                valueChecked.append(pair.getValue()).append(",");
            }
        }
        String strCheckedRet = "";
        String valueCheckedRet = "";
        // Cuts off the trailing comma. With nothing checked both results stay empty, so the
        // TextView text and tag are cleared.
        if (strChecked.length() != 0) strCheckedRet = strChecked.substring(0, strChecked.length() - 1);
        if (valueChecked.length() != 0) valueCheckedRet = valueChecked.substring(0, valueChecked.length() - 1);
        tvCheckedData.setText(strCheckedRet);
        tvCheckedData.setTag(valueCheckedRet);
    }

    public interface DealOperByEachDataListener {
        void doEach(UISingleSelectionKeyValueBean pair);
    }

    public static void startMe(Activity activity, List<UISingleSelectionKeyValueBean> resultList, int requestCode) {
        // Passes 0 as the limit, so any number of items can be chosen.
        startMe(activity, resultList, 0, requestCode);
    }

    public static void startMe(Activity activity, List<UISingleSelectionKeyValueBean> resultList, int maxChooseNum, int requestCode) {
        // Rejects a null or empty list with a RuntimeException before any intent is built.
        if (resultList == null || resultList.size() == 0)
            throw new RuntimeException("参数不能为空");
        Intent intent = new Intent(activity, MultiChooseDataActivity.class);
        intent.putExtra(KEY_RESULT_LIST, JsonKits.toJson(resultList));
        intent.putExtra(KEY_MAX_CHOOSE_NUM, maxChooseNum);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_multi_choose_data;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        initData();
        canShowResultList = new ArrayList<>();
        checkedResultList = new ArrayList<>();
        for (UISingleSelectionKeyValueBean bean : resultList) {
            // Hidden beans stay off screen, but if checked they are still added to
            // checkedResultList below, so they count against maxChooseNum.
            if (!bean.isHidden()) canShowResultList.add(bean);
            if (bean.isChecked()) {
                // With a limit of 1, only the first checked bean found becomes the one a later
                // swap unchecks.
                if (maxChooseNum == 1 && singleCheckedBean == null) singleCheckedBean = bean;
                checkedResultList.add(bean.getValue());
            }
        }
        MultiDataAdapter adapter = new MultiDataAdapter();
        mRvMultiData.setAdapter(adapter);
        mRvMultiData.setLayoutManager(new FullLinearLayoutManager(this));
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    public void submit(View view) {
        // Serialises resultList rather than only the visible or checked items, so the caller gets
        // every bean with its current checked flag.
        String result = JsonKits.toJson(resultList);
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_LIST, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    class MultiDataAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with no parent, so layout params on the root of item_multi_data are not
            // applied.
            MultiDataViewHolder holder = new MultiDataViewHolder(getLayoutInflater().inflate(R.layout.item_multi_data, null));
            return holder;
        }

        @Override
        public int getItemCount() {
            return canShowResultList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MultiDataViewHolder viewHolder = (MultiDataViewHolder) holder;
            final UISingleSelectionKeyValueBean item = canShowResultList.get(position);
            boolean checked = item.isChecked();
            // When the limit is 1, rebinding after notifyDataSetChanged refreshes
            // singleCheckedBean from the beans' checked flags.
            if (checked && maxChooseNum == 1) singleCheckedBean = item;
            viewHolder.mIvCheckBtn.setSelected(checked);
            viewHolder.mTvData.setText(item.getName());
            viewHolder.mRelaMultiData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Takes the current state from the check icon, not from the bean.
                    boolean selected = viewHolder.mIvCheckBtn.isSelected();
                    if (!selected) {
                        // Without a limit, nothing is added to checkedResultList on selection;
                        // only the icon and the bean flag change below.
                        if (maxChooseNum > 0) {
                            // The limit has been reached. With a limit of 1 the old choice is
                            // swapped for this one. With a limit of 3 and three values held, a
                            // fourth tap instead shows the hint formatted with 3 and changes
                            // nothing.
                            if (checkedResultList.size() == maxChooseNum) {
                                if (maxChooseNum == 1) {
                                    singleCheckedBean.setChecked(false);
                                    item.setChecked(true);
                                    singleCheckedBean = item;
                                    // Redraws every row so the old row's icon turns off, because
                                    // onBindViewHolder re-reads each bean's flag.
                                    notifyDataSetChanged();
                                } else {
                                    DialogKits.get(MultiChooseDataActivity.this).showToast(getString(R.string.max_choose_num_hint, maxChooseNum));
                                }
                                // Skips the toggle below; the swap has already set both beans'
                                // flags.
                                return;
                            }
                            if (maxChooseNum == 1) singleCheckedBean = item;
                            checkedResultList.add(item.getValue());
                        }
                    } else {
                        // List.remove by value takes out the first equal entry.
                        checkedResultList.remove(item.getValue());
                    }
                    // Keeps the icon and the bean flag in step, since submit reads only the bean
                    // flag.
                    viewHolder.mIvCheckBtn.setSelected(!selected);
                    item.setChecked(!selected);
                }
            });
        }
    }

    class MultiDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check_btn)
        ImageView mIvCheckBtn;
        @BindView(R.id.tv_data)
        TextView mTvData;
        @BindView(R.id.rela_multi_data)
        RelativeLayout mRelaMultiData;

        public MultiDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
