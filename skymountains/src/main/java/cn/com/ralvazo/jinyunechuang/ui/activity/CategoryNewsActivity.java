/*
 * Opens a news list for one category: startMe packs the category id and name into the launch
 * intent, and setupLayout reads them back. It titles the action bar with the name and places a
 * NewsFragment for that category into the content frame.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.ui.fragment.home.NewsFragment;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class CategoryNewsActivity extends BaseActivity {

    protected String mCategoryId;

	static final String EXTRA_CATEGORY_ID = "categoryId";
	static final String EXTRA_CATEGORY_NAME = "categoryName";
	
	/**
	 * Both extras are read in setupLayout, so any caller must supply the id and the name here.
	 */
	public static void startMe(Context context, String id, String name){
	    Intent i = new Intent(context, CategoryNewsActivity.class);
	    i.putExtra(EXTRA_CATEGORY_ID, id);
	    i.putExtra(EXTRA_CATEGORY_NAME, name);
	    context.startActivity(i);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_category_news;
	}

	@Override
	protected void setupLayout(Bundle savedInstanceState) {

		String cname = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
		mCategoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);

		JinYunActionBar actionBar = (JinYunActionBar) this.findViewById(R.id.ab_category);
		actionBar.initBackActoinBar(cname);
	

		// The fragment is added only on a first launch, because on recreation the fragment manager
		// restores the one already placed and a second replace would rebuild the list.
		if (savedInstanceState == null) {

			final Fragment f = NewsFragment.newInstance(new SimpleCategory(cname, mCategoryId, 1));

			getSupportFragmentManager().beginTransaction().replace(R.id.fralay_content, f).commitAllowingStateLoss();

			// After the transaction is queued, the new fragment is marked as visible to the user.
			runOnUiThread(new Runnable() {

				public void run() {
					f.setUserVisibleHint(true);
				}
			});
		}
	}

}
