/*
 * Builds an activity list row without data binding. The constructor inflates the layout and sizes
 * its banner image from the screen width. update fills the image, title and status badge from an
 * ActivityItem and sets the row's click to open that item's detail page. update looks each view up
 * again on every call, so it can be called again and again on the same row.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

/**
 * 活动界面
 */
public class ActiveHolderold {

    View convertView;

    public ActiveHolderold(Context ctx) {
        convertView = View.inflate(ctx, R.layout.list_item_activity_item_old, null);
        View itemView = convertView.findViewById(R.id.iv_image);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        
        // Width is the screen width less 10dp of margin on each side, and height keeps a 674:210
        // ratio. For example, with 1080 px and 10dp as 30 px, width is 1020 and height is
        // 1020*210/674 = 317 after integer division.
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        params.width = width - ViewKits.dip2Px(ctx, 10) * 2;
        params.height = params.width * 210 / 674;
    }


    public void update(final ActivityItem item) {
        ImageView ivImage = (ImageView)convertView.findViewById(R.id.iv_image);
        TextView tvTitle = (TextView)convertView.findViewById(R.id.tv_activity_title);
        ImageView ivStatus = (ImageView)convertView.findViewById(R.id.iv_activity_status);
        List<String> imgs = item.getImgs();
        // Only the first image is shown, and a null or empty image list falls back to the default
        // activity drawable.
        if (imgs != null && !imgs.isEmpty()) {
            ImageLoadKits.loadImage(convertView.getContext(), imgs.get(0), ivImage, R.drawable.def_activity, true);
        } else {
            ImageLoadKits.loadImage(convertView.getContext(), R.drawable.def_activity, ivImage);
        }
        tvTitle.setText(item.getTypeName() + " | " + item.getTitle());
        
        switch (item.getStatus()) {
            case "0":
                //未开始
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.activity_notstart);
                break;
            case "1":
                //进行中
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.activity_jinxing);
                break;
            case "2":
                //已结束
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.activity_over);
                break;
            // Any status other than the three handled codes hides the badge.
            default:
                ivStatus.setVisibility(View.GONE);
                break;
        }
        
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDetailActivity.startMe(convertView.getContext(), item.getExternal());
            }
        });
    }
}
