/*
 * Stores the user's chosen app language under "app_language" and builds a Context whose resources
 * use it. getLanguage returns "" when nothing is saved, while getLocalByLanguage falls back to
 * "zh-Hans". attachBaseContext applies the locale only on Android N and later. For Uyghur it also
 * reorders masked phone numbers.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.drabetro.common.InputFormatUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;

import java.util.Locale;

public class LanguageUtils {
    public static final String LANGUAGE_KEY = "app_language";
    public static final String NORMAL_LANGUAGE = "zh-Hans";
    public static final String UYGHUR_LANGUAGE = "ug";
    public static final String ENGLISH_LANGUAGE = "en";

    public static boolean isUg(Context context) {
        return UYGHUR_LANGUAGE.equals(getLanguage(context));
    }
    public static void saveLanguage(Context context, String language) {
        SharedPreferencesHelper.getInstance(context).saveKey(LANGUAGE_KEY, language);
    }

    /**
     * Returns "" when no language was saved, so isUg is false until saveLanguage runs.
     */
    public static String getLanguage(Context context) {
        return SharedPreferencesHelper.getInstance(context).getKeyStringValue(LANGUAGE_KEY, "");
    }

    /**
     * Unlike getLanguage, this defaults to "zh-Hans" when nothing is stored.
     */
    public static Locale getLocalByLanguage(Context context) {
        String localeName = SharedPreferencesHelper.getInstance(context).getKeyStringValue(LANGUAGE_KEY, NORMAL_LANGUAGE);
        return new Locale(localeName);
    }

    public static Context attachBaseContext(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context);
        }
        return context;
    }

    public static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocalByLanguage(context);
        // Layout direction follows the chosen locale, so a right-to-left language such as "ug"
        // mirrors the layout.
        configuration.setLayoutDirection(locale);
        Locale setLocale;
        // Locale lowercases its language, so a saved "zh-Hans" arrives here as "zh-hans" and is
        // replaced by plain "zh".
        if(StringUtils.isEqual(locale.getLanguage(),"zh-hans")){
            setLocale = new Locale("zh");
            configuration.setLocale(setLocale);
            configuration.setLocales(new LocaleList(setLocale));
        }else{
            setLocale = locale;
            configuration.setLocales(new LocaleList(setLocale));
        }

        // The returned context carries the new configuration and is the one callers must use.
        Context updatedContext = context.createConfigurationContext(configuration);
        return updatedContext;
    }

    /**
     * For Uyghur, swaps the parts on either side of "****", e.g. "138****5678" becomes
     * "5678****138". It relies on a starred value having text on both sides of "****".
     */
    public static String getEncryptedPhoneNum(Context context, String phoneNum) {
        String phone = InputFormatUtils.getEncryptedPhoneNum(phoneNum);
        if(isUg(context) && phone.contains("*")) {
            String[] phones = phone.split("\\*\\*\\*\\*");
            return phones[1]+"****"+phones[0];
        }
        return phone;
    }
}
