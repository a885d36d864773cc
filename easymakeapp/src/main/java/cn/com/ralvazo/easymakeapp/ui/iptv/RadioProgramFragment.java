/*
 * Supplies the radio variant of ProgramListFragment by overriding its hooks with the radio list
 * layout, fixed ARGB text colours for old, live and future programmes, and drawables for the
 * normal, live and play icons.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import cn.com.ralvazo.easymakeapp.R;

public class RadioProgramFragment extends ProgramListFragment {

    @Override
    protected int getFutureTextColor() {
        return 0xFF999999;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_program;
    }

    @Override
    protected int getLiveIcon() {
        return R.drawable.radaiodetail_live;
    }

    @Override
    protected int getLiveTextColor() {
        return 0xFF5DFFF6;
    }

    @Override
    protected int getNormalIcon() {
        return R.drawable.radiolist_brodcast;
    }

    @Override
    protected int getOldTextColor() {
        return 0xFFFFFFFF;
    }

    @Override
    protected int getPlayIcon() {
        return R.drawable.radiodetail_broadcast;
    }
}
