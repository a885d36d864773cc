/*
 * Defines the string keys for channel page and tab types. It also maps the four tab keys to the
 * fragment classes that show them. Keys that are not tab keys are defined here but are not
 * resolved by this class.
 */
package cn.com.ralvazo.easymakeapp.model.channelpage;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudUpFragment;
import cn.com.ralvazo.easymakeapp.ui.fusion_media.FusionMediaFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomeFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.PoliticsFragment;

public class TypeAdapter
{
	
	/**
	 * General page type keys.
	 */
	public static final String	TYPE_NORMAL				= "normal";
	public static final String	TYPE_SUGGEST			= "suggest";

	/**
	 * These four are the only keys that getTabFragmentClass turns into a fragment class.
	 */
	public static final String TYPE_TAB_HOME = "tabHome";
	public static final String TYPE_TAB_POLITICAL = "tabPolitics";
	public static final String TYPE_TAB_MEDIA = "tabMedia";
	public static final String TYPE_TAB_CLOUD = "tabCloud";

	/**
	 * The media and politics keys below are not handled by getTabFragmentClass.
	 */
	public static final String TYPE_MEDIA_TV = "mediaTV";
	public static final String TYPE_MEDIA_RADIO = "mediaRadio";
	public static final String TYPE_MEDIA_PEOPLE_PAPER = "mediaPeoplePaper";
	public static final String TYPE_MEDIA_TIANJIN_PAPER = "mediaTianjinPaper";

	public static final String TYPE_POLITICS_RANK = "politicsRank";
	public static final String TYPE_POLITICS_DICTIONARY = "politicsDictionary";
	public static final String TYPE_POLITICS_MESSAGE = "politicsMessage";
	public static final String TYPE_POLITICS_LIFE = "politicsLife";
	public static final String TYPE_POLITICS_MEDIA = "politicsMedia";

	public static final String TYPE_JINYUN = "jinyun";

	/**
	 * Matches exactly and case-sensitively through the null-safe TextUtils.equals. For example,
	 * "tabPolitics" gives PoliticsFragment, while "tabpolitics" or null falls through.
	 */
	public static Class<? extends MainTabFragment> getTabFragmentClass(String item)
	{
		if (TextUtils.equals(TYPE_TAB_HOME, item))
			return HomeFragment.class;
		else if (TextUtils.equals(TYPE_TAB_POLITICAL,  item))
			return PoliticsFragment.class;
		else if (TextUtils.equals(TYPE_TAB_MEDIA,  item))
			return FusionMediaFragment.class;
		else if (TextUtils.equals(TYPE_TAB_CLOUD,  item))
			return CloudUpFragment.class;

		// Any unknown key yields null, so callers must check for it before creating a fragment.
		return null;
	}

}
