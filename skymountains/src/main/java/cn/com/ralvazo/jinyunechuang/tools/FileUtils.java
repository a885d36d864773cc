/*
 * Resolves named folders under the app's external files directory, creating them on each call. It
 * also moves a file to a new path and replaces any file already there.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;

import java.io.File;

public class FileUtils {

    /** 图片目录（启动图、头像） */
    public static File getImageDir() {
        return getDir("images");
    }

    /** 新闻角标缓存目录 */
    public static File getNewsBadgeDir() {
        return getDir("badge");
    }

    private static File getDir(String name) {
        File dir = new File(JinYunApplication.getInstance().getExternalFilesDir(null), name);
        // The result of mkdirs is not checked. An existing directory is left as it is.
        dir.mkdirs();
        return dir;
    }

    /**
     * 把文件移动为 path/name，已有的同名文件被替换；失败返回 null
     */
    public static File moveFile(File file, String path, String name) {
        File dest = new File(path, name);
        if (dest.exists()) {
            // The old target is deleted first, because renameTo may fail when the destination
            // exists.
            dest.delete();
        }
        // renameTo works only within one file system. Across volumes it returns false, so null is
        // returned.
        return file.renameTo(dest) ? dest : null;
    }
}
