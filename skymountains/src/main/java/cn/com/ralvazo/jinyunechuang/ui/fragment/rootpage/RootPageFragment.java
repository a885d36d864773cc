/*
 * Base for top-level page fragments that are built from a PageItem. newInstance stores the item as
 * JSON in the fragment arguments, and onAttach reads it back into pageItem. initActionBar then
 * builds the action bar from the item's center type and its left and right button keys. Subclasses
 * must call initActionBar only after attach, because it reads pageItem.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage;

import android.content.Context;
import android.view.View;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.app.NavigationBtn;
import cn.com.ralvazo.jinyunechuang.model.data.PageItem;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.SearchActivity;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.navigation.TwoButtonNavigation;

public class RootPageFragment extends BaseFragment
{
	/**
	 * Argument key for the JSON form of the page item. newInstance writes it and onAttach reads
	 * it.
	 */
	static final String KEY_PAGE_ITEM = "pageItem";
	protected PageItem pageItem;

	public static <T extends RootPageFragment> T newInstance(Class<T> clz, PageItem pageItem)
	{
		// The base factory gets only the item's name. The full item is added to the same arguments
		// bundle, so getArguments() must already be non-null when it is used here.
		T fragment = BaseFragment.newInstance(clz, pageItem.name);
		fragment.getArguments().putString(KEY_PAGE_ITEM, JsonKits.toJson(pageItem));
		return fragment;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The framework keeps fragment arguments when it recreates a fragment, so reading them
		// here restores pageItem after recreation too.
		String page = getArguments().getString(KEY_PAGE_ITEM);
		pageItem = JsonKits.formJson(page, PageItem.class);
	}

	protected void initActionBar(JinYunActionBar actionBar)
	{
		// The title and logo types both go to initTitleActionBar, which tells them apart later.
		// Any other center type leaves the action bar as it is.
		switch(pageItem.navCenterType)
		{
			case PageItem.CNETER_TYPE_TITLE:
				initTitleActionBar(actionBar);
				break;
			case PageItem.CNETER_TYPE_SEARCH:
				initSearchActionBar(actionBar);
				break;
			case PageItem.CNETER_TYPE_LOGO:
				initTitleActionBar(actionBar);
				break;
		}
	}

	protected void initTitleActionBar(JinYunActionBar actionBar)
	{
		TwoButtonNavigation navigation = new TwoButtonNavigation(getContext());
		actionBar.setContentView(navigation);

		// The button key becomes an icon and a listener. A null result leaves that side without a
		// button.
		NavigationBtn left = JinYunApplication.getAppDelegate().getNavigationBtn(getContext(), pageItem.leftBtn);
		if(left != null)
		{
			navigation.setLeftBtn(left.icon,left.onClickListener);
		}

		NavigationBtn right = JinYunApplication.getAppDelegate().getNavigationBtn(getContext(), pageItem.rightBtn);
		if(right != null)
		{
			navigation.setRightBtn(right.icon,right.onClickListener);
		}

		if(PageItem.CNETER_TYPE_LOGO == pageItem.navCenterType)
		{
			navigation.setCenterLogo();
		}
		else
		{
			// Looks up a drawable named after the page index, so index 2 gives icon_home_nav_2.
			// getIdentifier returns 0 when there is no such resource, and the page name is then
			// shown as text.
			int logoId = getResources().getIdentifier("icon_home_nav_" + pageItem.index, "drawable", getContext().getPackageName());
			if(logoId == 0)
			{
				navigation.setCenterText(pageItem.name);
			}
			else
			{
				navigation.setCenterLogo(logoId);
			}
		}
	}

	protected void initSearchActionBar(JinYunActionBar actionBar)
	{
		actionBar.setContentView(View.inflate(getContext(), R.layout.actionbar_home, null));
		// A tap on the search field calls goSearch, which subclasses can override.
		actionBar.findViewById(R.id.et_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });
	}

    protected void goSearch()
    {
        SearchActivity.startMe(getContext(), null);
    }

    /**
     * Returns false here. Subclasses can override it.
     */
    public boolean needDetech() {
        return false;
    }
}
