/*
 * Ranks departments by satisfaction or by reply rate, for one of two department groups, and shows
 * the statistics period. Two pairs of tabs set curType and curDeptId, and every path ends in
 * swipShowType and requestRank. Results are cached per metric and group in RankAdapter's pool, and
 * the list switches to a result only when it matches the current selection, so a late answer for
 * an earlier choice does not replace the visible rows. mLoading keeps one rank request pending
 * through requestRank, and onComplate issues a follow-up when the selection changed meanwhile.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.MSHuifulv;
import cn.com.ralvazo.jinyunechuang.model.data.MSManyidu;
import cn.com.ralvazo.jinyunechuang.model.data.ZMDate;
import cn.com.ralvazo.jinyunechuang.model.data.root.MSHuifulvBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.MSManyiduBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.ZMDateBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.zm.MSHuifulvRequest;
import cn.com.ralvazo.jinyunechuang.model.request.zm.MSManyiduRequest;
import cn.com.ralvazo.jinyunechuang.model.request.zm.ZMTongjiDateRequest;
import cn.com.ralvazo.jinyunechuang.widget.PercentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 满意度、回复率排行榜 RankFragment
 */
public class RankFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Icons for the first three places: rows at index 0 to 2 show one of these, and later rows
     * show their number instead.
     */
    static final int[] RANK_RES = new int[]{R.drawable.icon_rank_first, R.drawable.icon_rank_second, R.drawable.icon_rank_third};

    private View mManyi;
    private View mHuifu;
    private View mGequ;
    private View mWeibanju;

    private ListView mLvRank;
    private TextView mTvDate;
    private TextView mTvType;
    private TextView mTvQu;

    private RankAdapter mAdapter;

    /**
     * Holds the period returned by the date request; it is only read to fill mTvDate.
     */
    private ZMDate zmDate;

    // 0: 满意度, 1: 回复率
    private int curType;
    /**
     * Stays null until the first group is chosen. clickManyi and clickHuifu use this to send the
     * first selection through clickGequ.
     */
    private String curDeptId;

    /**
     * requestRank sets this, and onComplate clears it when a satisfaction or reply-rate request
     * finishes, so requestRank never starts a second request while one is pending.
     */
    private boolean mLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wz_rank, container, false);

        mManyi = view.findViewById(R.id.lilay_manyi);
        mHuifu = view.findViewById(R.id.lilay_huifu);
        mGequ = view.findViewById(R.id.lilay_gequ);
        mWeibanju = view.findViewById(R.id.lilay_weibanju);
        mLvRank = (ListView) view.findViewById(R.id.lv_rank);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mTvType = (TextView) view.findViewById(R.id.tv_title_type);
        mTvQu = (TextView) view.findViewById(R.id.tv_title_qu);

        mAdapter = new RankAdapter();
        mLvRank.setAdapter(mAdapter);

        mManyi.setOnClickListener(this);
        mHuifu.setOnClickListener(this);
        mGequ.setOnClickListener(this);
        mWeibanju.setOnClickListener(this);

        // Selects satisfaction first. Because curDeptId is still null, this also selects the
        // district group and issues the first rank request.
        clickManyi();

        request(new ZMTongjiDateRequest());

        return view;
    }

    void clickManyi(){
        mTvType.setText(R.string.jy_satisfaction);
        // The selected tab is disabled, which marks it and keeps a tap on it from requesting
        // again.
        mManyi.setEnabled(false);
        mHuifu.setEnabled(true);
        if (curDeptId == null){
            clickGequ(0);
        }else {
            swipShowType(0, curDeptId);
        }

    }

    void clickHuifu(){
        mTvType.setText(R.string.jy_repay_rates);
        mManyi.setEnabled(true);
        mHuifu.setEnabled(false);
        if (curDeptId == null){
            clickGequ(1);
        }else {
            swipShowType(1, curDeptId);
        }
    }

    static final String DEPTID_GEQU = "1002000000000000";
    static final String DEPTID_WEIBANJU = "1001000000000000";

    /**
     * The metric is passed in so that switching group keeps the current satisfaction or reply-rate
     * choice; onClick passes curType here.
     */
    void clickGequ(int type){
        mGequ.setEnabled(false);
        mWeibanju.setEnabled(true);
        mTvQu.setText(R.string.jy_qu);
        swipShowType(type, DEPTID_GEQU);
    }

    void clickWebanju(int type){
        mGequ.setEnabled(true);
        mWeibanju.setEnabled(false);
        mTvQu.setText(R.string.jy_tab_weibanju);
        swipShowType(type, DEPTID_WEIBANJU);
    }

    void swipShowType(int type, String deptId){
        if (type == 0){
            request(new MSManyiduRequest(curDeptId));
        }else {
            request(new MSHuifulvRequest(curDeptId));
        }

        // The new metric and group are stored before requestRank, so its request, the checks in
        // onComplate and the result handlers all use the new selection.
        this.curType = type;
        this.curDeptId = deptId;
        requestRank();
    }

    void requestRank(){
        // If a request is already pending, nothing is sent here. onComplate later compares the
        // finished request with the current selection and calls this again when they differ.
        if (!mLoading){
            mLoading = true;
            if (curType == 0){
                request(new MSManyiduRequest(curDeptId));
            }else {
                request(new MSHuifulvRequest(curDeptId));
            }
        }
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        if (request instanceof MSManyiduRequest){
            mLoading = false;
            MSManyiduRequest mr = (MSManyiduRequest) request;
            // For example, satisfaction for the districts is pending and the user switches to
            // reply rate. When that request completes, curType is 1, so a reply-rate request for
            // the current group follows. A request that still matches the selection needs no
            // follow-up.
            if (curType != 0 || !TextUtils.equals(curDeptId, mr.getDeptId())){
                requestRank();
            }
        }else if (request instanceof MSHuifulvRequest){
            mLoading = false;
            MSHuifulvRequest hr = (MSHuifulvRequest) request;
            if (curType != 1 || !TextUtils.equals(curDeptId, hr.getDeptId())){
                requestRank();
            }
        }
    }

    public void onMSManyiduRequest(MSManyiduBean bean){
        // The result is stored whether or not it is still selected. The list only switches to it
        // when both metric and department match the current selection.
        mAdapter.setRanksWithManyi(bean.getDeptId(), bean.getResult());

        if (curType == 0 && TextUtils.equals(curDeptId, bean.getDeptId())){
            mAdapter.showManyiRank(curDeptId);
        }
    }

    public void onMSHuifulvRequest(MSHuifulvBean bean){
        mAdapter.setRanksWithHuifu(bean.getDeptId(), bean.getResult());

        if (curType == 1 && TextUtils.equals(curDeptId, bean.getDeptId())){
            mAdapter.showHuifuRank(curDeptId);
        }
    }

    public void onZMTongjiDateRequest(ZMDateBean bean) {
        this.zmDate = bean.getResult();

        // The period appears only when a result is present; otherwise the date text stays as the
        // layout set it.
        if (zmDate != null) {
            mTvDate.setText(getString(R.string.jy_zm_rank_cycle, zmDate.getBeginDate(), zmDate.getEndDate()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lilay_manyi:
                clickManyi();
                break;
            case R.id.lilay_huifu:
                clickHuifu();
                break;
            case R.id.lilay_gequ:
                clickGequ(curType);
                break;
            case R.id.lilay_weibanju:
                clickWebanju(curType);
                break;
        }
    }

    /**
     * Gives one row a common shape, so the adapter shows either metric with the same layout.
     * getPercent stays within 0 to 100, the range the row's PercentView is set to.
     */
    interface RankItem {
        String getName();

        int getCount();

        int getPercent();
    }

    class ManyiRank implements RankItem {
        private MSManyidu msManyidu;

        public ManyiRank(MSManyidu msManyidu) {
            this.msManyidu = msManyidu;
        }

        @Override
        public String getName() {
            return msManyidu.getDeptName();
        }

        @Override
        public int getCount() {
            return msManyidu.getAll();
        }

        @Override
        public int getPercent() {
            // Every entry except the bad responses counts as satisfied, in whole percent by
            // integer division. For example, all 8 and bad 1 give 7 * 100 / 8 = 87. A zero or
            // negative total gives 0 instead of a division by zero, and the result is capped at
            // 100.
            int value = msManyidu.getAll() - msManyidu.getBadResponse();

            return msManyidu.getAll() <= 0 ? 0 : Math.min(100, value * 100 / msManyidu.getAll());
        }
    }

    class HuifuRank implements RankItem {
        private MSHuifulv msHuifulv;

        public HuifuRank(MSHuifulv msHuifulv) {
            this.msHuifulv = msHuifulv;
        }

        @Override
        public String getName() {
            return msHuifulv.getDeptName();
        }

        @Override
        public int getCount() {
            return msHuifulv.getAll();
        }

        @Override
        public int getPercent() {
            // Answered over total, in whole percent. For example, 9 answered of 12 gives 900 / 12
            // = 75. A non-positive total gives 0, and the value never exceeds 100.
            return msHuifulv.getAll() <= 0 ? 0 : Math.min(100, msHuifulv.getAnswered() * 100 / msHuifulv.getAll());
        }
    }

    class RankAdapter extends BaseAdapter{
        private List<RankItem> ranks;
        /**
         * Keyed by a metric prefix plus the department id, so each metric and group keeps its own
         * list. A new result replaces only its own entry.
         */
        private Map<String, List<RankItem>> ranksPool = new HashMap<>();

        public void setRanksWithHuifu(String deptId, List<MSHuifulv> huifulvs){
            List<RankItem> ranks = new ArrayList<>();
            // A null result is stored as an empty list, so showing it clears the rows.
            if (huifulvs != null){
                for (MSHuifulv huifulv : huifulvs){
                    ranks.add(new HuifuRank(huifulv));
                }
            }
            ranksPool.put("huifu_"+deptId, ranks);
        }

        public void setRanksWithManyi(String deptId, List<MSManyidu> manyidus){
            List<RankItem> ranks = new ArrayList<>();
            if (manyidus != null){
                for (MSManyidu manyidu : manyidus){
                    ranks.add(new ManyiRank(manyidu));
                }
            }
            ranksPool.put("manyi_"+deptId, ranks);
        }

        public void showManyiRank(String deptId){
            // A key that was never stored gives null, which getCount treats as an empty list.
            ranks = ranksPool.get("manyi_"+deptId);
            notifyDataSetChanged();
        }

        public void showHuifuRank(String deptId){
            ranks = ranksPool.get("huifu_"+deptId);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ranks == null ? 0 : ranks.size();
        }

        @Override
        public RankItem getItem(int position) {
            // Only called for positions below getCount, so ranks is non-null here.
            return ranks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. Both branches below set the icon and the place text, so nothing
            // from a previous row remains.
            if (convertView == null){
                convertView = View.inflate(getContext(), R.layout.item_ms_rank, null);
            }

            ImageView ivRank = (ImageView) convertView.findViewById(R.id.iv_rank);
            TextView tvRank = (TextView) convertView.findViewById(R.id.tv_rank);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            TextView tvPercent = (TextView) convertView.findViewById(R.id.tv_percent);
            PercentView pv = (PercentView) convertView.findViewById(R.id.v_percent);

            final RankItem item = getItem(position);

            // Index 0 to 2 shows the medal icon with empty text. From index 3 on, the icon is
            // hidden but keeps its space, and the text shows the place; for example, index 3 shows
            // "4".
            if (position < RANK_RES.length){
                tvRank.setText("");
                ivRank.setVisibility(View.VISIBLE);
                ivRank.setImageResource(RANK_RES[position]);
            }else {
                ivRank.setVisibility(View.INVISIBLE);
                tvRank.setText(String.valueOf(position + 1));
            }

            tvName.setText(item.getName());

            tvCount.setText(String.valueOf(item.getCount()));

            tvPercent.setText(item.getPercent()+"%");

            pv.setMax(100);
            pv.setValue(item.getPercent());

            return convertView;
        }
    }
}
