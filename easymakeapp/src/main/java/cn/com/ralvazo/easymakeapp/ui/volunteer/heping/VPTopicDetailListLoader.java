/*
 * Shows one forum topic at index 0, its best reply (if any) at index 1, and then pages of replies
 * fetched for topicId, in a load-more list. The constructor records whether a best reply exists
 * and whether the cached volunteer started the topic. initReplyViewHolder uses both to offer a
 * set-best-answer action, which calls bestReply and then reloads the topic detail. On success it
 * marks a first load again, so onLoad re-inserts the refreshed header rows before the base class
 * handles the page.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ItemTopicDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.OnlyLoadMoreRvListKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyResponse;
import cn.com.ralvazo.easymakelibrary.user.VolunteerManager;
import cn.com.ralvazo.widget.RoundRectImageView;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.TimeKits;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class VPTopicDetailListLoader extends OnlyLoadMoreRvListKits<Object> { //此论坛话题显示详情页面用到它, 显示了话题的详情和话题的回复列表
	String                                 topicId; //话题的网络id，接口中请求话题详情时要用到
	BaseActivity                          activity;
	/**
	 * Row 0's data; replaced after a best answer is saved, and its getReply decides where
	 * addNewReply inserts.
	 */
	TopicDetailResponse.TopicDetailResult topicDetailResult;
	/**
	 * Created once in initListLoader and reused; refreshList on it restarts paging after a best
	 * answer is set.
	 */
	PageNoListLoader<TopicReplyResponse.TopicReplyResult> listLoader;
	boolean hasBestAnswer; //是否设置过最佳答案
	boolean isMyTopicDetail; //是否我创建的topic

	public VPTopicDetailListLoader(BaseActivity activity, EMPtrFrameLayout ptrFrameLayout,
			RecyclerView recyclerView, String topicId, TopicDetailResponse.TopicDetailResult topicDetailResult) {
		super(activity, null, ptrFrameLayout, recyclerView, null);
		this.activity = activity;
		this.topicId = topicId;
		this.topicDetailResult = topicDetailResult;

		// A non-null reply on the topic detail counts as an already chosen best answer, so the
		// set-best button is hidden on every row.
		if ( topicDetailResult.getReply() != null ) {
			hasBestAnswer = true;
		} else {
			hasBestAnswer = false;
		}
		VolunteerInfoResponse.VolunteerInfoResult volunteerInfoCache = VolunteerManager.instance()
				.getVolunteerInfoCache();
		// equals is called on the topic's starter id, so that id and the cached volunteer info
		// must be non-null here.
		if ( topicDetailResult.getInitUserId().equals(volunteerInfoCache.getUserId()) ) {
			isMyTopicDetail = true;
		} else {
			isMyTopicDetail = false;
		}
	}



	@Override
	public ListLoader initListLoader() {
		if ( listLoader == null ) {
			listLoader = new PageNoListLoader<TopicReplyResponse.TopicReplyResult>(this.activity) {
				@Override
				public ENCancelable request(int pageNo, int pageSize, Callback callback) {
					// Each page is fetched for this topic's id, and pageNo and pageSize come from
					// PageNoListLoader.
					return EMVolunteerPeace.loadTopicReplyList(topicId, pageNo, pageSize, callback);
				}
			};
		}
		return listLoader;
	}



	@Override
	public void loadAdapterData() {
		// The first call creates TopicDetailAdapter, wraps it in RecyclerAdapterWithHF and sets
		// the layout manager; later calls only notify the existing adapter.
		if ( adapter == null ) {
			adapter = new TopicDetailAdapter();
			mRvList.setAdapter(new RecyclerAdapterWithHF(adapter));
			mRvList.setLayoutManager(new FullLinearLayoutManager(context));
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The topic goes at index 0 to match getItemViewType's position-0 rule, and a reply on it is
	 * flagged as best and placed at index 1.
	 */
	private void initData(List<Object> list) {
		list.add(0, topicDetailResult);

		TopicReplyResponse.TopicReplyResult reply = topicDetailResult.getReply();
		if ( reply != null ) {
			reply.setBestAnswer(true);
			list.add(1, reply);
		}
	}

	//用户添加了新的回复后,将此回复添加到话题详情和最佳回复之后
	public void addNewReply(TopicReplyResponse.TopicReplyResult result) {
		if ( topicDetailResult.getReply() == null ) { //如果没有最佳回复,将此回复添加到话题详情之后
			list.add(1, result);
		} else {
			// Index 2 skips the topic row and the best-reply row; for example [topic, best, r1]
			// becomes [topic, best, new, r1].
			list.add(2, result);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoad(List<Object> list) {
		// When isFirstLoad is set, as it is again after a best answer is saved, the progress
		// dialog is closed and the header rows are put ahead of the fetched page. This happens
		// before super.onLoad takes the list.
		if ( isFirstLoad ) {
			DialogKits.get(activity).dismissProgress();
			initData(list);
		}
		super.onLoad(list);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public void onBindViewHolder(BaseRvListKits.AdapterItem item, RecyclerView.ViewHolder holder, int
			position) {
	}

	class TopicDetailViewHolder extends RecyclerView.ViewHolder {
		ItemTopicDetailBinding binding;

		public TopicDetailViewHolder(ItemTopicDetailBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	/**
	 * Reply-row holder; ButterKnife.bind fills the annotated fields through
	 * VPTopicDetailListLoader$TopicReplyViewHolder_ViewBinding.
	 */
	class TopicReplyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.rriv_headimg)
		RoundRectImageView mRrivHeadImg;
		@BindView(R.id.tv_volunteer_name)
		TextView mTvVolunteerName;
		@BindView(R.id.tv_best_answer)
		TextView mTvBestAnswer;
		@BindView(R.id.tv_reply_time)
		TextView mTvReplyTime;
		@BindView(R.id.tv_reply_detail)
		TextView mTvReplyDetail;
		@BindView(R.id.tv_set_best_answer)
		TextView mTvSetBestAnswer;

		public TopicReplyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/***********************************内部类*******************************************/
	enum EnumTopicDetail {
		/**
		 * These ints are the view types that getItemViewType returns and onCreateViewHolder
		 * matches.
		 */
		TOPIC_DETAIL(1),
		TOPIC_REPLY(2);

		private int value;

		private EnumTopicDetail(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}

	class TopicDetailAdapter extends RecyclerView.Adapter {

		@Override
		public int getItemCount() {
			// Counts the outer loader's shared list, so the header rows and the fetched replies
			// are all rows.
			return list.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			// The holder's class picks the cast, so elements after index 0 are expected to be
			// reply results.
			if ( holder instanceof TopicReplyViewHolder ) {
				initReplyViewHolder((TopicReplyViewHolder) holder, (TopicReplyResponse.TopicReplyResult)
						list.get(position));
			} else if ( holder instanceof TopicDetailViewHolder ) {
				initTopicDetailViewHolder((TopicDetailViewHolder) holder, (TopicDetailResponse
						.TopicDetailResult) list.get(position));
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			if ( viewType == EnumTopicDetail.TOPIC_DETAIL.value() ) {
				ItemTopicDetailBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
						R.layout.item_topic_detail, parent, false);
				return new TopicDetailViewHolder(binding);
			} else if ( viewType == EnumTopicDetail.TOPIC_REPLY.value() ) {
				View inflate = activity.getLayoutInflater().inflate(R.layout.item_topic_reply, null);
				return new TopicReplyViewHolder(inflate);
			}
			return null;
		}

		@Override
		public int getItemViewType(int position) {
			// Only position 0 is the topic; every other position, including the best reply at 1,
			// uses the reply layout.
			EnumTopicDetail enumTopicDetail = position == 0 ? EnumTopicDetail.TOPIC_DETAIL : EnumTopicDetail
					.TOPIC_REPLY;
			return enumTopicDetail.value();
		}
	}

	//topic回复的初始化
	private void initReplyViewHolder(TopicReplyViewHolder holder, final TopicReplyResponse.TopicReplyResult
			result) {
		ImageLoadKits.loadImage(activity, result.getImages(), holder.mRrivHeadImg, R.drawable.avatar, false);
		holder.mTvVolunteerName.setText(result.getInitUserName());
		holder.mTvReplyTime.setText(TimeKits.formatDurationYHM(result.getInitDate()));
		// Only the reply flagged in initData shows the badge; INVISIBLE keeps its space in the
		// layout, unlike GONE.
		if ( result.isBestAnswer() ) {
			holder.mTvBestAnswer.setVisibility(View.VISIBLE);
		} else {
			holder.mTvBestAnswer.setVisibility(View.INVISIBLE);
		}

		// The button shows only while no best answer exists, the current user started the topic,
		// and the reply is not by the topic's starter.
		if ( !hasBestAnswer && isMyTopicDetail && !result.getInitUserId().equals(topicDetailResult
				.getInitUserId()) ) {
			holder.mTvSetBestAnswer.setVisibility(View.VISIBLE);

			holder.mTvSetBestAnswer.setOnClickListener(new View.OnClickListener() { //显示"设置为最佳答案"
				@Override
				public void onClick(View view) {
					// Sends the device IP with the reply id and topic id. The progress dialog
					// stays up until an error callback closes it or onLoad does after the reload.
					String ip = DeviceUtils.getIP(activity);
					DialogKits.get(activity).showProgressDialog(null);
					EMVolunteerPeace.bestReply(result.getReplyId(), topicId, ip, activity.createCallback(new
							Callback<Void>() {
						@Override
						public void onComplete(Void aVoid, IError err) {
							if ( err != null ) {
								DialogKits.get(activity).dismissProgress();
								ErrorKits.showError(activity, err, activity.getString(R.string
										.err_not_network));
							} else { //设置最佳回复成功后,重新请求话题详情接口,更新话题详情
								EMVolunteerPeace.loadTopicDetail(topicId, activity.createCallback(new
										Callback<TopicDetailResponse.TopicDetailResult>() {
									@Override
									public void onComplete(TopicDetailResponse.TopicDetailResult
											topicDetailResult, IError err) {
										if ( err != null ) {
											DialogKits.get(activity).dismissProgress();
											ErrorKits.showError(activity, err, activity.getString(R.string
													.err_not_network));
										} else {
											// Stores the reloaded topic, sets the flag that hides
											// every set-best button and marks a first load so
											// onLoad re-inserts the new topic and best reply.
											// refreshList then refetches the replies, and onLoad
											// closes the progress dialog.
											VPTopicDetailListLoader.this.topicDetailResult =
													topicDetailResult;
											hasBestAnswer = true; //设置标志表示已有最佳回复
											isFirstLoad = true;
											listLoader.refreshList();
										}

									}
								}));
							}
						}
					}));
				}
			});
		} else {
			holder.mTvSetBestAnswer.setVisibility(View.GONE);
		}
		holder.mTvReplyDetail.setText(result.getContent());
	}

	//topic详情的初始化
	private void initTopicDetailViewHolder(TopicDetailViewHolder holder, TopicDetailResponse.TopicDetailResult
			result) {
		holder.binding.setTopicDetail(result);
	}
}
