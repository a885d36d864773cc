/*
 * Maps a tab key string to the MainTabFragment subclass that shows that tab, so a fragment can be
 * created from a configured tab name. TextUtils.equals is used, so a null key matches nothing.
 * Both "tabCloud" and "tabTianShan" map to the same fragment.
 */
package cn.com.ralvazo.easymakeapp.extools;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.fusion_media.NewFusionMediaFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomeFragment;
import cn.com.ralvazo.easymakeapp.ui.mine.MineFragmentNew;
import cn.com.ralvazo.easymakeapp.ui.politics.PoliticsFragment;
import cn.com.ralvazo.easymakeapp.ui.quxian.ShuangWeiFragment;
import cn.com.ralvazo.easymakeapp.ui.service.ServiceFragment;

public class TypeParser {
	public static final String TYPE_QX_LIVE_DAN = "liveSingle";
	public static final String TYPE_QX_LIVE_DUO = "liveList";

	public static Class<? extends MainTabFragment> getFragmentClass(String clickTab) {
		Class<? extends MainTabFragment> clazz = null;
		if (TextUtils.equals("tabHome", clickTab)) {
			clazz = HomeFragment.class;
		} else  if (TextUtils.equals("tabPolitics", clickTab)) {
			clazz = PoliticsFragment.class;
		}else if (TextUtils.equals("tabMedia", clickTab)) {
			clazz = NewFusionMediaFragment.class;
		}else if (TextUtils.equals("tabCloud", clickTab)||
				TextUtils.equals("tabTianShan", clickTab)) {
			clazz = ShuangWeiFragment.class;
		} else if (TextUtils.equals("tabService", clickTab)) {
			clazz = ServiceFragment.class;
		} else if (TextUtils.equals("tabMine", clickTab)) {
			clazz = MineFragmentNew.class;
		}
		// Null when no key matched, so callers must check before creating a fragment.
		return clazz;
	}
}
