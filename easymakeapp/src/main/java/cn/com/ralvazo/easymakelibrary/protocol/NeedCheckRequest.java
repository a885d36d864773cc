/*
 * Adds signed common parameters to ec3 requests. params fills platform, app ids, timestamp, nonce,
 * version, token and device id, lets the subclass add its own entries through initParams, then
 * stores an MD5 checksum of selected values plus the login seed. Code -2 also triggers a user
 * refresh.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class NeedCheckRequest<Request extends NeedCheckRequest, Response extends BaseResponse>
        extends ECThreeRequest<Request, Response> {

    /**
     * Order matters: values are concatenated in this order, so reordering the array changes every
     * checksum.
     */
    static final String[] COMMON_KEYS = new String[]{
            Consts.KEY_APP_ID,
            Consts.KEY_EC_APP_ID,
            Consts.KEY_VERSION,
            Consts.KEY_PLATFORM,
            Consts.KEY_TIMESTAMP,
            Consts.KEY_NONCE,
            Consts.KEY_API_TOKEN};

    @Override
    protected void codeFuer() {
        super.codeFuer();
        // Runs after the base hook on every reply with code -2.
        UserCenter.refreshUser(false);
    }

    @Override
    public Map<String, String> params() {
        Map<String, String> kvs = new HashMap<String, String>();
        kvs.put(Consts.KEY_PLATFORM, Consts.PLATFORM);
        kvs.put(Consts.KEY_APP_ID, Config.curConfig().getAppId());
        kvs.put(Consts.KEY_TIMESTAMP, timestamp() + "");
        kvs.put(Consts.KEY_NONCE, requestId());
        kvs.put(Consts.KEY_VERSION, apiVersion());
        kvs.put(Consts.KEY_API_TOKEN, apiToken());
        kvs.put(Consts.KEY_DEVICE_ID, DeviceUtils.getDeviceId(EMSdk.getAppContext()));
        kvs.put(Consts.KEY_EC_APP_ID, Config.curConfig().getEcAppId());

        // Called after the common entries, so a subclass can overwrite them, and before the
        // checksum, so its values are counted.
        initParams(kvs);

        // Put last, so check_sum never hashes itself; the value is null when there is no seed.
        kvs.put(Consts.KEY_CHECK_SUM, createCheckSum(kvs));

        return kvs;
    }

    private String createCheckSum(Map<String, String> params) {
        String seed = seed();
        if (TextUtils.isEmpty(seed)) {
            // Without a seed no checksum is made, and the request carries a null check_sum.
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // CheckSumKeys is not marked @Inherited, so only an annotation on the concrete runtime
        // class counts; one on an abstract parent is ignored.
        CheckSumKeys sumKeys = getClass().getAnnotation(CheckSumKeys.class);
        if (sumKeys != null) {
            String[] keys = sumKeys.value();
            if (keys != null) {
                for (String key : keys) {
                    // Null values are skipped and no separator is added, so a missing key silently
                    // shortens the string.
                    if (params.get(key) != null)
                        sb.append(params.get(key));
                }
            }
        }

        String[] commonKeys = commonCheckKeys();
        for (String key : commonKeys) {
            if (params.get(key) != null)
                sb.append(params.get(key));
        }
        ENLog.d(LOG_TAG, ENCoder.md5(sb.toString() + seed).toLowerCase());
        // Example: annotation {"phone"} with phone "138", appId "a1", ecAppId "e1", version "v",
        // platform "Android", timestamp "100", nonce "n" and no token hashes "138a1e1vAndroid100n"
        // plus the seed, then lowercases the hex.
        return ENCoder.md5(sb.toString() + seed).toLowerCase();
    }

    protected String seed() {
        return UserCenter.getLoginSeed();
    }

    /**
     * 不常变的key
     * @return .
     */
    protected String[] commonCheckKeys() {
        return COMMON_KEYS;
    }


    protected abstract void initParams(Map<String, String> params);

}
