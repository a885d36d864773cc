/*
 * Runs one MediaStore query on a background thread for the path and folder name of each external
 * image, newest modification first. Rows are grouped into MaterialFolder objects keyed by folder
 * name; the LinkedHashMap keeps folders in the order their newest picture was met, and paths in
 * each folder stay newest first.
 */
package cn.com.ralvazo.widget.task.image;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cn.com.ralvazo.widget.task.MaterialFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the MediaStore, newest first, grouped by folder.
 */
public class LoadImageFolderTask extends AsyncTask<Context, Void, List<MaterialFolder>> {

    @Override
    protected List<MaterialFolder> doInBackground(Context... contexts) {
        Map<String, MaterialFolder> folders = new LinkedHashMap<>();
        // try-with-resources closes the cursor even if reading fails; a null cursor is allowed and
        // yields an empty list.
        try (Cursor cursor = contexts[0].getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Columns follow the projection order: 1 is the folder name, 0 the file path.
                String bucket = cursor.getString(1);
                MaterialFolder folder = folders.get(bucket);
                if (folder == null) {
                    folder = new MaterialFolder(bucket);
                    folders.put(bucket, folder);
                }
                folder.getMaterials().add(cursor.getString(0));
            }
        }
        return new ArrayList<>(folders.values());
    }
}
