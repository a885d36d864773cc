/*
 * Holds the string keys that classify menu entries by category, binding, type, catalog and layout,
 * plus static helpers built on them. The predicates test a single BottomNavigationBarItem or
 * MenuEntity by comparing its fields against these keys. The list helpers read the bottom menu
 * from AppData and remove entries whose isOpen flag is false from the returned list itself. They
 * then gather the MenuEntity groups of the remaining entries, which filterMainFragmentChannel and
 * findChannelNotShowHome build on.
 */
package com.drabetro.client.config;

import android.content.Context;

import com.drabetro.client.data.model.AppInfoEntity;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class MenuStyle {
    public static final String MENU_CATEGORY_CONTENT = "content-module";
    public static final String MENU_CATEGORY_APP = "app";
    public static final String MENU_CATEGORY_LINK = "link";
    public static final String MENU_CATEGORY_TOPIC = "topic";

    public static final String TYPE_CASCADE = "cascade";
    public static final String TYPE_NAV = "nav";
    public static final String TYPE_LINK = "link";
    public static final String TYPE_COPYRIGHT = "copyright";
    public static final String TYPE_CIRCLE = "circle";
    public static final String TYPE_CIRCLE2 = "dimim";
    public static final String TYPE_LIVE = "ilive";
    public static final String TYPE_OA = "maavd";
    public static final String TYPE_ZOCEH = "zoceh";
    public static final String TYPE_ASK_POLITICS = "ask-politics";
    public static final String TYPE_ASK_POLITICS2 = "wzList";
    public static final String TYPE_LEGAL_AID = "fazak";
    public static final String TYPE_SERVICE = "service";
    public static final String TYPE_DEJIN = "dejin";
    public static final String TYPE_REPORT = "report";
    public static final String TYPE_BOLG_SELECT = "mpbolg";
    public static final String TYPE_POLITICAL = "naoce";
    public static final String TYPE_LIVE_RELATED_REPORTS = "live_related_reports";
    public static final String TYPE_LIVE_RELATED_CONTENT = "live_related_content";
    public static final String TYPE_LIVE_EXTERNAL_LINKS = "live_external_links";
    public static final String TYPE_LIVE_CHAT_INTERACTIONS = "live_chat_interactions";

    public static final String MENU_BIND_CONTENT_LIST = "contentlist";
    public static final String MENU_BIND_PERSONAL_CENTER = "personal-center";
    public static final String LOCAL_LIVE = "local_live";
    public static final String WATERFALL_FLOW = "waterfall_flow";
    public static final String TIME_LINE = "timeline";
    public static final String FlY_CARD = "fly_card";

    public static final String TYPE_APPLET = "applet";

    public static final String LBS = "lbs";
    public static final int FIRST_SCREEN_INDEX = 0;
    public static final String TYPE_APP = "app";
    public static final String NEW_TYPE_VIDEO = "video";
    public static final String TYPE_OA_NEW = "new";
    public static final String TYPE_OA_RECOMMEND = "recommend";
    public static final String TYPE_OA_FOLLOW = "follow";
    public static final String TYPE_OA_MATRIX = "matrix";

    public static final String KONGO_CATALOG_PERSONAL_COLLECTION = "collection";
    public static final String KONGO_CATALOG_PERSONAL_HISTORY = "history";
    public static final String KONGO_CATALOG_PERSONAL_FEEDBACK = "feedback";
    public static final String KONGO_CATALOG_PERSONAL_SUBSCRIBE = "subscribe";
    public static final String KONGO_CATALOG_PERSONAL_MESSAGE = "message";
    public static final String KONGO_CATALOG_PERSONAL_FOLLOW = "follow";
    public static final String KONGO_CATALOG_PERSONAL_COMMENT = "comment";
    public static final String KONGO_CATALOG_PERSONAL_MALL = "mall";
    public static final String KONGO_CATALOG_PERSONAL_MP = "mp";
    public static final String KONGO_CATALOG_H5 = "h5";
    public static final String KONGO_CATALOG_UC_APP = "uc_app";
    public static final String KONGO_CATALOG_SYSTEM_APP = "sys_app";
    public static final String REPORTER_SLUG_FOCUS = "mp_focus";
    public static final String REPORTER_SLUG_TOPIC = "mp_topic";
    public static final String KONGO_CATALOG_PERSONAL_LEARN_CENTER = "study";
    public static final String TYPE_TWO_LINES_SVIDEO = "svideo";
    public static final String TYPE_IMMERSIVE_VIDEO = "immersive_video";
    public static final String TYPE_COURSE_CLASS_LIST = "class_list";
    public static final String TYPE_COURSE_INTRODUCE = "introduce";
    public static final String TYPE_COURSE_CLASS = "class";
    public static final String TYPE_COURSE_CLASS_INTRODUCE = "class_introduce";
    public static final String TYPE_LIVE_ROOM = "live_room";

    /**
     * Collects the type keys that describe channel-level menu types, from navigation to app
     * entries.
     */
    public static String[] CHANNEL_TYPE = {TYPE_NAV, TYPE_LINK, TYPE_COPYRIGHT, TYPE_CASCADE, TYPE_APP};
    /**
     * Collects the app binding keys, including both accepted values for circle and for
     * ask-politics.
     */
    public static String[] APP_CHANNEL_TYPE = {TYPE_CIRCLE, TYPE_CIRCLE2, TYPE_DEJIN, TYPE_REPORT, TYPE_POLITICAL, TYPE_ASK_POLITICS, TYPE_ASK_POLITICS2, TYPE_LEGAL_AID, TYPE_SERVICE, TYPE_ZOCEH, TYPE_LIVE};

    /**
     * Each predicate calls equals on the constant, so a null category or binding yields false
     * instead of throwing; only the item itself must be non-null.
     */
    public static boolean isPersonalCenter(BottomNavigationBarItem item) {
        return MENU_CATEGORY_APP.equals(item.category) && MENU_BIND_PERSONAL_CENTER.equals(item.binding);
    }

    public static boolean isLive(BottomNavigationBarItem item) {
        return MENU_CATEGORY_APP.equals(item.category) && TYPE_LIVE.equals(item.binding);
    }

    /**
     * The MenuEntity overload reads type and appType rather than category and binding. TYPE_APP
     * and MENU_CATEGORY_APP hold the same value.
     */
    public static boolean isLive(MenuEntity item) {
        return TYPE_APP.equals(item.type) && TYPE_LIVE.equals(item.appType);
    }

    /**
     * A match on either of the two circle bindings counts as a circle entry.
     */
    public static boolean isCircle(BottomNavigationBarItem item) {
        return MENU_CATEGORY_APP.equals(item.category) && (TYPE_CIRCLE.equals(item.binding) || TYPE_CIRCLE2.equals(item.binding));
    }

    public static boolean isReport(BottomNavigationBarItem item) {
        return MENU_CATEGORY_APP.equals(item.category) && (TYPE_REPORT.equals(item.binding) || TYPE_DEJIN.equals(item.binding));
    }

    public static boolean isService(BottomNavigationBarItem item) {
        return MENU_CATEGORY_APP.equals(item.category) && (TYPE_SERVICE.equals(item.binding) || TYPE_ZOCEH.equals(item.binding));
    }

    public static boolean isPolitical(BottomNavigationBarItem item) {
        return MENU_CATEGORY_APP.equals(item.category) && TYPE_POLITICAL.equals(item.binding);
    }

    public static boolean isOA(BottomNavigationBarItem item) {
        return MENU_CATEGORY_APP.equals(item.category) && TYPE_OA.equals(item.binding);
    }

    /**
     * The result is simply item.isOpen; a null item throws.
     */
    public static boolean isSupportBottomNavigation(BottomNavigationBarItem item) {
        if (!item.isOpen) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when no menu is stored; an empty list comes back empty. Removals change the
     * list AppData returned, not a new list.
     */
    public static List<BottomNavigationBarItem> getSupportBottomNavigation(Context context) {
        List<BottomNavigationBarItem> bottom = AppData.getBottomMenu(context);
        if (bottom == null) {
            return null;
        }
        // The loop runs backwards so that removing index i never shifts an element that is still
        // to be visited. With three items where only index 1 is closed, i=2 is kept, i=1 is
        // removed and i=0 is kept, leaving two items.
        for (int i = bottom.size() - 1; i >= 0; i--) {
            if (!isSupportBottomNavigation(bottom.get(i))) {
                bottom.remove(i);
            }
        }
        return bottom;
    }

    //获取所有在菜单中已配置的频道
    public static List<MenuEntity> getAllMainFragmentChannel(Context context,AppInfoEntity infoEntity){
        // The stored menu is pruned even when infoEntity replaces it on the next line. Items taken
        // from infoEntity are not filtered by isOpen.
        List<BottomNavigationBarItem> bottoms=getSupportBottomNavigation(context);
        if (infoEntity!=null&&infoEntity.bottomNavigationBar!=null) {
            bottoms=infoEntity.bottomNavigationBar.navigationItems;
        }
        if (bottoms==null) {
            return null;
        }
        List<MenuEntity> list=new ArrayList<>();
        // Walking from the end puts the groups of later content items first, while each item keeps
        // its own group order. For items A (content, groups a1 and a2), B (app) and C (content,
        // group c1), the result is [c1, a1, a2].
        for (int i =bottoms.size()-1; i >=0; i--) {
            if (MENU_CATEGORY_CONTENT.equals(bottoms.get(i).category)) {
                list.addAll(bottoms.get(i).groups);
            }
        }
        return list;
    }

    //判断频道是否在菜单中配置并且设置了不显示首页
    public static boolean findChannelNotShowHome(Context context,String channelId,AppInfoEntity infoEntity){
        // Returns false when no channel list exists or no id matches. channelId must be non-null,
        // because equals is called on it.
        List<MenuEntity> entityList=getAllMainFragmentChannel(context,infoEntity);

        if (entityList==null) {
            return false;
        }

        // The backward scan undoes the reversal made in getAllMainFragmentChannel, so the earliest
        // bottom item is checked first. With [c1, a1, a2] and an id shared by a1 and c1, a1's
        // notShowHome is returned.
        for (int i =entityList.size()-1;i >=0; i--) {
            if (channelId.equals(entityList.get(i).id)) {
                return entityList.get(i).notShowHome;
            }
        }

        return false;
    }

    /**
     * Repeats the pruning of getSupportBottomNavigation but always reads AppData. It then keeps
     * the groups of every open item flagged isHome, whatever its category.
     */
    public static List<MenuEntity> filterMainFragmentChannel(Context context) {
        List<BottomNavigationBarItem> bottom = AppData.getBottomMenu(context);
        if (bottom == null) {
            return null;
        }
        for (int i = bottom.size() - 1; i >= 0; i--) {
            if (!isSupportBottomNavigation(bottom.get(i))) {
                bottom.remove(i);
            }
        }
        List<MenuEntity> list = new ArrayList<>();
        // The reverse walk gives the same last-item-first order as getAllMainFragmentChannel.
        for (int i =bottom.size()-1; i >=0; i--) {
            if (bottom.get(i).isHome) {
                list.addAll(bottom.get(i).groups) ;
            }
        }
        return list;
    }

    /**
     * Equivalent to a content item with moduleType 1 or with isHome false. A content item with
     * moduleType 0 and isHome true is not a main module.
     */
    public static boolean isMainModule(BottomNavigationBarItem item) {
        return (MENU_CATEGORY_CONTENT.equals(item.category) && item.moduleType == 1)
                || (MENU_CATEGORY_CONTENT.equals(item.category) && !item.isHome);
    }

    /**
     * Either of the two ask-politics bindings is accepted.
     */
    public static boolean isAskPolitics(BottomNavigationBarItem item) {
        return MENU_CATEGORY_APP.equals(item.category) && (TYPE_ASK_POLITICS.equals(item.binding) || TYPE_ASK_POLITICS2.equals(item.binding));
    }

    public static boolean isLegalAid(BottomNavigationBarItem item) {
        return MENU_CATEGORY_APP.equals(item.category) && TYPE_LEGAL_AID.equals(item.binding);
    }

    /**
     * A channel counts as location-based only when its type is cascade and its layout is the LBS
     * key; a null type or layout gives false.
     */
    public static boolean isLBSChannel(MenuEntity item) {
        return TYPE_CASCADE.equals(item.type) && LBS.equals(item.layout);
    }
}
