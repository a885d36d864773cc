/*
 * Shows one read-history entry as a title and a formatted read time, and makes the row open the
 * news detail when tapped. setHolderData runs on each bind, so it replaces both the text and the
 * click listener with those of the new entry.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReadHistoryHolder extends RecyclerView.ViewHolder {


    private final TextView mTv_title;
    private final TextView mTv_time;
    private Context mContext;

    public ReadHistoryHolder(LayoutInflater inflater, Context context) {
        super(inflater.inflate(R.layout.ts_item_read_history, null));
        mContext = context;
        mTv_title = itemView.findViewById(R.id.tv_title);
        mTv_time = itemView.findViewById(R.id.tv_time);
    }

    public void setHolderData(ReadedNews readedNews, int position) {
        mTv_title.setText(readedNews.getTitle());

        // 这里是设置日期格式

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // readTime is read as milliseconds since the epoch and formatted in the device time zone,
        // e.g. 0 shows as 1970-01-01 00:00 on a device set to UTC.
        Date date = new Date(readedNews.readTime);
        mTv_time.setText(sdf.format(date));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readedNews.getNewsType();
                // Rebuilds a News from the stored id, the type turned into text (3 becomes "3")
                // and the title, wraps it in EC3News and hands it to NewsKits.openNewsDetail; the
                // stored detail URL and UI type are not passed on.
                News news = new News(readedNews.getNewsid(), readedNews.getNewsType() + "", readedNews.getTitle());
                EC3News ec3News = new EC3News(news);
                NewsKits.openNewsDetail(mContext, ec3News);

            }
        });
    }
}
