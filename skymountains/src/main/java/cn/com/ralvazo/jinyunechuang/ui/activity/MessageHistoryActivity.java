/*
 * Shows the push-message history as day groups in an ExpandableListView, with pull-to-refresh and
 * load-more. getMessageRequest sends a GetPushHistoryRequest carrying a cursor: an empty string
 * for the newest page, or the oldest loaded day key for load-more. onGetPushHistoryRequest
 * receives the result and replaces the adapter's whole map with it. The adapter then re-sorts the
 * day keys newest first, every group is expanded, and collapsing is blocked. Each response
 * therefore replaces what is shown rather than appending to it.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.root.PushHistoryBean;
import cn.com.ralvazo.jinyunechuang.model.request.cms.GetPushHistoryRequest;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.NewsPtrHeader;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageHistoryActivity extends BaseActivity {

    private PtrFrameLayout ptrFrameLayout;
    private MyExpandableListViewAdapter mAdapter;
    private ExpandableListView mEpListView;
    /**
     * When positive, pull-to-refresh returns at once without sending a request or completing the
     * refresh.
     */
    private int requestCount;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_history;
    }

    /**
     * When true, a refresh clears it and sends a second newest-page request after the first.
     */
    private boolean laodedOld = false;

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        //设置标题
        JinYunActionBar actionBar = (JinYunActionBar) findViewById(R.id.ab_message_history);
        actionBar.initBackActoinBar(getString(R.string.jy_push_history));

        // The empty cursor asks for the newest history. The response handler uses ptrFrameLayout,
        // mEpListView and mAdapter, which are assigned just below.
        getMessageRequest("");

        //初始化下拉刷新
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_message_history_content);
        mEpListView = (ExpandableListView) findViewById(R.id.eplv_message_history_msg);
        // The adapter is created here but attached to the list only in the response handler, each
        // time a result arrives.
        mAdapter = new MyExpandableListViewAdapter();
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (requestCount > 0) {
                    return;
                }
                // A refresh that starts during a load-more is ended at once, so the two requests
                // never overlap.
                if (ptrFrameLayout.isLoadingMore()) {
                    ptrFrameLayout.refreshComplete();
                    return;
                }
                // Load-more is switched off when a refresh begins.
                if (ptrFrameLayout.isLoadMoreEnable()) {
                    ptrFrameLayout.setLoadMoreEnable(false);
                }
                getMessageRequest("");
                if (laodedOld) {
                    laodedOld = false;
                    getMessageRequest("");
                }
            }
        });
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more passes the last entry of the descending day list, which is the oldest
                // loaded day. This needs at least one group to be loaded.
                getMessageRequest(mAdapter.getLinedId());
            }
        });

        // The header is both the pull-to-refresh view and a UI handler, so it receives pull and
        // refresh progress.
        NewsPtrHeader header = new NewsPtrHeader(this);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
    }

    private void getMessageRequest(String linedId) {
        GetPushHistoryRequest getPushHistoryRequest = new GetPushHistoryRequest(linedId);
        request(getPushHistoryRequest);
    }

    public void onGetPushHistoryRequest(PushHistoryBean bean) {
        // Both the refresh and any running load-more are marked complete before the new data is
        // shown.
        ptrFrameLayout.refreshComplete();
        if (ptrFrameLayout.isLoadingMore()) {
            ptrFrameLayout.loadMoreComplete(true);
        }
        HashMap<String, List<PushHistoryBean.PushNewsBean>> map =  bean.getResult();
        // Setting the adapter again before loading the new map rebinds the list to the replaced
        // data.
        mEpListView.setAdapter(mAdapter);
        mAdapter.setMessageMap(map);
        //展开所有
        for (int i = 0;i < mAdapter.getGroupCount();i++) {
            mEpListView.expandGroup(i);
        }
        //禁止点击分组收起
        mEpListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group click, so groups stay expanded.
                return true;
            }
        });
        mAdapter.notifyDataSetChanged();
    }


    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

        /**
         * messageMap maps day keys to that day's messages. dayTagList holds the same keys in
         * display order.
         */
        HashMap<String, List<PushHistoryBean.PushNewsBean>> messageMap = new HashMap<>();
        ArrayList<String> dayTagList  = new ArrayList<>();
        /**
         * Group order is the day keys sorted newest first, since HashMap guarantees no order.
         * dayTagList must therefore be rebuilt whenever the map is replaced.
         */
        public void setMessageMap(HashMap<String, List<PushHistoryBean.PushNewsBean>> messageMap) {
            this.messageMap = messageMap;
            dayTagList.clear();
            for (Map.Entry<String, List<PushHistoryBean.PushNewsBean>> item : messageMap.entrySet()) {
                String key = item.getKey();
                dayTagList.add(key);
            }
            // Keys are compared with a yyyy-MM-dd string in getGroupView. For such zero-padded
            // keys, reverse string order is also reverse date order, so the newest day becomes
            // group 0.
            Collections.sort(dayTagList, Collections.reverseOrder());
        }

        @Override
        public int getGroupCount() {
            // Uses the map size, which matches dayTagList because setMessageMap rebuilds the list
            // from the same map.
            return messageMap.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<PushHistoryBean.PushNewsBean> pushNewsBeen = messageMap.get(dayTagList.get(groupPosition));
            return pushNewsBeen.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dayTagList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return messageMap.get(dayTagList.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and change whenever the map is replaced, so hasStableIds
            // returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Headers are built in code at 30 dp tall with 10 dp left padding; density converts dp
            // to pixels. With density 2.0, for example, the height is 60 px and the padding 20 px.
            TextView textView;
            if (convertView == null) {
                textView = new TextView(MessageHistoryActivity.this);
                textView.setBackgroundColor(getResources().getColor(R.color.text_color_ios_popup_menu_title));
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding((int) (10 * getResources().getDisplayMetrics().density), 0, 0, 0);
                convertView = textView;
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,(int) (30 * getResources().getDisplayMetrics().density)));
            } else {
                textView = (TextView) convertView;
            }
            // Because groups are sorted newest first, today's key can only be group 0, and it is
            // labelled with the "today" string. Group 1 is compared with yesterday's date in the
            // same format.
            if (groupPosition == 0) {
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String curday = sdf.format(date);
                if (TextUtils.equals(curday, dayTagList.get(groupPosition))) {
                    textView.setText(R.string.jy_today);
                } else {
                    textView.setText(dayTagList.get(groupPosition));
                }
            } else if (groupPosition == 1) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar day = Calendar.getInstance();
                // Calendar.add subtracts one day across month and year boundaries, such as going
                // back from the first of a month.
                day.add(Calendar.DATE, -1);
                String yesterday = format.format(day.getTime());
                if (TextUtils.equals(yesterday, dayTagList.get(groupPosition))) {
                    textView.setText(R.string.jy_yesterday);
                } else {
                    textView.setText(dayTagList.get(groupPosition));
                }

            } else {
                textView.setText(dayTagList.get(groupPosition));
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            TextView textView;
            // Child rows are built in code at 40 dp tall and show only the message title.
            if (convertView == null) {
                textView = new TextView(MessageHistoryActivity.this);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding((int) (10 * getResources().getDisplayMetrics().density), 0, 0, 0);
                convertView = textView;
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,(int) (40 * getResources().getDisplayMetrics().density)));
            } else {
                textView = (TextView) convertView;
            }
            final PushHistoryBean.PushNewsBean pushNewsBean = messageMap.get(dayTagList.get(groupPosition)).get(childPosition);
           textView.setText(pushNewsBean.getTitle());
            // The listener is set again on every bind, so a recycled row opens the message it now
            // shows. It builds a News from the title, news id and channel id and opens its detail
            // page.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    News news = new News(pushNewsBean.getTitle(), pushNewsBean.getNewsId(), pushNewsBean.getChannelId());
                    NewsKits.showNewsDetail(MessageHistoryActivity.this, news.getTitle(), news);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable through the list; clicks are handled by each row's own
            // listener.
            return  false;
        }

        /**
         * Returns the oldest loaded day key, which load-more uses as its cursor. It fails on an
         * empty list.
         */
        public String getLinedId() {
            return dayTagList.get(dayTagList.size()-1);
        }
    }
}
