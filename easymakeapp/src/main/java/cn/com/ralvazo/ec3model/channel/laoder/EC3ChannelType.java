/*
 * Classifies a channel type string by comparing it with fixed type names; each check is exact and
 * case-sensitive, and TextUtils.equals makes a null type return false.
 */
package cn.com.ralvazo.ec3model.channel.laoder;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.loader.IChannelType;

public class EC3ChannelType implements IChannelType {
    public static final String TYPE_STUDIO = "studio";

    public static final String TYPE_JINYUN = "jinyun";

    public static final String TYPE_SUGGEST = "suggest";

    public static final String TYPE_TOUTIAO = "topTip";

    public static final String TYPE_POLITICS = "politicsSubCloud";

    /**
     * TYPE_NORMAL has no matching check here, so a type of normal returns false from every method.
     */
    public static final String TYPE_NORMAL = "normal";

    @Override
    public boolean isGongzuoshi(String type) {
        return TextUtils.equals(TYPE_STUDIO, type);
    }

    @Override
    public boolean isJYHome(String type) {
        return TextUtils.equals(TYPE_JINYUN, type);
    }

    @Override
    public boolean isPolitics(String type) {
        return TextUtils.equals(TYPE_POLITICS, type);
    }

    @Override
    public boolean isToutiao(String type) {
        return TextUtils.equals(TYPE_TOUTIAO, type);
    }

    @Override
    public boolean isTuijian(String type) {
        return TextUtils.equals(TYPE_SUGGEST, type);
    }
}
