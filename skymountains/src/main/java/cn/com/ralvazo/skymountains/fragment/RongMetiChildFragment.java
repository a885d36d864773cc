/*
 * Shows one sub-category as a screen stacked by RongMeiTiFragment over its own layout. newInstance
 * stores the category as JSON in the arguments, and onCreateView parses it back. It then titles a
 * two-button action bar with the category's name and embeds a PageFragment for that category. The
 * back button removes this fragment from the manager that holds it, and the right button opens
 * SettingActivity.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.ui.fragment.home.PageFragment;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.navigation.TwoButtonNavigation;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.activity.SettingActivity;

public class RongMetiChildFragment extends BaseFragment {


    SimpleCategory category ;


    public static RongMetiChildFragment newInstance(SimpleCategory category){
        // The base factory supplies the arguments Bundle, which must exist before the JSON is put
        // into it; the second argument is built from the category name.
        RongMetiChildFragment fragment = newInstance(RongMetiChildFragment.class,"rmc_"+category.getCategoryName());
        fragment.getArguments().putString("categoryjson", JsonKits.toJson(category));
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rong_meti_child,container,false);
        String json = getArguments().getString("categoryjson");
        // The category travels as a JSON string, so only a string goes into the Bundle.
        category = JsonKits.fromJson(json,SimpleCategory.class);
        JinYunActionBar actionBar = (JinYunActionBar) view.findViewById(R.id.ab_rmc) ;
        TwoButtonNavigation navigation = new TwoButtonNavigation(getContext());
        actionBar.setContentView(navigation);
        navigation.setCenterText(category.getCategoryName());
        navigation.setLeftBtn(R.drawable.icon_day_back,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Removes only this overlay, uncovering the list beneath it in the parent
                // fragment.
                getFragmentManager().beginTransaction().remove(RongMetiChildFragment.this).commitAllowingStateLoss();
            }
        });
        navigation.setRightBtn(R.drawable.icon_tx_setting,new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });


        Fragment fragment = PageFragment.newInstance(category);
        // replace keeps a single PageFragment in the container even when this view is recreated.
        getChildFragmentManager().beginTransaction().replace(R.id.fralay_rmc_content,fragment).commitAllowingStateLoss();
        // The hint is set right after the transaction is scheduled; the commit itself runs later
        // on the main thread.
        fragment.setUserVisibleHint(true);
        return view;
    }

}
