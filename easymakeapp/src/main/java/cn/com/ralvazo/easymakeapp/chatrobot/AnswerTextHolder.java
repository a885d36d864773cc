/*
 * Shows one answer as text, capped at 70% of the screen width. A null answer gets a not-found
 * message. Answers of type "chat" show their message as HTML or plain text depending on
 * messageType, and any other type gets a not-supported message.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

public class AnswerTextHolder extends BaseHolder<Answer> {
    TextView mTvAnswer;

    public AnswerTextHolder(Context context) {
        super(View.inflate(context, R.layout.chat_robot_list_answer_text, null));
        mTvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
        mTvAnswer.setMaxWidth((int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.7D));
    }

    @Override
    public void update(ViewItem<Answer> item) {
        Answer answer = item.item();
        if (answer == null)
            mTvAnswer.setText(itemView.getContext().getString(R.string.chat_robot_not_find_answer));
        else if (TextUtils.equals("chat", answer.type)) {
            // Only the exact string "html" triggers HTML parsing; any other messageType, including
            // null, shows the raw message.
            if (TextUtils.equals("html", answer.messageType))
                //noinspection deprecation
                mTvAnswer.setText(Html.fromHtml(answer.message));
            else
                mTvAnswer.setText(answer.message);
        } else
            mTvAnswer.setText(itemView.getContext().getString(R.string.chat_robot_not_support));
    }
}
