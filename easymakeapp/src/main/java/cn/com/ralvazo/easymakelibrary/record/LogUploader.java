/*
 * Finds hourly log files in the api_log and web_log folders whose hour has fully passed, gets
 * temporary storage credentials from the server, and uploads each file and then deletes it.
 * getUploads filters one folder by the hour stamp in each file name. syncTryUpload runs the whole
 * sequence on the calling thread and returns quietly when there is nothing to send or no config
 * comes back.
 */
package cn.com.ralvazo.easymakelibrary.record;

import cn.com.ralvazo.easymakelibrary.OSSUploader;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LogUploader {
    /**
     * Reference time in epoch milliseconds that each file's hour stamp is compared against.
     */
    long curTs;
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");

    public LogUploader(long curTs) {
        this.curTs = curTs;
    }

    public List<File> getUploads(File dir) {
        List<File> uploads = new ArrayList<>();
        for (File file : dir.listFiles()) {
            try {
                // Names follow RecordFile's "log-yyyyMMddHH[-postFix].txt" pattern, so index 1 is
                // the hour stamp, sometimes with ".txt" attached, which parse ignores because it
                // stops after the pattern. A name without a dash or a readable stamp throws, and
                // the catch skips that file.
                String date = file.getName().split("-")[1];
                long fileTs = format.parse(date).getTime();
                // A file stamped for hour H starts at H:00, so it is picked only when curTs is
                // more than one hour past that, which means the hour it covers has ended.
                if (curTs - fileTs > 60 * 60 * 1000) {
                    uploads.add(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("LogUploader", dir.getName() + " getUploads=>" + uploads.size());
        return uploads;
    }

    public void syncTryUpload() {
        File apiDir = FileUtils.getDir(LogRecord.static_context, "api_log");
        File webDir = FileUtils.getDir(LogRecord.static_context, "web_log");
        List<File> uploads = new ArrayList<>();
        uploads.addAll(getUploads(apiDir));
        uploads.addAll(getUploads(webDir));
        if (uploads.isEmpty()) {
            return;
        }
        RecordLogAccessKeyRequest request = new RecordLogAccessKeyRequest();
        RecordLogAccessKeyResponse response = request.request();
        if (response == null) {
            return;
        }
        RecordConfig config = response.getConfig();
        if (config == null) {
            return;
        }
        try {
            // Bucket, upload path, endpoint and credentials all come from the config just fetched,
            // so a new token is requested on every upload run.
            OSSUploader uploader = new OSSUploader(LogRecord.static_context, config.bucketName, config.recordLogPath, config.endpoint, new MyOSSAuthCredentialsProvider(config)) {
                @Override
                protected String createObject(String s) {
                    return s;
                }
            };
            // A file is deleted only after its upload call returns. An exception leaves the loop,
            // so the failing file and any files after it stay on disk for a later run.
            for (File file : uploads) {
                uploader.syncPutObject(file.getAbsolutePath());
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class MyOSSAuthCredentialsProvider extends OSSAuthCredentialsProvider {
        RecordConfig config;

        public MyOSSAuthCredentialsProvider(RecordConfig config) {
            // The base class gets no server address. Tokens are built from the fetched config by
            // getFederationToken instead.
            super(null);
            this.config = config;
        }

        @Override
        public OSSFederationToken getFederationToken() throws ClientException {
            try {
                return new OSSFederationToken(config.accessKeyId, config.accessKeySecret,
                        config.securityToken, config.expiration);
            } catch (Exception e) {
                // Any failure while building the token is rethrown as the ClientException that the
                // SDK signature allows.
                throw new ClientException(e);
            }
        }
    }
}
