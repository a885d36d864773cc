/*
 * Fills a row with one clickable entry per help item, each 85% of the screen width, with a divider
 * before every entry but the first. Tapping an entry sends its message as a question through the
 * host's CRClickDelegate.retryAsk.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;

public class TipsHolder extends BaseHolder<HelpItem.HelpList> {
    private LinearLayout mLayout;
    private int layoutWidth;

    public TipsHolder(Context context, int viewType) {
        super(View.inflate(context, R.layout.chat_robot_list_tips, null));
        mLayout = (LinearLayout)itemView.findViewById(R.id.lialy_helps);
        // 17/20 of the screen width, so a 1080 px screen gives 918 px entries.
        layoutWidth = context.getResources().getDisplayMetrics().widthPixels * 17 / 20;
    }

    @Override
    public void update(ViewItem<HelpItem.HelpList> viewItem) {
        // Runs before the early returns, so a null item or list leaves the row empty rather than
        // showing stale entries.
        mLayout.removeAllViews();
        if(viewItem == null){
            return ;
        }
        HelpItem.HelpList helpList = viewItem.item();
        if(helpList == null || helpList.getList() == null){
            return ;
        }
        final Context context = itemView.getContext();
        for(final HelpItem helpItem : helpList.getList()){
            // This local itemView shadows the holder's field; this.itemView still refers to the
            // row root.
            View itemView = View.inflate(this.itemView.getContext(), R.layout.chat_robot_item_help_list, null);
            View vLine = itemView.findViewById(R.id.v_line);
            ImageView ivIcon = (ImageView)itemView.findViewById(R.id.iv_icon);
            TextView tvTitle = (TextView)itemView.findViewById(R.id.tv_title);
            TextView tvMessage = (TextView)itemView.findViewById(R.id.tv_content);

            // Only entries after the first show a divider.
            if(mLayout.getChildCount() > 0){
                vLine.setVisibility(View.VISIBLE);
            }
            ImageLoadKits.loadImage(this.itemView.getContext(), helpItem.getIcon(), ivIcon, 0, true);
            tvTitle.setText(helpItem.getTitle());
            tvMessage.setText(helpItem.getMessage());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a context that implements CRClickDelegate can react; the message is
                    // then asked as if the user had sent it.
                    if(context instanceof CRClickDelegate){
                        ((CRClickDelegate)context).retryAsk(helpItem.getMessage());
                    }
                }
            });
            mLayout.addView(itemView, new LinearLayout.LayoutParams(layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
