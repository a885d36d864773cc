/*
 * Shows a ranking list that can be switched between two measures and two kinds of section, and
 * reloads it when either choice changes. setupLayout builds the section tabs and applies the saved
 * measure through changeRanking, which starts a load. It then attaches the adapter. Each load
 * empties the shown rows and asks the question model for a ranking with the current measure and
 * section codes. The reply arrives in onComplete, which keeps the returned list in rankingResults.
 * The adapter reads that list directly, so curInfluence, curSection and rankingResults are the
 * state shared by the tabs, the loader and the list.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.QuestionRanking;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜
 */
public class RankingFragment extends BaseFragment implements Callback<QuestionRanking>
{
    /**
     * Codes sent as the measure argument of the ranking request; curInfluence always holds one of
     * them.
     */
    private static final String INFLUENCE_SATISFICATION   = "0";    //满意度
    private static final String INFLUENCE_RESPONSE        = "1";    //反响度
    /**
     * Codes sent as the section argument; they are also the keys of sectionMap, so the tab
     * callback hands them back as data.
     */
    private static final String SECTION_AREA              = "0";    //区县
    private static final String SECTION_BEREAUS           = "1";    //委办

    @BindView(R.id.line_ranking)            LinearLayout        mLineRanking;
    @BindView(R.id.tv_ranking_satisfication)TextView            mTvRankingSatisfication;
    @BindView(R.id.tv_ranking_response)     TextView            mTvRankingResponse;
    @BindView(R.id.tv_ranking_time)         TextView            mTvRankingTime;
    @BindView(R.id.tv_ranking_change_section)    TextView            mTvRankingChangeSection;
    @BindView(R.id.tv_ranking_change_title) TextView            mTvRankingChangeTitle;
    @BindView(R.id.rv_ranking)              RecyclerView        mRvRanking;
    @BindView(R.id.iv_loading)              LoadingImageView    mIvLoading;

    /**
     * Kept while the fragment instance lives; setupLayout creates one only when none exists, so a
     * rebuilt view reuses it.
     */
    private QuestionRankingResultAdapter adapter;
    /**
     * The list from the latest reply, read by position in the adapter; onload empties it in place
     * before each request.
     */
    private List<QuestionRanking.QuestionRankingResult> rankingResults;
    /**
     * Key is the section code sent in the request, value the tab label; LinkedHashMap keeps
     * insertion order, so the area tab is position 0 and the other is position 1, matching the
     * switch in the tab callback.
     */
    private Map<Object,String>         sectionMap;

    private String     curInfluence        = INFLUENCE_SATISFICATION;
    private String     curSection          = SECTION_AREA;
    /**
     * Passed to checkedPos so a rebuilt tab row selects the same tab; written together with
     * curSection.
     */
    private int        curSectionPosition  = 0;
    /**
     * Id of the chosen measure row, replayed through changeRanking in setupLayout so a rebuilt
     * view keeps the same measure.
     */
    private int        curCheckedRankingId = R.id.line_ranking_satisfication;
    /**
     * Medal drawables for the first three rows, indexed by adapter position 0 to 2.
     */
    private int[]      medalRes            = {R.drawable.ranking_1,R.drawable.ranking_2,R.drawable.ranking_3};

