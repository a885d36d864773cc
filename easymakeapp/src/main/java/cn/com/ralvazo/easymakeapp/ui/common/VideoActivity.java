/*
 * Layout-less bridge to the system video picker. open starts it for a result with a maximum count.
 * onCreate hands off to ACTION_PICK on the external video store, and onActivityResult turns the
 * chosen URI into a file path. The path comes back as a one-element list under "checkedImgs" with
 * RESULT_OK. A cancelled pick or an unresolvable URI finishes with no result set, which the caller
 * receives as RESULT_CANCELED.
 */
package cn.com.ralvazo.easymakeapp.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 选择本地视频，结果以 "checkedImgs" 返回视频的本地路径
 */
public class VideoActivity extends Activity {
    public static final String KEY_MAX_SELECT_COUNT = "maxSelectCount";

    public static void open(int maxSelectCount, int requestCode, Activity activity) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra(KEY_MAX_SELECT_COUNT, maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker is already running, so it is not launched a second time.
        if (savedInstanceState != null) return;
        // 已选满时不再选择
        if (getIntent().getIntExtra(KEY_MAX_SELECT_COUNT, 0) <= 0) {
            finish();
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result or missing data leaves path null.
        String path = resultCode == RESULT_OK && data != null ? videoPath(data.getData()) : null;
        if (path != null) {
            ArrayList<String> checkedImgs = new ArrayList<>();
            checkedImgs.add(path);
            Intent result = new Intent();
            result.putStringArrayListExtra("checkedImgs", checkedImgs);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    String videoPath(Uri uri) {
        if (uri == null) return null;
        // A file URI already holds the path; other URIs are looked up in the media store's DATA
        // column, taking the first row.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
