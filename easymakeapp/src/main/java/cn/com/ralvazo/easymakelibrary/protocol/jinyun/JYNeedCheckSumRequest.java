/*
 * Adds a "check_sum" field to the base request's parameters. The field is an MD5 hash over
 * selected parameter values followed by a seed. The values come first from the keys named by the
 * subclass's @CheckSumKeys annotation, then from the five common keys. Because params() runs the
 * full base build before hashing, subclass fields set in initParams are already in the map.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.util.Map;

public abstract class JYNeedCheckSumRequest<Request extends JYNeedCheckSumRequest, Response extends JYBaseResponse> extends JYBaseRequest<Request, Response> {
    /**
     * The order of these keys is the order their values are concatenated, so reordering changes
     * every checksum.
     */
    static final String[] COMMON_KEYS = new String[]{JYConsts.KEY_APP_ID, JYConsts.KEY_VERSION, JYConsts.KEY_TIMESTAMP, JYConsts.KEY_NONCE, JYConsts.KEY_API_TOKEN};

    /**
     * Keys with null values are skipped. For example, cloudId "c1", pageSize "20" and a null
     * lastId give "c120", then appId, version, timestamp, nonce and token, then the seed, hashed
     * and lowercased.
     */
    private String createCheckSum(Map<String, String> params) {
        StringBuilder cs = new StringBuilder();
        CheckSumKeys checkSumKeys = this.getClass().getAnnotation(CheckSumKeys.class);
        if (checkSumKeys != null) {

            String[] keys = checkSumKeys.value();
            if (keys != null) {
                for (String key : keys) {
                    if (params.get(key) != null) {
                        cs.append(params.get(key));
                    }
                }
            }

        }
        for (String key : COMMON_KEYS) {
            if (params.get(key) != null) {
                cs.append(params.get(key));
            }
        }
        return ENCoder.md5(cs.toString() + seed()).toLowerCase();
    }

    @Override
    public Map<String, String> params() {
        Map<String, String> params = super.params();
        params.put(JYConsts.KEY_CHECK_SUM, createCheckSum(params));
        return params;
    }

    protected String seed() {
        return UserCenter.getLoginSeed();
    }
}