    @Override
    protected int contentViewId()
    {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState)
    {
        // Must run before the tab builder, which reads sectionMap.
        initBasicData();
        // Builds the section tab row from sectionMap in insertion order. checkedPos restores the
        // last chosen tab when the view is recreated. COMPLEX_UNIT_PX returns its input unchanged,
        // so 14 and 42 reach the builder as its sp and dp values; the underline is 2dp.
        new ViewKits.Builder()
                .layout(rootView)
                .checkedColorId(R.color.base_color)
                .unCheckColorId(R.color.minsheng_channel_normal_color)
                .dataMap(sectionMap)
                .textSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14.0f, getResources().getDisplayMetrics()))
                .itemHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 42.0f, getResources().getDisplayMetrics()))
                .underlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics()))
                .checkedPos(curSectionPosition)
                .callback(new ViewKits.HorizontalBtnsCallback()
                {
                    @Override
                    public void clickCallback(Object data, int position)
                    {
                        // data is the sectionMap key of the tapped tab, so curSection becomes "0"
                        // or "1".
                        curSection         = data.toString();
                        curSectionPosition = position;
                        // Only positions 0 and 1 occur because sectionMap has two entries.
                        switch(position)
                        {
                            case 0:
                                mTvRankingChangeSection.setText(R.string.ranking_qu);
                                break;
                            case 1:
                                mTvRankingChangeSection.setText(R.string.ranking_section);
                                break;
                        }
                        // Reloads with the new section and the unchanged measure.
                        onload();
                    }
                })
                .build(getActivity());
        // Restores the title and selected label of the saved measure and, through changeRanking,
        // starts a load.
        changeRanking(curCheckedRankingId);
        mIvLoading.setClickReloadListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onload();
            }
        });
        if(adapter == null)
        {
            adapter = new QuestionRankingResultAdapter();
        }
        mRvRanking.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvRanking.setAdapter(adapter);
        if(rankingResults == null || rankingResults.size() == 0)
        {
            onload();
        }
    }

    private void initBasicData()
    {
        sectionMap = new LinkedHashMap<>();
        sectionMap.put(SECTION_AREA,    getString(R.string.ranking_area));
        sectionMap.put(SECTION_BEREAUS, getString(R.string.ranking_section));
    }

    /**
     * 数据加载
     */
    private void onload()
    {
        // The rows are cleared and the adapter told at once, so the old ranking is not visible
        // while the new request runs.
        mIvLoading.startLoading();
        if(adapter != null && rankingResults != null)
        {
            rankingResults.clear();
            adapter.notifyDataSetChanged();
        }
        if(CommonKits.checkNetWork(getContext()))
        {
            // The reply for the current measure and section codes is passed to onComplete through
            // the callback built from this fragment.
            QuestionModel.get().ranking(curInfluence, curSection, createCallback(this));
        }
        else
        {
            // Without a network no request is made; the loading view shows its error state, and
            // clicking it calls onload again.
            if(rankingResults == null || rankingResults.size() == 0)
            {
                mIvLoading.loadError();
            }
        }
    }

    /**
     * Applies one of the two measure rows: sets curInfluence, the title and which label is
     * selected, then reloads. Any other id returns without changing state or loading.
     */
    private void changeRanking(int resId)
    {
        switch(resId)
        {
            case R.id.line_ranking_satisfication:
                curInfluence = INFLUENCE_SATISFICATION;
                mTvRankingChangeTitle.setText(R.string.ranking_satisfication);
                mTvRankingSatisfication.setSelected(true);
                mTvRankingResponse.setSelected(false);
                break;
            case R.id.line_ranking_response:
                curInfluence = INFLUENCE_RESPONSE;
                mTvRankingChangeTitle.setText(R.string.ranking_response);
                mTvRankingSatisfication.setSelected(false);
                mTvRankingResponse.setSelected(true);
                break;
            default:
                return ;
        }
        onload();
    }

    /**
     * Both measure rows land here; storing the id lets setupLayout restore the choice after the
     * view is rebuilt.
     */
    @OnClick({R.id.line_ranking_satisfication, R.id.line_ranking_response})
    public void click(View view)
    {
        switch(view.getId())
        {
            case R.id.line_ranking_satisfication:
            case R.id.line_ranking_response:
                curCheckedRankingId = view.getId();
                changeRanking(curCheckedRankingId);
                break;
        }
    }

    @Override
    public void onComplete(QuestionRanking bean, IError error)
    {
        if(error != null)
        {
            // On error the rows are not replaced, so the list stays as empty as onload left it.
            ErrorKits.showError(getContext(), error);
            mIvLoading.loadError();
            return ;
        }
        else
        {
            // A reply without an error still counts as failed when the device reports no network
            // or the bean is null.
            if(!DeviceUtils.isNetworkConnection(getContext()) || bean == null)
            {
                mIvLoading.loadError();
                return ;
            }
        }
        mIvLoading.loadComplete();
        mTvRankingTime.setText(new StringBuilder().append(bean.getBeginDate()).append(" - ").append(bean.getEndDate()).toString());
        // The bean's list is kept by reference, so the next onload clears that same list in place.
        rankingResults = bean.getList();
        if(adapter != null)
        {
            // adapter is null only when a reply arrives before setupLayout has created it.
            adapter.notifyDataSetChanged();
        }
    }

    /******************************************ViewHolder********************************************/

    class QuestionRankingResultViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * Assigned by ButterKnife.bind in the constructor through the matching ViewBinding class,
         * which sets the fields directly; they must not be private.
         */
        @BindView(R.id.tv_ranking)         TextView     mTvRanking;
        @BindView(R.id.iv_ranking)         ImageView    mIvRanking;
        @BindView(R.id.tv_ranking_section) TextView     mTvRankingSection;
        @BindView(R.id.tv_ranking_num)     TextView     mTvRankingNum;
        @BindView(R.id.pb_ranking_percent) ProgressBar  mPbRankingPercent;
        @BindView(R.id.tv_ranking_percent) TextView     mTvRankingPercent;

        public QuestionRankingResultViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /******************************************Adapter********************************************/

    class QuestionRankingResultAdapter extends RecyclerView.Adapter
    {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated without attaching to parent, because RecyclerView adds the row itself.
            return new QuestionRankingResultViewHolder(getLayoutInflater().inflate(R.layout.item_ranking,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            upload((QuestionRankingResultViewHolder) holder,position);
        }

        private void upload(QuestionRankingResultViewHolder holder,int position)
        {
            // position is below getItemCount, so rankingResults is non-null here.
            QuestionRanking.QuestionRankingResult model = rankingResults.get(position);
            holder.mTvRankingSection.setText(model.getSectionName());
            holder.mTvRankingNum.setText(String.valueOf(model.getCount()));
            // The number is parsed as a decimal and cast, which truncates toward zero: "87.9"
            // gives 87. A non-numeric string throws NumberFormatException.
            int percent = (int) Double.parseDouble(model.getNumber());
            holder.mTvRankingPercent.setText(new StringBuilder().append(percent).append("%").toString());
            // Uses the full-bar drawable once percent reaches the bar's maximum, for example 100
            // against a maximum of 100.
            holder.mPbRankingPercent.setProgressDrawable(ContextCompat.getDrawable(getContext(), percent >= holder.mPbRankingPercent.getMax() ? R.drawable.ranking_progress_full : R.drawable.ranking_progress));
            holder.mPbRankingPercent.setProgress(percent);
            // Positions 0 to 2 show a medal and hide the number; later rows show position+1, so
            // position 3 reads "4". Both branches set both visibilities because RecyclerView
            // reuses holders.
            switch(position)
            {
                case 0:
                case 1:
                case 2:
                    holder.mTvRanking.setVisibility(View.GONE);
                    holder.mIvRanking.setVisibility(View.VISIBLE);
                    holder.mIvRanking.setImageResource(medalRes[position]);
                    break;
                default:
                    holder.mIvRanking.setVisibility(View.GONE);
                    holder.mTvRanking.setVisibility(View.VISIBLE);
                    holder.mTvRanking.setText(String.valueOf(position+1));
                    break;
            }
        }

        @Override
        public int getItemCount()
        {
            // Zero before the first reply, and zero again after onload has cleared the list.
            return rankingResults == null ? 0 : rankingResults.size();
        }
    }
}
