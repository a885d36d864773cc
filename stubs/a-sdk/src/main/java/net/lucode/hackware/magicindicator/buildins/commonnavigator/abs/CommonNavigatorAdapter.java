// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): gives the navigator its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The stand-in draws no indicator line, so this is not asked.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
