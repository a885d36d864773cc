/*
 * Shows one account's profile header above a paged, pull-to-refresh list of its news. It is
 * started either with a JSON-serialized SimpleCategory, so the profile shows at once, or with only
 * an account id, in which case the profile stays hidden until the first news response supplies the
 * Category. A refresh requests lineId 1; load-more passes the lineId of the last guide received.
 * onCategoryNewsRequest clears everything on lineId 1, appends otherwise, and flattens each
 * guide's news into the adapter list. Follow state lives in mJcAccount and is synced from interact
 * responses, onFocusChange and the "CHANGE_GUANZHU" local broadcast.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.Category;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsGuide;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CategoryNewsRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.ReadJcAccountRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.SugestNewsRequest;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.LocalizationKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.NewsPtrHeader;
import cn.com.ralvazo.jinyunechuang.widget.PtrLayoutKits;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class JcAccountActivity extends BaseActivity {


	static final String EXTRA_JC_ACCOUNT = "jcaccount";
	static final String EXTRA_ACCOUNT_ID = "accountId";
	/**
	 * Page size sent with every CategoryNewsRequest, for both refresh and load-more.
	 */
	static final int PAGE_SIZE = 20;

	private ImageView mIvHeader;
	private ImageView mIvIcon;
	private TextView mTvName;
	private TextView mTvDes;
	private TextView mTvFansCount;
	private View mBtnFocus;



	/**
	 * An empty or null id starts nothing. Otherwise the account's last view time is stamped before
	 * the activity launches.
	 */
	public static void startMe(Context context, String accountId){
		if(!TextUtils.isEmpty(accountId)) {
			CategoryMananger.getInstance().updateJcAccountLastViewTime(accountId, System.currentTimeMillis());
			Intent intent = new Intent(context, JcAccountActivity.class);
			intent.putExtra(EXTRA_ACCOUNT_ID, accountId);
			context.startActivity(intent);
		}
	}
	/**
	 * The account travels as JSON under EXTRA_JC_ACCOUNT and is parsed back in setupLayout, so the
	 * header can be filled before any request returns.
	 */
	public static void startMe(Context context, SimpleCategory jcAccount){
		Intent intent = new Intent(context, JcAccountActivity.class);
		intent.putExtra(EXTRA_JC_ACCOUNT, JsonKits.toJson(jcAccount));
		context.startActivity(intent);
	}


	/**
	 * Guides from every page loaded so far; the last element's lineId is the cursor for the next
	 * load-more.
	 */
	private List<NewsGuide> jcNewsGuides = new ArrayList<NewsGuide>();

	private PtrFrameLayout ptrFrameLayout;
	private RecyclerView mRvNews;
	private NewsAdapter mAdapter;

	private SimpleCategory mJcAccount;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_jc_account;
	}

	private View infoView;
	private String mAccountId;
	@Override
	protected void setupLayout(Bundle savedInstanceState) {
		CategoryMananger.getInstance().registListener(this);
		// If this parse gives null, the account id comes from EXTRA_ACCOUNT_ID and mJcAccount
		// stays null until onCategoryNewsRequest sets it.
		mJcAccount = JsonKits.formJson(getIntent().getStringExtra(EXTRA_JC_ACCOUNT), SimpleCategory.class);
		if(mJcAccount == null){
			mAccountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
		}else
			mAccountId = mJcAccount.getCategoryId();
		mIvHeader = (ImageView) findViewById(R.id.iv_header);
		mIvIcon = (ImageView) findViewById(R.id.iv_icon);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvDes = (TextView) findViewById(R.id.tv_des);
		mTvFansCount = (TextView) findViewById(R.id.tv_fans_count);
		mBtnFocus = findViewById(R.id.btn_focus);
		ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr);
		mRvNews = (RecyclerView) findViewById(R.id.rv_news);
		infoView = findViewById(R.id.relay_info);
		// header image keeps a 750:400 aspect ratio
		mIvHeader.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 400 /750;

		// The action bar holds only a back icon, built in code, which finishes the activity.
		JinYunActionBar ab = (JinYunActionBar) findViewById(R.id.ab_jc);
		LinearLayout abContentView = new LinearLayout(this);
		ImageView ivBack = new ImageView(this);
		ivBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		ivBack.setImageResource(R.drawable.icon_jc_back);
		ivBack.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3),0,getResources().getDimensionPixelSize(R.dimen.margin_3),0);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		abContentView.addView(ivBack,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
		ab.setContentView(abContentView);
		// With no account yet, this hides the info block; otherwise it fills the header and the
		// follow button.
		updateAccount();

		mBtnFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickFocus();
			}
		});

		ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A refresh that begins while a load-more is in flight ends at once, so the two
				// requests never overlap. Load-more is switched off during a refresh and switched
				// back on by onCategoryNewsRequest only if news came back.
				if (ptrFrameLayout.isLoadingMore()) {
					ptrFrameLayout.refreshComplete();
				}else{
					if (ptrFrameLayout.isLoadMoreEnable()) {
						ptrFrameLayout.setLoadMoreEnable(false);
					}

					requestNews(1);
				}
			}

		});

		ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void loadMore() {
				// With no guides loaded yet, load-more falls back to lineId 1, which
				// onCategoryNewsRequest treats as a first page and resets the list.
				int lineId = 1;

				if(jcNewsGuides != null && !jcNewsGuides.isEmpty()){
					lineId = jcNewsGuides.get(jcNewsGuides.size()-1).getLineId();
				}
				requestNews(lineId);
			}
		});

		NewsPtrHeader header = new NewsPtrHeader(this);
		ptrFrameLayout.setHeaderView(header);
		ptrFrameLayout.addPtrUIHandler(header);

		if (mAdapter == null) {
			mAdapter = new NewsAdapter();
		}
		mRvNews.setLayoutManager(new LinearLayoutManager(this){
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		});
		// The header/footer wrapper gives the PtrFrameLayout room for its load-more footer around
		// mAdapter.
		mRvNews.setAdapter(new RecyclerAdapterWithHF(mAdapter));
		// Triggers onRefreshBegin, which requests the first page.
		ptrFrameLayout.autoRefresh();
		// Follow changes made elsewhere arrive through handleReceiver under this action.
		registLocalReceiver("CHANGE_GUANZHU");

	}

	void updateAccount(){
		if(mJcAccount == null){
			infoView.setVisibility(View.GONE);
		}else {
			infoView.setVisibility(View.VISIBLE);
			ImageLoadKits.loadImage(this,mJcAccount.getIcon(),mIvIcon,R.drawable.default_jc_account,true);
			mTvName.setText(mJcAccount.getCategoryName());
			mTvDes.setText(mJcAccount.getDescription());
			int count = mJcAccount.getFollowCount();
			// Counts above 9999 are shown in units of ten thousand with at most one decimal: 12345
			// gives 1.2345, formatted as "1.2"; 10000 gives "1". 9999 and below print as plain
			// numbers.
			if(count > 9999){
				DecimalFormat df = new DecimalFormat("#.#");
				mTvFansCount.setText(LocalizationKits.getString(getString(R.string.jy_nubmer_format_wan),df.format(count/10000.0)));
			}else {
				mTvFansCount.setText(String.valueOf(count));
			}

			updateFocusBtn();
		}
	}

	/**
	 * The button's selected state mirrors isGuanzhu. This does nothing while the account is still
	 * unknown.
	 */
	void updateFocusBtn(){
		if(mJcAccount != null ){
			mBtnFocus.setSelected(mJcAccount.isGuanzhu());
		}
	}


	private void clickFocus() {
		if(mJcAccount != null){
			// Asks for the opposite of the current follow state. The button does not change here;
			// it is updated when onInteractRequest, handleReceiver or onFocusChange reports the
			// new state.
			focusJcAccount(mAccountId,!mJcAccount.isGuanzhu());
		}
	}

	protected void requestNews(int lineId){
		AppRequest request = new CategoryNewsRequest(mAccountId, 1, PAGE_SIZE, lineId);
		request(request);
	}

	@Override
	public void onComplate(AppRequest request) {
		super.onComplate(request);
		// For either news request, this stops the load-more footer if it is running and closes the
		// refresh header.
		if (request instanceof CategoryNewsRequest || request instanceof SugestNewsRequest) {
			if (ptrFrameLayout.isLoadingMore()) {
				ptrFrameLayout.loadMoreComplete(false);
			}
			ptrFrameLayout.refreshComplete();
		}
	}

	public void onCategoryNewsRequest(CategoryNewsBean bean) {
		Category category = bean.getResult();
		if (category != null) {

			// When the activity was started by id, the first response's Category becomes the
			// account and the header is filled from it.
			if(mJcAccount == null){
				mJcAccount = category;
				updateAccount();
			}

			mTvDes.setText(category.getDescription());

			List<NewsGuide> guides = category.getGuideList();
			// lineId 1 is the first page: reset the list and mark the account as read
			if(1 == bean.getLineId()){
				jcNewsGuides.clear();
				mAdapter.newsList.clear();
				if(guides != null && !guides.isEmpty()){
					List<News> newsList = guides.get(0).getNewsList();
					if(newsList != null && !newsList.isEmpty()) {
						ReadJcAccountRequest readJcAccountRequest = new ReadJcAccountRequest(mAccountId, Long.valueOf(newsList.get(0).getListOrder()));
						request(readJcAccountRequest);
					}
				}
			}

			// haveMore is true when any guide on this page has news. An empty page turns load-more
			// off, which ends paging.
			boolean haveMore = false;
			if(guides != null && !guides.isEmpty()){
				jcNewsGuides.addAll(guides);
				for(NewsGuide guide : guides){
					if(guide.getNewsList() != null && !guide.getNewsList().isEmpty()){
						haveMore = true;
						mAdapter.newsList.addAll(guide.getNewsList());
					}
				}
			}
			mAdapter.notifyDataSetChanged();
			PtrLayoutKits.setLoadMoreEnable(ptrFrameLayout, haveMore);


		}
	}


	@Override
	public void onInteractRequest(InteractBean bean) {
		// This applies only to interactions whose object is "jcAcount" and whose id matches this
		// account; a set value of 1 means followed, and any other value means not followed.
		if(mJcAccount != null && TextUtils.equals("jcAcount",bean.getObject()) && TextUtils.equals(mJcAccount.getCategoryId(),bean.getObjectId())){
			mJcAccount.setGuanzhu(1 == bean.getSet());
			updateFocusBtn();
		}
	}


	@Override
	public void onFocusChange() {
		super.onFocusChange();
		updateFocusBtn();

	}

	@Override
	public void handleReceiver(Context context, String action, Intent intent) {
		super.handleReceiver(context, action, intent);
		if(TextUtils.equals("CHANGE_GUANZHU",action)){
			// Only broadcasts for this account's id change the state. A missing "isfocus" extra
			// reads as not followed.
			if(mJcAccount != null&& TextUtils.equals(mJcAccount.getCategoryId(),intent.getStringExtra("jcaccountid"))){
				mJcAccount.setGuanzhu(intent.getBooleanExtra("isfocus",false));
				updateFocusBtn();
			}
		}
	}

	/**
	 * Each row is a white vertical LinearLayout with a 0.5 dp divider line above the news view.
	 */
	class NewsHolder extends RecyclerView.ViewHolder{

		public NewsHolder(View itemView, NewsItemView newsItemView) {
			super(itemView);
			this.newsItemView = newsItemView;
			LinearLayout layout = (LinearLayout) itemView;
			layout.setBackgroundColor(0xffffffff);
			layout.setOrientation(LinearLayout.VERTICAL);

			View line = new View(JcAccountActivity.this);
			line.setBackgroundColor(ContextCompat.getColor(JcAccountActivity.this,R.color.day_base_line));
			layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIKits.dip2Px(JcAccountActivity.this,0.5f)));


			layout.addView(newsItemView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		NewsItemView newsItemView;
	}


	class NewsAdapter extends RecyclerView.Adapter {
		List<News> newsList = new ArrayList<News>();

		@Override
		public int getItemViewType(int position) {
			News news = newsList.get(position);
			// The news type is passed through checkNoImage, and onCreateViewHolder builds the
			// NewsItemView matching the resulting type.
			return NewsItemView.checkNoImage(JcAccountActivity.this, NewsItemView.getViewType(news));
		}




		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			NewsItemView newsItemView = NewsItemView.createNewsView(JcAccountActivity.this, viewType);
			// Every row view is created with mode 1 for this screen.
			newsItemView.setMode(1);
			return new NewsHolder(new LinearLayout(JcAccountActivity.this),newsItemView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if(holder instanceof NewsHolder){
				NewsHolder nh = (NewsHolder) holder;
				nh.newsItemView.setNews(newsList.get(position));
			}
		}

		@Override
		public int getItemCount() {
			return newsList.size();
		}
	}
}
