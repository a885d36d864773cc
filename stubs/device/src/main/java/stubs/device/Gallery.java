// Stands in for the phone's photo gallery (media store and picker), its camera and crop screen: two camera photos and a camera clip a program can pick.
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The media store's images and videos: row id n is photos[n - 1] (videos[n - 1] under a video URI). */
public class Gallery extends ContentProvider {
    static final List<File> photos = new ArrayList<>();
    static final List<File> videos = new ArrayList<>();
    static final List<String> COLUMNS = Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

    /** Takes the photos (a red and a blue picture) and serves them as the media store. */
    static void install() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        photos.clear();
        for (Color colour : new Color[] {new Color(0xd04040), new Color(0x4060d0)}) {
            BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 120; x++) for (int y = 0; y < 90; y++) img.setRGB(x, y, colour.getRGB());
            File f = new File(dir, "IMG_" + (photos.size() + 1) + ".png");
            try {
                ImageIO.write(img, "png", f);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            photos.add(f);
        }
        // a camera clip: an MP4 file type box, then 4 KB of data
        File clip = new File(dir, "VID_1.mp4");
        byte[] bytes = new byte[4096 + 24];
        System.arraycopy(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'}, 0, bytes, 0, 24);
        try {
            Files.write(clip.toPath(), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        videos.clear();
        videos.add(clip);
        // the content resolver reads an item as a plain stream of its file
        for (int i = 0; i < photos.size() + videos.size(); i++) {
            File f = i < photos.size() ? photos.get(i) : videos.get(i - photos.size());
            Uri uri = i < photos.size() ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1)
                    : ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, i - photos.size() + 1);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** The crop screen keeps the whole picture: the chosen photo is written to the output the program named. */
    static void crop(Intent request) {
        File photo = photos.get(Integer.parseInt(request.getData().getLastPathSegment()) - 1);
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Files.copy(photo.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The camera takes a picture (the scene of the second photo) into the output the program named. */
    static void shoot(Intent request) {
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(photos.get(1).toPath(), out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The gallery answers a pick from the media store, and a request for an image's content. */
    static boolean answers(Intent request) {
        return Intent.ACTION_PICK.equals(request.getAction()) && request.getData() != null && "media".equals(request.getData().getAuthority())
                || Intent.ACTION_GET_CONTENT.equals(request.getAction()) && String.valueOf(request.getType()).startsWith("image/");
    }

    /** The user's pick in the gallery: the first item of the kind asked for (an image where only the type is named). */
    static Intent pick(Intent request) {
        Uri kind = request.getData() != null ? request.getData() : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return new Intent().setData(ContentUris.withAppendedId(kind, 1));
    }

    /** Every photo (all are PNG) or video (MP4), or the one whose path the selection asks for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(projection);
        boolean video = uri.getPath().contains("/video/");
        List<File> files = video ? videos : photos;
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            if (selection != null && selection.startsWith(MediaStore.Images.Media.DATA) && !f.getPath().equals(args[0])) continue;
            Object[] row = new Object[projection.length];
            for (int k = 0; k < row.length; k++) {
                int column = COLUMNS.indexOf(projection[k]);
                row[k] = column < 0 ? null : Arrays.asList(i + 1, f.getName(), f.getPath(), video ? "video/mp4" : "image/png", "Camera").get(column);
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<File> files = uri.getPath().contains("/video/") ? videos : photos;
        files.add(new File(values.getAsString(MediaStore.Images.Media.DATA)));
        return ContentUris.withAppendedId(uri, files.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
