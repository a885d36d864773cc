/*
 * Displays the user's question text from an AskItem in a bubble whose maximum width is 70% of the
 * screen width.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;

public class AskHolder extends BaseHolder<String> {
    TextView mTvAsk;

    public AskHolder(Context context) {
        super(View.inflate(context, R.layout.chat_robot_list_ask, null));
        mTvAsk = (TextView) itemView.findViewById(R.id.tv_ask);
        mTvAsk.setMaxWidth((int) ((double)context.getResources().getDisplayMetrics().widthPixels * 0.7D));
    }

    @Override
    public void update(ViewItem<String> item) {
        // The view is reused, so this replaces any earlier question.
        mTvAsk.setText(item.item());
    }
}
