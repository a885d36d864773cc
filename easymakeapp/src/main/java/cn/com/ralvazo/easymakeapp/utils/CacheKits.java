/*
 * Finds the app's cache folder through FileUtils and turns a byte count into a short text with two
 * decimals and a unit.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;

import cn.com.ralvazo.widget.tools.FileUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheKits {

    /**缓存文件夹名称*/
    final static String CACHE_DIR = "app_data_cache";

    public final static File getCacheDir(final Context context) {

        return FileUtils.getDir(context, CACHE_DIR);
    }


    /**
     * 转换文件大小
     * @param size 文件大小
     */
    public static String getFormatSize(double size) {
        // The input is read as bytes; for example, 5242880 gives MBsize 5 and GBsize about 0.005,
        // so the result is "5.00M".
        double MBsize = size / 1024 / 1024;
        double GBsize = MBsize / 1024;
        if (GBsize < 1) {
            // Any size below 1 GB is shown in M, so 512 bytes prints as "0.00M".
            return new BigDecimal(Double.toString(MBsize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double TBsize = GBsize / 1024;
        if (TBsize < 1) {
            return new BigDecimal(Double.toString(GBsize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            return new BigDecimal(TBsize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }
}
