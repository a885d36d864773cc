/*
 * Renders an answer that carries a news list as a column of tappable rows inside one LinearLayout,
 * rebuilt by hand on every bind. update clears the container and stores the answer. It then calls
 * addNews for each entry, with addLine between rows, and finally addLoadMore when a more-link text
 * is present. Taps are not handled here: each row forwards to the hosting Context only when it
 * implements CRClickDelegate.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.ai.AINews;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

public class AnswerNewsListHolder extends BaseHolder<Answer> {
    LinearLayout mContentView;
    /**
     * Set by update and read later by addLoadMore and its click listener, so addLoadMore must only
     * run after update has assigned it.
     */
    Answer answer;

    public AnswerNewsListHolder(Context context) {
        super(View.inflate(context, R.layout.chat_robot_list_answer_list, null));
        mContentView = (LinearLayout) itemView.findViewById(R.id.lilay_news_list);
        // Caps the list at 70% of the screen width; on a 1080-pixel-wide display that is 756
        // pixels.
        this.mContentView.getLayoutParams().width = (int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.7D);
    }

    /**
     * 添加分割线
     */
    void addLine() {
        Context context = mContentView.getContext();
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.chat_robot_tips_line));
        // The divider is one pixel tall and spans the container; the 8dp side margins become 24
        // pixels at a density of 3.0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        float density = context.getResources().getDisplayMetrics().density;
        params.leftMargin = (int) (8.0f * density);
        params.rightMargin = params.leftMargin;
        mContentView.addView(view, params);
    }

    /**
     * 点击查看更多
     */
    void addLoadMore() {
        final Context context = mContentView.getContext();
        addLine();
        View view = View.inflate(context, R.layout.chat_robot_answer_news_loadmore, null);
        // Rows are rebuilt on each bind, so the enabled state is read from answer.isClicked every
        // time update runs.
        view.setEnabled(!answer.isClicked);//点击后 不刷新禁用
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(answer.moreLinkText);

        mContentView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the Context is not a CRClickDelegate the tap does nothing.
                if (context instanceof CRClickDelegate)
                    ((CRClickDelegate) context).loadNews(answer);
            }
        });
    }

    /**
     * 新闻列表选项
     * @param news 新闻数据
     */
    void addNews(final AINews news) {
        final Context context = mContentView.getContext();
        View view = View.inflate(context, R.layout.chat_robot_answer_news_item, null);
        mContentView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv_news_image = (ImageView) view.findViewById(R.id.iv_news_image);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(news.getTitle());
        ImageLoadKits.loadImage(iv_news_image.getContext(), news.getGuideImage2(), iv_news_image, R.drawable.def_incident, true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof CRClickDelegate)
                    ((CRClickDelegate) context).openNews(news);
            }
        });
    }

    @Override
    public void update(BaseHolder.ViewItem<Answer> item) {
        // The RecyclerView reuses holders, so rows from the previously bound answer are removed
        // before building new ones; a null answer leaves the container empty.
        mContentView.removeAllViews();
        answer = item.item();
        if (answer == null)
            return;
        for (AINews news : answer.getNewsList()) {
            // Dividers go only between rows, so three news items give two dividers. addLoadMore
            // adds its own divider, which sits at the very top when the news list is empty.
            if (mContentView.getChildCount() > 0)
                addLine();
            addNews(news);
        }
        if (!TextUtils.isEmpty(answer.moreLinkText))
            addLoadMore();
    }
}
