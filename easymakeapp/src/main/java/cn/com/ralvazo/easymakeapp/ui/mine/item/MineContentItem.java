/*
 * Binds one row of the personal settings list: the constructor inflates the row layout, and update
 * fills its title, optional subtitle and leading icon and attaches the click listener to the row
 * container. The icon comes from an integer item type. That type is either passed straight into
 * the four-argument update or stored earlier through updateIteamType for the two-argument update,
 * so updateIteamType has to run before the short form if a specific icon is wanted.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.mine.MineBaseItem;

public class MineContentItem  extends MineBaseItem {
    /**
     * Item type used by the two-argument update; it stays 0 until updateIteamType sets it, and 0
     * matches no icon case in setImageview.
     */
    private int mItemType;

    public MineContentItem(Context context) {
        super(View.inflate(context, R.layout.item_mine_personal_setting,null));
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public void update(String text, final View.OnClickListener clickListener){
        update(text,null,mItemType,clickListener);
    }

    public void update(String text, String subTitle, int itemType, final View.OnClickListener clickListener) {
        View relativeLayout=itemView.findViewById(R.id.rl_item_personal_setting);
        // The listener goes on the row container, so a tap anywhere on the row fires it.
        relativeLayout.setOnClickListener(clickListener);
        TextView textView = itemView.findViewById(R.id.tv_item_text);
        TextView subTextView =  itemView.findViewById(R.id.tv_item_sub_text);

        final ImageView imageView=itemView.findViewById(R.id.tv_item_list_iv);
        setImageview(imageView,itemType);

        textView.setText(text);

        // A null subtitle clears the text, so a row updated a second time does not keep an earlier
        // subtitle.
        if (subTitle==null){
            subTextView.setText("");
        }else {
            subTextView.setText(subTitle);
        }
    }
    /**
     * Maps type codes to icons; the codes equal MineContentModel constants, e.g. 5 is
     * ITEM_TYPE_MISSION and 12 is ITEM_TYPE_FEEDBACK. Any other code, such as 0 or 1, leaves the
     * image as it was.
     */
    private void setImageview(ImageView imageView, int itemType) {
        switch (itemType) {
            case 5:

                imageView.setImageResource(R.drawable.icon_ts_task);
                break;
            case 2:

                imageView.setImageResource(R.drawable.icon_tx_activit);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_tx_speak);
                break;
            case 10:

                imageView.setImageResource(R.drawable.icon_ts_setting_tuijian);
                break;
            case 11:

                imageView.setImageResource(R.drawable.icon_tx_text);
                break;
            case 12:

                imageView.setImageResource(R.drawable.icon_tx_yijian);
                break;

        }
    }
    public void updateIteamType(int ITEM_TYPE){
        mItemType=ITEM_TYPE;
    }

}
