/*
 * Shows a week of TV listings as a row of up to seven day tabs above a ViewPager that has one
 * ListView page per day. The listings come from the hosting activity, which must implement
 * ProgramListDelegate. onCreateView calls requestProgram, whose callback switches to the UI thread
 * and hands the days to updateContent, which builds the pager and labels the tabs. onPageSelected
 * keeps the tabs in step with the pager. A Handler posts a refresh for when the first live program
 * ends, and that refresh rebinds every cached page list through adapterMap.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the page change listener on its own pager, so swiping between days restyles
 * the tabs.
 */
public class ProgramListFragment extends Fragment implements ViewPager.OnPageChangeListener{

    LoadingImageView loading;

    ViewPager mViewPager;

    View mContentView;

    TextView [] mTvWeeks;

    /**
     * Seven tab ids, and mTvWeeks is sized from this array, so at most seven days get a tab even
     * though the pager holds one page per entry in programDates.
     */
    int [] ids = new int[]{R.id.tv_week1,R.id.tv_week2,R.id.tv_week3,R.id.tv_week4,R.id.tv_week5,R.id.tv_week6,R.id.tv_week7};

    /**
     * Set only in onAttach, when the context implements the interface, and cleared in onDetach;
     * while null, requestProgram does nothing and no row click is forwarded.
     */
    ProgramListDelegate delegate;

    List<UIProgramDate> programDates;

    /**
     * Set true by each successful updateContent and consumed by the first instantiateItem of
     * today's page, so the auto-scroll to the current program happens once per load.
     */
    boolean showToday;

    public List<UIProgramDate> getProgramDates() {
        return programDates;
    }

    /**
     * Overridable hooks for layout, icons and colors; the color getters call getContext, so they
     * only work while the fragment is attached.
     */
    protected int getLayoutId(){
        return R.layout.fragment_iptv_program;
    }

    protected int getPlayIcon(){
        return R.drawable.tv_ing;
    }

    protected int getNormalIcon(){
        return R.drawable.tv_brodcast;
    }

    protected int getLiveIcon(){
        return R.drawable.tvlive_ing;
    }

    protected int getFutureTextColor(){
        return ContextCompat.getColor(getContext(), R.color.textColor_ev_future);
    }

    protected int getLiveTextColor(){
        return ContextCompat.getColor(getContext(), R.color.textColor_ev_living);
    }

    protected int getOldTextColor(){
        return ContextCompat.getColor(getContext(), R.color.textColor_ev_old);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof ProgramListDelegate){
            this.delegate = ((ProgramListDelegate) context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(),container,false);

        mContentView = view.findViewById(R.id.ll_list);
        loading = ((LoadingImageView) view.findViewById(R.id.iv_loading));

        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);

        mTvWeeks = new TextView[ids.length];
        for(int i=0;i<ids.length;i++){
            mTvWeeks[i] = (TextView) view.findViewById(ids[i]);
        }

