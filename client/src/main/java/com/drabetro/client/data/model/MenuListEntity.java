/*
 * Turns the menu-list JSON response into a MenuListEntity, filling some instance fields and some
 * static fields. The static fields are shared by every instance and replaced on each parse.
 * createMenuListEntityFromJson reads app_info first, because the resulting AppInfoEntity is passed
 * down through PersonaliseNav to PersonaLise, where it and the Context decide which channel
 * strings are kept. Task rules, OEM and domain configs, the domain id and the anonymous-comment
 * flag are stored statically, so getMpName, getDomainId and getCommentAnonymous report the most
 * recent parse rather than this object's own data.
 */
package com.drabetro.client.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.MenuStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuListEntity implements Serializable {
    public static final String TAG = "MenuListEntity";

    public AppInfoEntity appInfo;
    public int code;
    public TaskTip task_result;

    public MenuListEntity() {
    }


    /**
     * These fields are static, so every instance sees the values from the latest parse.
     * domainConfig and oemConfig are replaced only when the response contains their objects;
     * otherwise the earlier values remain.
     */
    public static DomainConfig domainConfig;
    public static OemConfig oemConfig;
    public static List<TaskRule> taskRuleList;
    public static boolean commentAnonymous;
    /**
     * Instance field that stays null unless the response carried a non-empty personalise_navs
     * array.
     */
    public List<PersonaliseNav> personaliseNav;
    /**
     * Set from domain_id on every non-null parse; fastjson's getIntValue gives 0 when the key is
     * absent.
     */
    public static int domain_ids;

    /**
     * Returns null only for null input; otherwise always returns an entity. That entity may be
     * partly filled, because any exception from a nested parse is logged and execution falls
     * through to the final return.
     */
    public static MenuListEntity createMenuListEntityFromJson(JSONObject jsonObject, Context context) {
        if (jsonObject == null) {
            return null;
        }
        MenuListEntity menuListEntity = new MenuListEntity();
        try {
            String appInfoStr = jsonObject.getString("app_info");
            // Read before the app_info check, so the domain id updates even on the early return.
            // For example, {"domain_id":7} sets domain_ids to 7 and returns an entity with null
            // fields, leaving the static task rules and configs untouched.
            domain_ids = jsonObject.getIntValue("domain_id");
            if (TextUtils.isEmpty(appInfoStr)) {
                return menuListEntity;
            }
            JSONObject apInfoObj = JSONObject.parseObject(appInfoStr);
            if (apInfoObj != null) {
                // appInfo must be filled before the personalise_navs loop below, which hands it to
                // every PersonaLise for channel filtering.
                menuListEntity.appInfo = AppInfoEntity.createAppInfoEntityFromJson(JSONObject.parseObject(appInfoStr));
            }
            menuListEntity.task_result = TaskTip.createTaskTipFromJson(jsonObject.getJSONObject("task_tip"));
            //任务规则
            JSONArray taskRuleArray = jsonObject.getJSONArray("task_rules");
            List<TaskRule> taskRules = new ArrayList<>();
            // A missing task_rules array gives an empty list, not null.
            for (int j = 0; taskRuleArray != null && j < taskRuleArray.size(); j++) {
                taskRules.add(TaskRule.createTaskRuleFromJson(taskRuleArray.getJSONObject(j)));
            }
            // Replaced on every parse that reaches this point, including with an empty list, so
            // earlier rules are dropped.
            taskRuleList = taskRules;
            if (jsonObject.getJSONObject("oem_config") != null) {
                oemConfig = OemConfig.createOemConfigFromJson(jsonObject.getJSONObject("oem_config"));
            }
            if (jsonObject.getJSONObject("domain_config") != null) {
                domainConfig = DomainConfig.createDomainConfigFromJson(jsonObject.getJSONObject("domain_config"));
            }
            // An absent or empty array leaves personaliseNav null rather than an empty list, so
            // callers must null-check it.
            if (jsonObject.getJSONArray("personalise_navs") != null && !jsonObject.getJSONArray("personalise_navs").isEmpty()) {
                //用户设置数据
                JSONArray personalise_navs = jsonObject.getJSONArray("personalise_navs");
                List<PersonaliseNav> personaliseNavList = new ArrayList<>();
                for (int j = 0; personalise_navs != null && j < personalise_navs.size(); j++) {
                    personaliseNavList.add(PersonaliseNav.createPersonaliseNavFromJson(personalise_navs.getJSONObject(j), context, menuListEntity.appInfo));
                }

                menuListEntity.personaliseNav = personaliseNavList;
            }
            // Becomes false when the key is missing, since getBooleanValue defaults to false.
            commentAnonymous = jsonObject.getBooleanValue("comment_anonymous");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuListEntity;
    }

    public int getDomainId() {
        return domain_ids;
    }

    /**
     * Gives "" when no OEM config has been parsed yet, but can still return null if mp_name was
     * absent from it.
     */
    public String getMpName() {
        return oemConfig != null ? oemConfig.mpName : "";
    }

    /**
     * One personalisation entry: a binding string, an enable flag, a reset timestamp, a list of
     * PersonaLise groups and a list of default strings.
     */
    public static class PersonaliseNav {
        private String binding;
        private List<String> defaultMobileLists;
        private boolean enablePersonalise;
        private List<PersonaLise> personaLise;
        private long resetAt;

        public List<String> getDefaultMobileLists() {
            return defaultMobileLists;
        }

        public void setDefaultMobileLists(List<String> defaultMobileLists) {
            this.defaultMobileLists = defaultMobileLists;
        }

        public boolean isEnablePersonalise() {
            return enablePersonalise;
        }

        public void setEnablePersonalise(boolean enablePersonalise) {
            this.enablePersonalise = enablePersonalise;
        }

        public String getBinding() {
            return binding;
        }

        public void setBinding(String binding) {
            this.binding = binding;
        }

        public List<PersonaLise> getPersonaLise() {
            return personaLise;
        }

        public void setPersonaLise(List<PersonaLise> personaLise) {
            this.personaLise = personaLise;
        }

        public long getResetAt() {
            return resetAt;
        }

        public void setResetAt(long resetAt) {
            this.resetAt = resetAt;
        }

        /**
         * 获取对应Json数据
         */
        public static PersonaliseNav createPersonaliseNavFromJson(JSONObject jsonObject, Context context, AppInfoEntity appInfoEntity) {
            // Null input yields null. Otherwise both lists are non-null, possibly empty, unless an
            // exception stops the parse early, in which case the partly filled object is returned.
            if (jsonObject == null) {
                return null;
            }
            PersonaliseNav personaliseNav = null;
            try {
                personaliseNav = new PersonaliseNav();
                if (jsonObject == null) {
                    return personaliseNav;
                }
                personaliseNav.binding = jsonObject.getString("binding");
                personaliseNav.enablePersonalise = jsonObject.getBooleanValue("enable_personalise");
                // Defaults to 0 when reset_at is absent.
                personaliseNav.resetAt = jsonObject.getLongValue("reset_at");

                //personalise 数组
                JSONArray personalise = jsonObject.getJSONArray("personalise");
                List<PersonaLise> personaLiseList = new ArrayList<>();
                for (int j = 0; personalise != null && j < personalise.size(); j++) {
                    // context and appInfoEntity are not used here; they are only forwarded for the
                    // home-channel filter in PersonaLise.
                    personaLiseList.add(PersonaLise.createPersonaLiseFromJson(personalise.getJSONObject(j), context, appInfoEntity));
                }
                personaliseNav.personaLise = personaLiseList;

                List<String> defaultMobileLists = new ArrayList<>();
                //default_mobile_lists 数组
                JSONArray defaultMobileListArray = jsonObject.getJSONArray("default_mobile_lists");
                for (int j = 0; defaultMobileListArray != null && j < defaultMobileListArray.size(); j++) {
                    // Copied exactly as given, with none of the home-channel filtering applied to
                    // PersonaLise lists.
                    defaultMobileLists.add(defaultMobileListArray.getString(j));
                }
                personaliseNav.defaultMobileLists = defaultMobileLists;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return personaliseNav;
        }

        /**
         * A group of channel strings, along with its alias, icon, icon colour and id.
         */
        public static class PersonaLise {
            private String alias;
            private String icon;
            private String iconMainColor;
            private Integer id;
            private List<String> list;
            private Integer sort;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIconMainColor() {
                return iconMainColor;
            }

            public void setIconMainColor(String iconMainColor) {
                this.iconMainColor = iconMainColor;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public List<String> getList() {
                return list;
            }

            public void setList(List<String> list) {
                this.list = list;
            }

            public Integer getSort() {
                return sort;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            /**
             * 获取对应Json数据
             */
            public static PersonaLise createPersonaLiseFromJson(JSONObject jsonObject, Context context, AppInfoEntity appInfoEntity) {
                // Returns null for null input; otherwise always returns an object whose list is
                // non-null unless parsing throws first.
                if (jsonObject == null) {
                    return null;
                }
                PersonaLise personaLise = null;
                try {
                    personaLise = new PersonaLise();
                    if (jsonObject == null) {
                        return personaLise;
                    }
                    personaLise.alias = jsonObject.getString("alias");
                    personaLise.iconMainColor = jsonObject.getString("icon_main_color");
                    personaLise.icon = jsonObject.getString("icon");
                    // getIntValue turns a missing id into 0, so id is never null after parsing
                    // even though its type is Integer.
                    personaLise.id = jsonObject.getIntValue("id");
                    //只保留首页显示的频道
                    List<String> lists = new ArrayList<>();
                    JSONArray listJson = jsonObject.getJSONArray("list");
                    for (int j = 0; listJson != null && j < listJson.size(); j++) {
                        // Keeps only the strings for which findChannelNotShowHome is false. For
                        // example, if it is true only for "b", then ["a","b","c"] becomes
                        // ["a","c"].
                        if (!MenuStyle.findChannelNotShowHome(context, listJson.getString(j), appInfoEntity)) {
                            lists.add(listJson.getString(j));
                        }
                    }
                    personaLise.list = lists;

                    //sort  暂时不用该字段

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return personaLise;
            }
        }
    }

    public boolean getCommentAnonymous() {
        return commentAnonymous;
    }

    /**
     * Holds the domain's lang value and is stored in the static domainConfig field.
     */
    public static class DomainConfig implements Serializable {
        public String lang;

        /**
         * 获取对应Json数据
         */
        public static DomainConfig createDomainConfigFromJson(JSONObject jsonObject) {
            // Unlike the nested parsers above, null input yields an empty DomainConfig rather than
            // null.
            DomainConfig domainConfig = null;
            try {
                domainConfig = new DomainConfig();
                if (jsonObject == null) {
                    return domainConfig;
                }
                domainConfig.lang = jsonObject.getString("lang");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return domainConfig;
        }
    }

    /**
     * Supplies mpName to getMpName through the static oemConfig field.
     */
    public static class OemConfig implements Serializable {
        public String mpName;

        /**
         * 获取对应Json数据
         */
        public static OemConfig createOemConfigFromJson(JSONObject jsonObject) {
            // Null input yields an empty OemConfig whose mpName is null.
            OemConfig OemConfig = null;
            try {
                OemConfig = new OemConfig();
                if (jsonObject == null) {
                    return OemConfig;
                }
                OemConfig.mpName = jsonObject.getString("mp_name");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return OemConfig;
        }
    }
}
