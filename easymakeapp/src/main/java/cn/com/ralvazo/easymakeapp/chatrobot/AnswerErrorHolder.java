/*
 * Shows a fixed error message for a failed question and lets the user retry it once. update binds
 * a click handler only for ErrorAnswer items. The first tap marks the answer clicked, disables the
 * text and asks the hosting CRClickDelegate context to send the original question again.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

/**
 * 问答结果
 */
public class AnswerErrorHolder extends BaseHolder<Answer> {

  TextView mTvAnswer;

  public AnswerErrorHolder(Context context) {
    super(View.inflate(context, R.layout.chat_robot_list_answer_text, null));
    mTvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
    mTvAnswer.setTextColor(ContextCompat.getColorStateList(context, R.color.chat_robot_color_list_click_more));
    mTvAnswer.setMaxWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.7));
    mTvAnswer.setText(context.getString(R.string.chat_robot_ask_error));
  }

  @Override
  public void update(ViewItem<Answer> item) {
    final Context context = itemView.getContext();
    // Clears a listener left from an earlier bind, so items that are not ErrorAnswer are not
    // clickable.
    itemView.setOnClickListener(null);
    final Answer answer = item.item();
    if (answer instanceof ErrorAnswer) {
      final String ask = ((ErrorAnswer) answer).ask;
      // The disabled state picks its colour from the state list set in the constructor, marking an
      // answer that was already retried.
      mTvAnswer.setEnabled(!answer.isClicked);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Ignores repeated taps that arrive before the disabled state takes effect.
          if (answer.isClicked) {
            return;
          }
          mTvAnswer.setEnabled(false);
          answer.isClicked = true;
          if (context instanceof CRClickDelegate) {
            ((CRClickDelegate) context).retryAsk(ask);
          }
        }
      });
    }
  }
}
