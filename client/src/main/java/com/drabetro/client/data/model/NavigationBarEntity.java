/*
 * Builds a NavigationBarEntity from a navigation-bar JSON object. It copies the flat appearance
 * fields and passes the nested application, applicationLeft, searchBar and tabBar objects to their
 * own entity factories.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class NavigationBarEntity implements Serializable {
    public String componentId;
    public String backgroundImg;
    public String backgroundImgDark;
    public String logo;
    public String logoDark;
    public int statusBarColor;
    public boolean personalShow;
    public boolean personalLeftShow;
    public ApplicationEntity application;
    public ApplicationEntity applicationLeft;
    public SearchBarEntity searchBar;
    public TabBarEntity tabBar;

    /**
     * 根据json获取该modul对象
     *
     * @param jsonObject json数据
     */
    public static NavigationBarEntity createNavigationBarEntityFromJson(JSONObject jsonObject) {
        // Returns null for null input. Any exception during parsing is swallowed without logging
        // and the partly filled entity is returned, so fields after the failing one keep their
        // defaults.
        if (jsonObject == null) {
            return null;
        }
        NavigationBarEntity navigationBarEntity = null;
        try {
            navigationBarEntity = new NavigationBarEntity();
            navigationBarEntity.componentId = jsonObject.getString("componentId");
            navigationBarEntity.backgroundImg = jsonObject.getString("backgroundImg");
            navigationBarEntity.backgroundImgDark = jsonObject.getString("backgroundImgDark");
            navigationBarEntity.logo = jsonObject.getString("logo");
            navigationBarEntity.logoDark = jsonObject.getString("logoDark");
            // Missing numeric and boolean keys become 0 and false through fastjson's getIntValue
            // and getBooleanValue.
            navigationBarEntity.statusBarColor = jsonObject.getIntValue("statusBarColor");
            navigationBarEntity.personalShow = jsonObject.getBooleanValue("personalShow");
            navigationBarEntity.personalLeftShow = jsonObject.getBooleanValue("personalLeftShow");
            // Each nested entity stays null when its JSON object is absent, so callers must check
            // application, applicationLeft, searchBar and tabBar before use.
            JSONObject application = jsonObject.getJSONObject("application");
            if (application != null) {
                navigationBarEntity.application = ApplicationEntity.createApplicationEntityFromJson(application);
            }
            JSONObject applicationLeft = jsonObject.getJSONObject("applicationLeft");
            if (applicationLeft != null) {
                navigationBarEntity.applicationLeft = ApplicationEntity.createApplicationEntityFromJson(applicationLeft);
            }
            JSONObject searchBar = jsonObject.getJSONObject("searchBar");
            if (searchBar != null) {
                navigationBarEntity.searchBar = SearchBarEntity.createSearchBarEntityFromJson(searchBar);

            }

            JSONObject tabBarJson = jsonObject.getJSONObject("tabBar");
            if (tabBarJson != null) {
                navigationBarEntity.tabBar = TabBarEntity.createTabBarEntityFromJson(tabBarJson);
            }
        } catch (Exception e) {
        }
        return navigationBarEntity;
    }
}
