/*
 * Uploads local files to one OSS bucket under a fixed key prefix, naming each object with a random
 * UUID plus the file's extension. The constructor builds the client once. syncPutObject then
 * uploads a single file, blocking the caller, and returns the object key or null.
 */
package cn.com.ralvazo.appmodel.publish;

import android.content.Context;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.UUID;

public class OSSUploader {
    private static final String TAG = "ContentValues";

    String bucketName;
    String key;
    OSS oss;

    public OSSUploader(Context content, String bucketName, String key,
                       String endPoint,
                       OSSAuthCredentialsProvider authProvier) {
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are 15000 ms, at most 5 requests run at once, and a failed request is
        // retried up to 2 times.
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        this.bucketName = bucketName;
        // A null prefix becomes empty, so object keys never begin with the text null.
        if (key == null)
            key = "";
        this.key = key;
        oss = new OSSClient(content, endPoint, authProvier, conf);
    }


    /**
     * For example, photo.final.jpg gives <uuid>.jpg, because only the part after the last dot is
     * kept. A name without a dot gives just the UUID. Uploading the same file twice yields
     * different keys.
     */
    static String createObject(String file) {
        String object = UUID.randomUUID().toString();
        if (file.contains(".")) {
            String[] suffix = file.split("\\.");
            object += "." + suffix[suffix.length - 1];
        }
        return object;
    }


    public String syncPutObject(String filePath) {
        File file = new File(filePath);
        // A missing file returns null, the same result as a failed upload.
        if (!file.exists()) {
            return null;
        }
        ENLog.d(TAG, "filePath: " + filePath);
        // The key is the prefix plus the generated name, e.g. uploads/ and a.png give
        // uploads/<uuid>.png. This key is what success returns.
        String object = this.key + createObject(file.getName());
        ENLog.d(TAG, "object: " + object);
        PutObjectRequest put = new PutObjectRequest(this.bucketName, object, filePath);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ENLog.d(TAG, "onProgress: " + currentSize + "/" + totalSize);
            }
        });

        try {
            PutObjectResult putResult = oss.putObject(put);
            ENLog.d("PutObject", "UploadSuccess");
            ENLog.d("ETag", putResult.getETag());
            ENLog.d("RequestId", putResult.getRequestId());
            return object;
        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            ENLog.e("RequestId", e.getRequestId());
            ENLog.e("ErrorCode", e.getErrorCode());
            ENLog.e("HostId", e.getHostId());
            ENLog.e("RawMessage", e.getRawMessage());
        }
        // Reached after either caught exception has been logged. Other runtime exceptions are not
        // caught and reach the caller.
        return null;

    }

}
