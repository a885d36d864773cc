package cn.com.ralvazo.easymakeapp.utils;

import android.app.Activity;
import android.content.Intent;

import cn.com.ralvazo.widget.tools.ContentKits;

import java.io.File;

/**
 * 素材（本地图片、视频）工具
 */
public class MaterialKits {

    /**
     * Opens the local video file at path in a video player.
     */
    public static void playLocalVideo(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(ContentKits.getAppContent(activity, new File(path)), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