        loading.startLoading();
        loading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestProgram();
            }
        });

        mViewPager.addOnPageChangeListener(this);
        // A limit of six keeps all seven day pages alive at once, so adapterMap holds an adapter
        // for each of them and a refresh reaches every day.
        mViewPager.setOffscreenPageLimit(6);

        // Must come after the views are looked up, because requestProgram changes mContentView and
        // loading.
        requestProgram();

        return view;
    }

    public void requestProgram(){

        // With no delegate the spinner started above keeps running and nothing is requested.
        if(delegate == null){
            return ;
        }

        mContentView.setVisibility(View.INVISIBLE);

        // Offline shows the error state; the reload click listener set in onCreateView retries
        // through this method.
        if(!CommonKits.checkNetWork(getContext())){
            loading.loadError();
            return ;
        }

        loading.startLoading();
        delegate.loadProgramList(new Callback<List<UIProgramDate>>() {
            @Override
            public void onComplete(final List<UIProgramDate> uiProgramDates, final IError error) {
                // The result may arrive after the fragment has detached; getActivity then returns
                // null and the result is dropped.
                final Activity activity = getActivity();
                if(activity == null){
                    return ;
                }
                // The callback thread isn't fixed, so all view changes are moved onto the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(error == null){
                            updateContent(uiProgramDates);
                        }else{
                            loading.loadError();
                        }
                    }
                });
            }
        });
    }

    void updateContent(List<UIProgramDate> programDates){
        // A null or empty result shows the empty state rather than a pager with no pages.
        if(programDates == null || programDates.isEmpty()){
            loading.loadEmpty();
            mContentView.setVisibility(View.INVISIBLE);
            return ;
        }

        showToday = true;

        mContentView.setVisibility(View.VISIBLE);
        loading.loadComplete();

        // Stored before setAdapter because DayAdapter reads this field for its count and pages.
        this.programDates = programDates;
        mViewPager.setAdapter(new DayAdapter());

        // Stays 0 when no day is today; if several are marked today, the last one wins.
        int _day = 0;
        for(int i=0; i<mTvWeeks.length; i++){
            final TextView tv = mTvWeeks[i];
            UIProgramDate date = null;
            if(i < programDates.size()){
                date = programDates.get(i);
            }

          // Tabs with no matching day are hidden and their listener and tag cleared, so a tab from
          // an earlier, longer load can't jump to a page that no longer exists.
          if(date == null){
              tv.setVisibility(View.INVISIBLE);
              tv.setText("");
              tv.setEnabled(true);
              tv.setTag(null);
              tv.setOnClickListener(null);
              continue;
          }
            tv.setVisibility(View.VISIBLE);
            // The tag holds the page index read at click time, e.g. the third tab carries 2 and
            // calls setCurrentItem(2).
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem((int) tv.getTag());
                }
            });
            if(date.isToday()){
                _day = i;
                tv.setEnabled(false);
                tv.setText(date.getSelectedStr());
            }else{
                tv.setEnabled(true);
                tv.setText(date.getNormalStr());
            }
        }
        mViewPager.setCurrentItem(_day,false);
        dingshiUpdate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(programDates == null){
            return ;
        }
        // Bounded by both sizes so a list with more than seven days never indexes past mTvWeeks.
        for(int i=0; i<Math.min(programDates.size(), mTvWeeks.length); i++){
            TextView tv = mTvWeeks[i];
            String date = null;
            // The selected tab is disabled, so it ignores clicks, and shows the selected-form
            // label; all others get the normal label.
            if(i == position){
                tv.setEnabled(false);
                date = programDates.get(i).getSelectedStr();
            }else{
                tv.setEnabled(true);
                date = programDates.get(i).getNormalStr();
            }

            tv.setText(date);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keyed by the page view that instantiateItem returns, so destroyItem can remove the entry
     * with the same object it receives.
     */
    Map<Object,ProgramAdapter> adapterMap = new HashMap<>();

    /**
     * Runs refreshRunnable on the looper of the thread that constructs the fragment.
     */
    Handler mHandler = new Handler();

    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updatePrograms();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Time may have passed while paused, so the pending refresh is rebuilt from the current
        // clock.
        dingshiUpdate();
    }

    // Schedules a list refresh shortly after the first live program ends
    void dingshiUpdate(){
        // Cleared first so at most one refresh is ever pending.
        mHandler.removeCallbacks(refreshRunnable);
        if(programDates == null){
            return ;
        }
        // Only the first live program across all days counts; the labelled break leaves both loops
        // once it is found, whether or not a refresh was posted.
        OUT:
        for(UIProgramDate date:programDates){
            List<Program> programs = date.getPrograms();
            if(programs == null){
                continue;
            }
            for(Program program : programs){
                if(program.isLive()){
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        // End times are parsed as local "yyyy-MM-dd HH:mm:ss"; a parse failure is
                        // logged and no refresh is scheduled.
                        Date endTime = format.parse(program.getEndTime());
                        long duration = endTime.getTime() - System.currentTimeMillis();
                        // Example: the end is 20:00:00 and now is 19:58:30, giving 90000 ms, so
                        // the refresh runs 91000 ms later; an end already past posts nothing.
                        if(duration > 0){
                            mHandler.postDelayed(refreshRunnable,duration+1000);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    program.getEndTime();
                    break OUT;
                }
            }
        }
    }

    public void updatePrograms(){
        // Rebinding each cached list reapplies the past, live and future styling, then the next
        // refresh is scheduled from the new live program.
        for(ProgramAdapter adapter : adapterMap.values()){
            adapter.notifyDataSetChanged();
        }
        dingshiUpdate();
    }

    @Override
    public void onDetach() {
        // Cleared so later callbacks and row clicks stop reaching the activity.
        delegate = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // A pending refresh would otherwise touch views that are being destroyed; onResume
        // schedules it again.
        mHandler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    class DayAdapter extends PagerAdapter{

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The adapter is dropped with its page so refreshes stop rebinding a removed list.
            adapterMap.remove(object);
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Uses the full day count, not capped at the seven tabs.
            return programDates==null?0:programDates.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and attached to the container further down.
            View view = View.inflate(getContext(),R.layout.layout_program_page,null);
            final ListView listView = (ListView) view.findViewById(R.id.listview);
            UIProgramDate uiProgramDate = programDates.get(position);
            List<Program> pros = uiProgramDate.getPrograms();
            final ProgramAdapter adapter = new ProgramAdapter(pros,uiProgramDate.isToday());
            listView.setAdapter(adapter);

            Calendar calendar = Calendar.getInstance();

            // On first show of today's page, scroll so the current program is near the top
            if(showToday && uiProgramDate.isToday()){
                showToday = false;
                if(pros != null){
                    int selection = 0;
                    for(int i=0; i<pros.size(); i++){
                        Program program = pros.get(i);
                        // A time flag of 0 marks the program airing now, as in getView where below
                        // 0 is past and above 0 is future.
                        if(program.getTimeFlag(calendar) == 0){
                            // Leaves two earlier programs above the current one; e.g. a current
                            // program at index 5 selects 3, and at index 1 selects -1, which is
                            // clamped to 0 below; with no current program the list stays at 0.
                            selection = i-2;
                            break;
                        }
                    }
                    final int _selection = Math.max(0,selection);
                    // The nested post delays setSelection by two message loop passes, after the
                    // new page has been added and laid out.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    listView.setSelection(_selection);
                                }
                            });
                        }
                    });
                }
            }

            container.addView(view);

            adapterMap.put(view,adapter);

            return view;
        }
    }

    class ProgramAdapter extends BaseAdapter{

        List<Program> list;
        boolean isToday;

        public ProgramAdapter(List<Program> list, boolean isToday) {
            this.list = list;
            this.isToday = isToday;
        }

        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Program getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = View.inflate(getContext(), R.layout.list_item_tv_program, null);
            }
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_live_time);
            TextView tvText = (TextView) convertView.findViewById(R.id.tv_live_name);
            final ImageView iview = (ImageView) convertView.findViewById(R.id.iv_play);

            final Program item = getItem(position);
            tvText.setText(item.getText());

            // The item the delegate reports as playing is drawn in the live color and disabled;
            // with no delegate, no item counts as playing.
            boolean isCur = delegate==null?false:delegate.isCurProgram(item);

            convertView.setEnabled(!isCur);
            tvText.setTextColor(isCur?getLiveTextColor():getOldTextColor());
            tvTime.setTextColor(isCur?getLiveTextColor():getOldTextColor());

            Calendar calendar = Calendar.getInstance();
            // Past programs show the play icon if playing and the normal icon otherwise; future
            // ones are disabled with no icon and the future color; the live one shows the live
            // icon.
            if(item.getTimeFlag(calendar) < 0){
                iview.setVisibility(View.VISIBLE);
                int ic = isCur ? getPlayIcon() : getNormalIcon();
                iview.setImageResource(ic);
            }else if(item.getTimeFlag(calendar) > 0){
                convertView.setEnabled(false);
                iview.setVisibility(View.INVISIBLE);
                tvTime.setTextColor(getFutureTextColor());
                tvText.setTextColor(getFutureTextColor());
            }else{
                iview.setVisibility(View.VISIBLE);
                int ic = getLiveIcon();
                iview.setImageResource(ic);
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
            try {
                // Start times use the same "yyyy-MM-dd HH:mm:ss" form and are shown as HH:mm; when
                // parsing fails, the time text is left unset.
                Date date = format.parse(item.getStartTime());
                tvTime.setText(format2.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A recycled row gets a new listener on each bind, so clicks always carry the row's
            // current item, and disabled rows never fire.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(delegate != null){
                        delegate.clickProgram(item);
                    }
                }
            });

            return convertView;
        }
    }
}
