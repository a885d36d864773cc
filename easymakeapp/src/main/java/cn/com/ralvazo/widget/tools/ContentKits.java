package cn.com.ralvazo.widget.tools;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uris of the app's own files that other apps (camera) may write to.
 */
public class ContentKits {

    /**
     * From Android N on, a content uri of the FileProvider declared as "<package>.FileProvider";
     * before that a file uri.
     */
    public static Uri getAppContent(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
