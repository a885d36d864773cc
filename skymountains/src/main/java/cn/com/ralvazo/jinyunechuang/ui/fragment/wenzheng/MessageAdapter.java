/*
 * Backs a list of questions that grows page by page. setQustions replaces the list, and
 * addQustions appends only questions whose id is not already present, comparing each new item
 * against the whole current list. getNextPageNo derives the next page from the current count. Each
 * row shows title, timeout and reply state icons, date and department, and opens the question's
 * detail screen when clicked.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.ZMQustion;
import cn.com.ralvazo.jinyunechuang.ui.activity.zm.ZMMessageActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter{
	
	private List<ZMQustion> qustions;
	private Context context;

	
	public MessageAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Replaces the list outright, with no duplicate check; null empties the adapter.
	 */
	public void setQustions(List<ZMQustion> qustions){
		this.qustions = qustions;
		notifyDataSetChanged();
	}
	
	/**
	 * Null input is ignored. Duplicates are matched by question id against the list as it grows,
	 * so repeats within the same batch are also dropped.
	 */
	public void addQustions(List<ZMQustion> qustions){
		if(qustions != null){
			if(this.qustions == null){
				this.qustions = new ArrayList<ZMQustion>();
			}
			for (ZMQustion qustion : qustions) {
				boolean have = false;
				for (ZMQustion q : this.qustions) {
					if(TextUtils.equals(q.getQuestionId(), qustion.getQuestionId())){
						have = true;
						break;
					}
				}
				if(!have){
					this.qustions.add(qustion);
				}
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Assumes pages of 10: with 25 questions loaded, 25/10+1 gives 3, and with none loaded it
	 * gives 1.
	 */
	public int getNextPageNo(){
		return this.qustions == null ? 1 : this.qustions.size()/10 + 1;
	}

	@Override
	public int getCount() {
		return qustions == null ? 0 : qustions.size();
	}

	@Override
	public ZMQustion getItem(int position) {
		return qustions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(this.context, R.layout.item_wz_message, null);
		}
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_icon);
		imageView.setBackgroundColor(0x8000ff00);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		ImageView tvTimeStatus = (ImageView) convertView.findViewById(R.id.tv_time_status);
		ImageView tvStatus = (ImageView) convertView.findViewById(R.id.tv_status);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
		
		final ZMQustion qustion = getItem(position);
		// The icon view is hidden, so its background color is never seen.
		imageView.setVisibility(View.GONE);
		tvTitle.setText(qustion.getTitle());
		// Only the exact string "false" shows the not-timed-out icon; any other value, including
		// null, shows timed out.
		tvTimeStatus.setImageResource(TextUtils.equals(qustion.getTimeout(), "false") ? R.drawable.icon_ms_weichaoshi : R.drawable.icon_ms_yichaoshi);
		// State "1" means replied; anything else shows not replied.
		tvStatus.setImageResource(TextUtils.equals("1", qustion.getState()) ? R.drawable.icon_ms_yihuifu : R.drawable.icon_ms_weihuifu);
		tvTime.setText(qustion.getRegDate() + " " + qustion.getDeptName());
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ZMMessageActivity.startMe(context, qustion.getQuestionId());
			}
		});
		return convertView;
	}

}
