package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The app's look as the server configures it ("app_info" of the menu response, camelCase keys):
 * theme colour, icons, mourning theme, top bar, bottom bar and the mine page.
 */
public class AppInfoEntity implements Serializable {
    public String themeColor;
    public String brandIcon;
    public String defaultAvatar;
    public String pageLoadingIcon;
    public String videoLoadingIcon;
    public String pullUpIcon;
    public BlackTheme blackTheme;
    public NavigationBarEntity navigationBar;
    public BottomNavigationBar bottomNavigationBar;
    public PersonalEntity personalEntity;

    public static AppInfoEntity createAppInfoEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(AppInfoEntity.class);
    }

    /**
     * Mourning theme: range "all" greys every screen, "list", "unspecific" and "origin" leave the
     * greying to the screens that check for them.
     */
    public static class BlackTheme implements Serializable {
        public boolean enable;
        public String range;
    }

    public static class BottomNavigationBar implements Serializable {
        public String style;
        public String backgroundImg;
        public String selectColor;
        public String unSelectColor;
        public boolean frostedGlass;
        public List<BottomNavigationBarItem> navigationItems;
    }

    public static class PersonalEntity implements Serializable {
        public String background;
        public List<PersonalKongo> personalKongos;
    }
}
