/*
 * Renders a chat-plus-news answer as a card with the text message, a divider and a row with the
 * fixed label "还找到一些新闻". update rebuilds the rows for each bound item. Tapping the row, when the
 * hosting context is a CRClickDelegate, marks the answer clicked, disables the row and hands the
 * answer to clickHybridNews.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

/**
 * 问答结果
 */
public class AnswerHybridHolder extends BaseHolder<Answer> {

  Answer answer;
  LinearLayout mContentView;

  public AnswerHybridHolder(Context context) {
    super(View.inflate(context, R.layout.chat_robot_list_answer_list, null));
    mContentView = (LinearLayout) itemView.findViewById(R.id.lilay_news_list);
    // The card takes 70% of the screen width, for example 1008 px on a 1440 px screen.
    mContentView.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
  }

  void addItem(String title) {
    View item = View.inflate(mContentView.getContext(), R.layout.chat_robot_answer_list_item, null);
    mContentView.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    ((TextView) item.findViewById(R.id.tv_title)).setText(title);
    item.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
  }

  void addLine() {
    Context context = mContentView.getContext();
    View line = new View(context);
    line.setBackgroundColor(ContextCompat.getColor(context, R.color.chat_robot_tips_line));
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
    // Insets the 1 px divider by 8dp on each side, for example 24 px at density 3.0.
    params.leftMargin = (int) (context.getResources().getDisplayMetrics().density * 8);
    params.rightMargin = params.leftMargin;

    mContentView.addView(line, params);
  }

  void addLoadNews() {
    final Context context = mContentView.getContext();
    addLine();
    final View item = View.inflate(context, R.layout.chat_robot_answer_load_news, null);
    ((TextView) item.findViewById(R.id.tv_title)).setText("还找到一些新闻");
    // isClicked is stored on the Answer rather than the view, so rebinding the same answer shows
    // the row disabled again.
    item.setEnabled(!answer.isClicked);
    mContentView.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    item.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The flag and disabled state change only when the context can handle the click; otherwise
        // the tap has no effect.
        if (context instanceof CRClickDelegate) {
          answer.isClicked = true;
          item.setEnabled(false);
          ((CRClickDelegate) context).clickHybridNews(answer);
        }
      }
    });
  }

  @Override
  public void update(ViewItem<Answer> item) {
    answer = item.item();
    // Removes the previous answer's rows before rebuilding; a null answer leaves the card empty.
    mContentView.removeAllViews();
    if (answer == null) {
      return;
    }

    addItem(answer.message);
    addLoadNews();
  }
}
