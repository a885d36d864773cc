package com.drabetro.client.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

/**
 * Loads typefaces from app assets and caches them by asset path, in a map shared across threads
 * under a lock. The helpers pick a path by language: when LanguageUtils.isUg is true, one font
 * serves both normal and bold, and medium always reuses the normal font.
 */
public class TypefaceUtils {

  private static final String TAG = "TypefaceUtils";
  private static final SimpleArrayMap<String, Typeface> TYPEFACE_CACHE = new SimpleArrayMap<>();

  public static String getTtfPath(Context context) {
    return LanguageUtils.isUg(context) ? "fonts/AlmasSoftTuzTom.TTF" : "fonts/FZBIAOYSJW.TTF";
  }

  public static String getTtfPathBold(Context context) {
    return LanguageUtils.isUg(context) ? "fonts/AlmasSoftTuzTom.TTF" : "fonts/FZCYSJW.TTF";
  }

  public static Typeface getNormalTypeface(Context context) {
    return get(context, getTtfPath(context));
  }

  public static Typeface getMediumTypeface(Context context) {
    return get(context, getTtfPath(context));
  }

  public static Typeface getBoldTypeface(Context context) {
    return get(context, getTtfPathBold(context));
  }

  public static Typeface getBebasTypeface(Context context) {
    return get(context, "fonts/bebas.TTF");
  }

  public static Typeface get(Context c, String typefaceName) {
    synchronized (TYPEFACE_CACHE) {
      // A failed load returns null and is not cached, so the next call tries the asset again.
      if (!TYPEFACE_CACHE.containsKey(typefaceName)) {
        try {
          Typeface t = Typeface.createFromAsset(c.getAssets(), typefaceName);
          TYPEFACE_CACHE.put(typefaceName, t);
        } catch (Exception e) {
          Log.e(TAG, "Could not get typeface '" + typefaceName + "' because " + e.getMessage());
          return null;
        }
      }
      return TYPEFACE_CACHE.get(typefaceName);
    }
  }
}
