/*
 * Appends plain-text request log lines to one file per log kind and hour. getRecordFile builds the
 * folder and file name from the log kind, the hour and an optional suffix. The constructor reopens
 * an existing file, or creates a new one and writes a device header line first. writeRecord then
 * appends one space-separated line per record, and callers own the instance and close it.
 */
package cn.com.ralvazo.easymakelibrary.record;

import android.os.Build;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;

public class RecordFile implements Closeable {
    RandomAccessFile raf;

    public RecordFile(File dir, String name) throws IOException {
        File file = new File(dir, name);
        LogUtils.d("ApiRecord", "RecordFile=>" + file.getAbsolutePath());
        if (file.exists()) {
            raf = new RandomAccessFile(file, "rw");
        } else {
            file.createNewFile();
            raf = new RandomAccessFile(file, "rw");
            // The header is written only for a new file, so reopening the file within the same
            // hour does not add a second header.
            writeFirst();
        }
    }

    static RecordFile getRecordFile(long date, String log, String postFix) {
        // A log of "api" or "web" maps to the api_log and web_log folders that LogUploader scans.
        File dir = FileUtils.getDir(LogRecord.static_context, log + "_log");
        String name = log + "-" + new SimpleDateFormat("yyyyMMddHH").format(date);
        if (!TextUtils.isEmpty(postFix)) {
            name += "-" + postFix;
        }
        try {
            return new RecordFile(dir, name + ".txt");
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null when the file cannot be created or opened.
            return null;
        }
    }

    @Override
    public void close() throws IOException {
        if (raf != null) {
            raf.close();
        }
    }

    void writeFirst() throws IOException {
        // The header is "a" followed directly by the SDK level, then the version name,
        // manufacturer and model, separated by spaces.
        writeString("a");
        writeString("" + Build.VERSION.SDK_INT);
        writeString(" ");
        writeString(EMSdk.getVersionName());
        writeString(" ");
        writeString(Build.MANUFACTURER);
        writeString(" ");
        writeString(Build.MODEL);
        writeString("\n");
    }

    public void writeRecord(IRecord record) throws IOException {
        // The file pointer is at 0 after opening, so seeking to the end stops each record from
        // overwriting earlier data.
        raf.seek(raf.length());
        // Only minutes and seconds are written because the hour is already in the file name.
        writeString(new SimpleDateFormat("mm:ss").format(record.startDate()));
        writeString(" ");
        writeString(record.netWork());
        writeString(" ");
        writeString(record.ip());
        writeString(" ");
        writeString(String.valueOf(record.responseCode()));
        writeString(" ");
        writeString(String.valueOf(record.duration()));
        writeString(" ");
        writeString(record.method());
        writeString(" ");
        writeString(record.url());
        writeString(" ");
        writeString(record.body());
        writeString("\n");
    }

    void writeString(String s) throws IOException {
        // Null or empty parts are skipped, so a null field leaves two separators side by side
        // instead of the text "null".
        if (!TextUtils.isEmpty(s))
            raf.write(s.getBytes());
    }
}
