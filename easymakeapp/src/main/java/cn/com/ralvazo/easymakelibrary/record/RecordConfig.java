/*
 * Holds the recording switches, upload target and temporary storage credentials sent by the
 * server, which LogUploader passes to the uploader.
 */
package cn.com.ralvazo.easymakelibrary.record;

import android.text.TextUtils;

public class RecordConfig {
    public String requestId;
    /**
     * Flags are stored as strings and count as on only when they equal "true" exactly. Null, or
     * any other text such as "TRUE", reads as off.
     */
    public String ifRecordLog = "false";
    public String ifRecordParam = "false";
    public String ifRecordWebviewLog = "false";
    public String bucketName;//存储桶名称
    public String recordLogPath;//日志的上传目录
    public String accessKeyId;//当前令牌ID
    public String accessKeySecret;//令牌秘钥
    public String securityToken;//临时令牌
    public String expiration;//令牌过期时间
    public String endpoint;//阿里云的域名接口
    /**
     * Both thresholds stay at Long.MAX_VALUE unless the server supplies a value.
     */
    public long timeThreshold = Long.MAX_VALUE;//接口响应耗时阈值
    public long webviewTimeThreshold = Long.MAX_VALUE;


    public boolean ifRecordLog() {
        return TextUtils.equals("true", ifRecordLog);
    }

    public boolean ifRecordParam() {
        return TextUtils.equals("true", ifRecordParam);
    }

    public boolean ifRecordWebviewLog() {
        return TextUtils.equals("true", ifRecordWebviewLog);
    }
}
