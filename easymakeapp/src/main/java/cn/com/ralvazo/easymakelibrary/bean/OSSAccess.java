/*
 * Carries temporary object-storage credentials, together with the bucket, endpoint and directory
 * an upload goes to. Getters expose the fields unchanged.
 */
package cn.com.ralvazo.easymakelibrary.bean;

/**
 * Temporary OSS credentials and the upload target.
 */
public class OSSAccess {
    String accessKeyId;
    /**
     * This is used together with accessKeyId to sign requests.
     */
    String accessKeySecret;
    /**
     * Temporary credentials need this token besides the key pair, and it stops working at
     * expiration.
     */
    String securityToken;
    /** GMT time, e.g. 2019-01-01T00:00:00Z */
    String expiration;
    String bucketName;
    String endpoint;
    /** 上传目录 */
    String key;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getKey() {
        return key;
    }
}
