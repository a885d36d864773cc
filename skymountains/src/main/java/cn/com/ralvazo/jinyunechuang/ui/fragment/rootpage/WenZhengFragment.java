/*
 * A page with two tabs that switches between MinshengFragment and WZMeitiFragment as child
 * fragments in one container. Each switch hides the other child and then shows the selected one,
 * adding it on first use. Children are found by tag, so each is created once and stays alive while
 * hidden. The selected tab's button is disabled and the other is enabled. The action bar is built
 * here from a tab layout rather than through initActionBar.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng.MinshengFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng.WZMeitiFragment;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class WenZhengFragment extends RootPageFragment {
    
    /**
     * TAG
     */
    static final String TAG_MINSHENG = "minsheng";
    /**
     * These tags are used to find the child fragments and are also passed as the name to
     * newInstance.
     */
    static final String TAG_MEITI = "meiti";
    /**
     * 控件
     */
    private Button mBtnMinsheng, mBtnMeiti;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wenzheng, container, false);
        JinYunActionBar actionBar = (JinYunActionBar) view.findViewById(R.id.ab_wenzheng);
        // 头布局使用tab模式
        actionBar.setContentView(View.inflate(getContext(), R.layout.actionbar_zm_tab, null));
        // INVISIBLE hides the back icon but keeps its space in the layout.
        actionBar.findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        mBtnMinsheng =  (Button)view.findViewById(R.id.btn_tab_1);
        mBtnMeiti =  (Button)view.findViewById(R.id.btn_tab_2);
        mBtnMinsheng.setText("民生");
        mBtnMeiti.setText("媒体");
        // 5 dp is converted to pixels for the corner radius.
        float radius = UIKits.dip2Px(getContext(), 5);
        // In the eight-value radius arrays, the first tab gets the radius in the first two and
        // last two entries and the second tab in the middle four. The two buttons are therefore
        // rounded on opposite sides.
        mBtnMinsheng.setBackground(UIKits.createStateListDrawable(new float[]{radius,radius,0,0,0,0,radius,radius}, Color.TRANSPARENT, Color.WHITE, Color.WHITE));
        mBtnMeiti.setBackground(UIKits.createStateListDrawable(new float[]{0,0,radius,radius,radius,radius,0,0}, Color.TRANSPARENT, Color.WHITE, Color.WHITE));
        // 显示民生
        showMinsheng();
        mBtnMinsheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMinsheng();
            }
        });
        mBtnMeiti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMeiti();
            }
        });
        return view;
    }

    /**
     * 显示民生
     */
    void showMinsheng()
    {
        // The button of the tab being shown is disabled, so only the other tab can be clicked.
        mBtnMeiti.setEnabled(true);
        mBtnMinsheng.setEnabled(false);
        // Both children are looked up by tag each time instead of being kept in fields. This keeps
        // it working after the child manager restores them.
        Fragment minsheng = getChildFragmentManager().findFragmentByTag(TAG_MINSHENG);
        Fragment meiti = getChildFragmentManager().findFragmentByTag(TAG_MEITI);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if(meiti != null)
        {
            ft.hide(meiti);
        }
        if(minsheng == null)
        {
            // On first selection the child is created and added. Later selections only show it
            // again, so its state is kept.
            minsheng = MinshengFragment.newInstance(MinshengFragment.class, TAG_MINSHENG);
            ft.add(R.id.frolay_wz_content, minsheng, TAG_MINSHENG);
        }
        else
        {
            ft.show(minsheng);
        }
        // commitAllowingStateLoss does not throw if state has already been saved, but the change
        // may then be lost when state is restored.
        ft.commitAllowingStateLoss();
    }

    void showMeiti()
    {
        // Mirrors showMinsheng with the roles of the two tabs swapped.
        mBtnMeiti.setEnabled(false);
        mBtnMinsheng.setEnabled(true);
        Fragment minsheng = getChildFragmentManager().findFragmentByTag(TAG_MINSHENG);
        Fragment meiti = getChildFragmentManager().findFragmentByTag(TAG_MEITI);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if(minsheng != null)
        {
            ft.hide(minsheng);
        }
        if(meiti == null)
        {
            // Created and added only when no child with this tag exists yet.
            meiti =  WZMeitiFragment.newInstance(WZMeitiFragment.class, TAG_MEITI);
            ft.add(R.id.frolay_wz_content, meiti, TAG_MEITI);
        }
        else
        {
            ft.show(meiti);
        }
        ft.commitAllowingStateLoss();
    }
}
