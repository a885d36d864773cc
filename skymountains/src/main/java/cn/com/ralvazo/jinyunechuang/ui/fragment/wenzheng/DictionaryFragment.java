/*
 * Shows a two-pane category browser. The left list holds root categories, fetched by a
 * GetPoliticsRequest with a null id; the first one is selected when they arrive. Selecting a root
 * builds a sorted, sticky-header list of its children on the right, requests the children if they
 * are missing, and rebuilds a vertical letter index. Responses come back through
 * onGetPoliticsRequest, which stores the data, while onComplate only clears the loading flags. A
 * loading flag per root and a loadingRoot flag keep the same list from being requested twice at
 * once.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryListBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.GetPoliticsRequest;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.NormalWebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class DictionaryFragment extends BaseFragment {
	
	private CidianAdapter mCidianAdapter;
	private ExpandableStickyListHeadersListView mLvRight;
	private ListView mLvType;
	private TypeAdatper mTypeAdapter;
	private LinearLayout mIndexerRoot;
	/**
	 * The root currently shown on the right; TypeAdatper compares rows against it by reference to
	 * mark the selected one.
	 */
	private RootCategory curType;
	/**
	 * Stays null until the root response arrives, and requestPolitics() keys its retry on that
	 * null.
	 */
	private List<RootCategory> categories;
	private boolean loadingRoot;
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wz_dictionary, container,false);
		mLvType = (ListView) view.findViewById(R.id.lv_type);
		mLvRight = (ExpandableStickyListHeadersListView) view.findViewById(R.id.lv_child);
		mIndexerRoot = (LinearLayout) view.findViewById(R.id.lilay_cidian_first);
		mTypeAdapter = new TypeAdatper();
		mLvType.setAdapter(mTypeAdapter);
		// Starts the root load as soon as the views exist, so the response can call selectType on
		// a live list.
		requestPolitics();
		return view;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible again retries the root load, but only while no root list has arrived
		// and none is in flight.
		if(!hidden){
			requestPolitics();
		}
	}
	
	
	void requestPolitics(){
		if(!loadingRoot && categories == null){
			loadingRoot = true;
			request(new GetPoliticsRequest((String)null));
		}
	}

	void requestPolitics(RootCategory category){
		if(category != null && !category.isLoading && category.childs == null){
			category.isLoading = true;
			request(new GetPoliticsRequest(category.category.getCategoryId()));
		}
	}
	
	/**
	 * Shows the adapter at once even when the children are still null; it starts empty and is
	 * refreshed by onGetPoliticsRequest when they arrive. notifyDataSetChanged redraws the left
	 * list so the highlight moves to the new type.
	 */
	protected void selectType(RootCategory category) {
		curType = category;
		requestPolitics(category);
		
		mCidianAdapter = new CidianAdapter(category);
		mLvRight.setAdapter(mCidianAdapter);
		initIndexer();
		mTypeAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Rebuilds the side index with one TextView per section letter, tagging each with its section
	 * index, which getPositionForSection turns into a list position. It must run after
	 * mCidianAdapter is replaced or updated, since it reads that adapter's letters.
	 */
	void initIndexer(){
		mIndexerRoot.removeAllViews();
		for (int i = 0; i < mCidianAdapter.mSectionLetters.length; i++) {
			TextView textView = new TextView(getContext());
			textView.setText(mCidianAdapter.mSectionLetters[i]);
			textView.setTextSize(14);
			textView.setTextColor(0xFF005cba);
			mIndexerRoot.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			textView.setGravity(Gravity.CENTER);
			textView.setTag(i);
			textView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if(view.getTag() instanceof Integer && ( event.getAction() == MotionEvent.ACTION_DOWN
					 		|| event.getAction() == MotionEvent.ACTION_MOVE)){
						Rect rect = new Rect();
						view.getDrawingRect(rect);
						if(rect.contains((int)event.getX(), (int)event.getY())){
							int index = (Integer)view.getTag();
							jumpToSection(mCidianAdapter.getPositionForSection(index));
						}
					}
					
					// Returning false leaves the event unconsumed, so the index root's own
					// listener below also sees it.
					return false;
				}
			});
		}
		
		// Handles drags across the whole index, so sliding a finger over the letters keeps
		// jumping.
		mIndexerRoot.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean ret = false;
				Rect rect = new Rect();
				
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Consuming ACTION_DOWN makes the root receive the following MOVE events.
						// When the touch lands inside the index, parents are told not to
						// intercept, so a scrolling container does not take the gesture.
						ret = true;
						view.getDrawingRect(rect);
						if(rect.contains((int)event.getX(), (int)event.getY())){
							view.getParent().requestDisallowInterceptTouchEvent(true);
						}
					// ACTION_DOWN has no break and falls through to here, so the first touch also
					// jumps. Each child's local drawing rect is shifted by its left and top into
					// the root's coordinates before the hit test. For example, a child at top 84
					// with height 42 covers y 84..126 and matches a touch at y 100.
					default:
						int len = mIndexerRoot.getChildCount();
						for (int i = 0; i < len; i++) {
							View child = mIndexerRoot.getChildAt(i);
							child.getDrawingRect(rect);
							rect.offset(child.getLeft(), child.getTop());
							if(rect.contains((int)event.getX(), (int)event.getY())){
								if(child.getTag() instanceof Integer){
									int index = (Integer)child.getTag();
									jumpToSection(mCidianAdapter.getPositionForSection(index));
								}
								break;
							}
						}
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						// Lifting or cancelling hands touch control back to the parents.
						view.getParent().requestDisallowInterceptTouchEvent(false);
						ret = false;
						break;
					
				}
				return ret;
			}
		});
	}
	
	/**
	 * Takes an adapter position, which callers get from getPositionForSection, and scrolls the
	 * inner list there.
	 */
	private void jumpToSection(int sectionIndex) {
		mLvRight.getWrappedList().setSelection(sectionIndex);
	}
	
	/**
	 * An empty category id marks the root request. Only loading flags are reset here, so if a
	 * child request ends without data, childs stays null and selecting that type again re-requests
	 * it.
	 */
	@Override
	public void onComplate(AppRequest request) {
		super.onComplate(request);
		if(request instanceof GetPoliticsRequest){
			GetPoliticsRequest gpr = (GetPoliticsRequest)request;
			if(TextUtils.isEmpty(gpr.getCategoryId())){
				loadingRoot = false;
			}else if(categories != null){
				for (RootCategory rc : categories) {
					if(TextUtils.equals(rc.category.getCategoryId(), gpr.getCategoryId())){
						rc.isLoading = false;
					}
				}
			}
		}
	}

	/**
	 * An empty parent id in the response means it holds the root list. That list replaces the
	 * stored roots, and the first root is selected, which also triggers its child request.
	 */
	public void onGetPoliticsRequest(CategoryListBean bean){
		if(TextUtils.isEmpty(bean.getRequestParentId())){
			//root categories
			this.categories = new ArrayList<>();
			List<SimpleCategory> categories = bean.getResult();
			for (SimpleCategory sc : categories) {
				this.categories.add(new RootCategory(sc));
			}
			
			if(this.categories != null && !this.categories.isEmpty()){
				selectType(this.categories.get(0));
			}
		}else{
			//sub categories
			if(this.categories != null){
				for (RootCategory rc : this.categories) {
					if(TextUtils.equals(rc.category.getCategoryId(), bean.getRequestParentId())){
						// Every root whose id matches receives the children.
						rc.childs = bean.getResult();
					}
					
					// The right pane is rebuilt only when the response belongs to the root it is
					// showing; children for another root are just stored until that root is
					// selected.
					if(mCidianAdapter != null && TextUtils.equals(mCidianAdapter.rootCategory.category.getCategoryId(), bean.getRequestParentId())){
						mCidianAdapter.update();
						initIndexer();
					}
				}
			}
		}
	
	}
	
	
	/**
	 * Lists one root's children sorted by caption. The caption also serves as sticky header text
	 * and as the side-index letter, and SectionIndexer maps between those letters and list
	 * positions.
	 */
	class CidianAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer{
		/**
		 * Caption per child: the sort key, the header text and the section label.
		 */
		private Map<SimpleCategory, String> firstMap = new HashMap<>();
		List<SimpleCategory> categorys = new ArrayList<>();
		private RootCategory rootCategory;
		
		public CidianAdapter(RootCategory rootCategory) {
			this.rootCategory = rootCategory;
			init(rootCategory);
			mSectionIndices = getSectionIndices();
			mSectionLetters = getSectionLetters();
		}
		
		/**
		 * Copies the children and sorts them by caption, with null captions first and the rest in
		 * String.compareTo order. For example, captions "B", null, "A" come out as null, "A", "B".
		 * With no children the list is left as it was.
		 */
		private void init(final RootCategory rootCategory){
			if(rootCategory != null && rootCategory.childs != null){
				categorys.clear();
				for (SimpleCategory cgy: rootCategory.childs) {
					categorys.add(cgy);
					firstMap.put(cgy, cgy.getCaption());
				}
				
				Collections.sort(categorys, new Comparator<SimpleCategory>() {
					@Override
					public int compare(SimpleCategory lhs, SimpleCategory rhs) {
						int ret = 0;
						String lf = firstMap.get(lhs);
						String rf = firstMap.get(rhs);
						if(lf == null && rf == null){
							ret = 0;
						}else if(lf == null){
							ret = -1;
						}else if(rf == null){
							ret = 1;
						}else{
							ret = lf.compareTo(rf);
						}
						return ret;
					}
				});
			}
		}
		
		/**
		 * Recomputes the list and its section arrays after the root's children change, and must be
		 * followed by initIndexer so the side letters match.
		 */
		public void update(){
			init(rootCategory);
			mSectionIndices = getSectionIndices();
			mSectionLetters = getSectionLetters();
			notifyDataSetChanged();
		}
		
		
		/**
		 * Headers are built in code as 30dp-tall text rows with a 10dp left padding; a null
		 * caption shows as an empty header.
		 */
		public View getHeaderView(int position, View view, ViewGroup parent) {
			TextView textView;
			if(view == null){
				textView = new TextView(getContext());
				textView.setBackgroundColor(getResources().getColor(R.color.day_home_bg_content));
				textView.setTextColor(getResources().getColor(R.color.black));
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setPadding((int) (10*getResources().getDisplayMetrics().density), 0, 0, 0);
				view = textView;
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)(30 * getResources().getDisplayMetrics().density)));
			}else{
				textView = (TextView)view;
			}
			
			String tab = firstMap.get(getItem(position));
			if(tab == null)tab = "";
			textView.setText(tab);
			return view;
		}

		@Override
		public long getHeaderId(int position) {
			String tab = firstMap.get(getItem(position));
			return TextUtils.isEmpty(tab)? 0 : tab.charAt(0);
		}

		@Override
		public int getCount() {
			return categorys.size();
		}

		@Override
		public SimpleCategory getItem(int position) {
			return categorys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view == null){
				view = View.inflate(getContext(), R.layout.item_ms_cidian, null);
			}
			final SimpleCategory category = getItem(position);
			ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			tvName.setText(category.getCategoryName());

			ImageLoadKits.loadImage(getContext(), category.getIcon(), imageView, R.drawable.default_jc_account, true);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A click on a row opens that child's clob URL in a web page titled with its
					// name.
					NormalWebActivity.startMe(getContext(), category.getCategoryName(), category.getClobUrl());
				}
			});
			return view;
		}
		
		
		//section index start
		private int[] mSectionIndices;
		private String[] mSectionLetters;
		
		@Override
		public Object[] getSections() {
			return mSectionLetters;
		}
		
		/**
		 * Clamps out-of-range sections to the nearest end. With indices [0,3,5], section 7 returns
		 * 5, section -1 returns 0, and an empty list returns 0.
		 */
		@Override
		public int getPositionForSection(int sectionIndex) {
			if (mSectionIndices.length == 0) {
		        return 0;
		    }
		 
		    if (sectionIndex >= mSectionIndices.length) {
		    	sectionIndex = mSectionIndices.length - 1;
		    } else if (sectionIndex < 0) {
		    	sectionIndex = 0;
		    }
		    return mSectionIndices[sectionIndex];
		}
		
		/**
		 * Returns the last section starting at or before position. With [0,3,5], position 4 stops
		 * at i=2 (4<5) and returns 1; positions from 5 on return 2.
		 */
		@Override
		public int getSectionForPosition(int position) {
			for (int i = 0; i < mSectionIndices.length; i++) {
		        if (position < mSectionIndices[i]) {
		            return i - 1;
		        }
		    }
		    return mSectionIndices.length - 1;
		}
		
		
		/**
		 * Walks the sorted list and records every index where the whole caption changes. Captions
		 * A,A,B,B,B,C give [0,2,5].
		 */
		private int[] getSectionIndices() {
			int[] ret;
			if(categorys.isEmpty()){
				ret = new int[0];
			}else{
				ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
			    int len = categorys.size();
			    String lastFirstChar = firstMap.get(categorys.get(0));
			    sectionIndices.add(0);
			    for (int i = 1; i < len; i++) {
			        String firstChar = firstMap.get(categorys.get(i));
			        if (!TextUtils.equals(lastFirstChar, firstChar)) {
			            lastFirstChar = firstChar;
			            sectionIndices.add(i);
			        }
			    }
			    ret = new int[sectionIndices.size()];
			    for (int i = 0; i < sectionIndices.size(); i++) {
			    	ret[i] = sectionIndices.get(i);
			    }
			}
		    return ret;
		 
		}
		
		/**
		 * The caption at each section start, so [0,2,5] over A,A,B,B,B,C gives ["A","B","C"].
		 */
		private String[] getSectionLetters() {
		    String[] letters = new String[mSectionIndices.length];
		    for (int i = 0; i < mSectionIndices.length; i++) {
		        letters[i] = firstMap.get(categorys.get(mSectionIndices[i]));
		    }
		    return letters;
		}
		
	}
	
	/**
	 * Left list of root categories. The current type's row shows its flag and a white background
	 * and is disabled; a click on any row calls selectType.
	 */
	class TypeAdatper extends BaseAdapter{
		@Override
		public int getCount() {
			return categories == null ? 0 : categories.size();
		}

		@Override
		public RootCategory getItem(int position) {
			return categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = View.inflate(getContext(), R.layout.item_zm_cidian_type, null);
			}
			
			View flag = convertView.findViewById(R.id.iv_flag);
			TextView name = (TextView)convertView.findViewById(R.id.tv_type);
			final RootCategory category = getItem(position);
			name.setText(category.category.getCategoryName());
			flag.setVisibility(curType == category? View.VISIBLE : View.INVISIBLE);
			convertView.setBackgroundColor(curType == category? Color.WHITE : Color.TRANSPARENT);
			convertView.setEnabled(curType != category);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectType(category);
				}
			});
			return convertView;
		}
		
	}
	
	/**
	 * Wraps a root category together with its child-loading state; childs stays null until a child
	 * response for its id arrives.
	 */
	static class RootCategory{
		public RootCategory(SimpleCategory category){
			this.category = category;
		}
		SimpleCategory category;
		boolean isLoading;
		List<SimpleCategory> childs;
	}
	
}
