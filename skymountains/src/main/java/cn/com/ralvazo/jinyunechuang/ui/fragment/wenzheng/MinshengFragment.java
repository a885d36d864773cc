/*
 * Switches among three child fragments with a row of tab TextViews. Each tab is tagged with its
 * index, and the matching class in fragmentsCls is created the first time its tab is shown, under
 * the tag "minsheng_" plus the index. Later visits show the existing fragment and hide the others
 * with "minsheng" in their tag, so hidden fragments keep their state and get onHiddenChanged.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 民生
 */
public class MinshengFragment extends BaseFragment {
	
	/**
	 * Order must match fragmentsCls, since one index selects both the tab and the fragment class.
	 */
	static final int[] tabIds = {R.id.tv_minsheng_tab_liuyan, 
								R.id.tv_minsheng_tab_cidian, 
								R.id.tv_minsheng_tab_paihang};
	
	private TextView[] tabs;
	
	private static List<Class<? extends BaseFragment>> fragmentsCls = new ArrayList<>();

	/**
	 * Refills the shared static class list on every construction, keeping it at the same three
	 * entries.
	 */
	public MinshengFragment(){
		fragmentsCls.clear();
		fragmentsCls.add(NewMessageFragment.class);
		fragmentsCls.add(DictionaryFragment.class);
		fragmentsCls.add(RankFragment.class);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_minsheng, container,false);
		initTab(view);
		showTab(0);
		return view;
	}
	
	private void initTab(View rootView){
		tabs = new TextView[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			TextView tv =  (TextView) rootView.findViewById(tabIds[i]);
			tv.setTag(i);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showTab((Integer) view.getTag());
				}
			});
			tabs[i] = tv;
		}
	}
	
	/**
	 * The selected tab is disabled, so its state drawable shows it as current and clicking it
	 * again does nothing new.
	 */
	public void showTab(int index){
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setEnabled(i != index);
		}
		
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if(fragments != null){
			for (Fragment fragment : fragments) {
				// Only fragments whose tag contains "minsheng" are hidden, so other child
				// fragments are left alone.
				if(fragment.getTag() != null && fragment.getTag().contains("minsheng") 
						&& !TextUtils.equals(fragment.getTag(), "minsheng_"+index)){
					ft.hide(fragment);
				} 
			}
		}
		
		Fragment fragment = getChildFragmentManager().findFragmentByTag("minsheng_"+index);
		if(fragment == null){
			fragment = BaseFragment.newInstance(fragmentsCls.get(index), "minsheng_"+index);
			ft.add(R.id.fralay_ms_content, fragment, "minsheng_"+index);
		}else{
			ft.show(fragment);
		}
		
		// Allows the commit even after state has been saved, accepting that the switch may be lost
		// on restore.
		ft.commitAllowingStateLoss();
	}

}
