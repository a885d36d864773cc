/*
 * Uploads a local file to an OSS bucket under a random UUID name that keeps the file's extension
 * and is prefixed by a fixed key. The constructor builds one client with fixed timeouts and retry
 * limits and stores the bucket and key. syncPutObject then builds the object name through
 * createObject and uploads through that client. It returns the name on success or null otherwise.
 */
package cn.com.ralvazo.easymakelibrary;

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

	OSS oss;
	String bucketName;
	String key;

	public OSSUploader(Context context, String bucket, String key, String endpoint, OSSAuthCredentialsProvider provider) {
		ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts are 15,000 ms each. At most 5 requests run concurrently,
        // with 2 retries after an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
		bucketName = bucket;
		// A null key becomes empty so that the object name does not start with the text null after
		// concatenation.
		if (key == null) {
			this.key = "";
		} else {
			this.key = key;
		}
		oss = new OSSClient(context, endpoint, provider, conf);
	}

	protected String createObject(String fileName) {
		String object = UUID.randomUUID().toString();
		// Only the part after the last dot is kept. For example, clip.final.mp4 splits into three
		// parts and the name ends in .mp4, while a name with no dot gets no extension.
		if (fileName.contains(".")) {
			String[] arrays = fileName.split("\\.");
			object = object + "." + arrays[arrays.length - 1];
		}
        //文件名：std.mp4
        //生成的object= 8b78a26c-8db0-4b17-9107-027905b8fc1d.mp4
		return object;
	}

	public String syncPutObject(String filePath) {
		File file = new File(filePath);
		// A missing file returns null before any request is built.
		if(!file.exists())
			return null;

		ENLog.d("ContentValues", "filePath: " + filePath);
		String object = key + createObject(file.getName());
		ENLog.d("ContentValues", "object: " + object);

		PutObjectRequest put = new PutObjectRequest(bucketName, object, filePath);
		// 上传过程中的进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				ENLog.d("ContentValues", "onProgress: " + currentSize + "/" + totalSize);
			}
		});
		// 开始上传
		try {
			// putObject blocks until the upload finishes or fails, so the calling thread waits for
			// the whole transfer.
			PutObjectResult result = oss.putObject(put);
			ENLog.d("PutObject", "UploadSuccess");
			ENLog.d("ETag", result.getETag());
			ENLog.d("RequestId", result.getRequestId());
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
		// Both kinds of exception fall through to here, so null means either that there was no
		// file or that the upload failed.
		return null;
	}
}
