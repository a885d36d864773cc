/*
 * Submits a scanned QR code string for parsing and expects a
 * ParseQRCodeResult.ParseQRCodeResponse. It extends ECThreeRequest rather than NeedCheckRequest
 * and builds its entire parameter map itself in params.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.ECThreeRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.HashMap;
import java.util.Map;

public class ParseQRCodeRequest extends ECThreeRequest<ParseQRCodeRequest, ParseQRCodeResult.ParseQRCodeResponse> {

    private String qrCode;

    public ParseQRCodeRequest(String qrCode) {
        this.qrCode = qrCode;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!parseQRCode.do";
    }

    @Override
    public Map<String, String> params() {
        // Each params call builds a new map and calls timestamp() and requestId() again. appId and
        // ecAppId are read from Config.curConfig(), platform is fixed to "Android", and qrCode is
        // added last.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "Android");
        params.put("appId", Config.curConfig().getAppId());
        params.put("timestamp", String.valueOf(timestamp()));
        params.put("nonce", requestId());
        params.put("version", apiVersion());
        params.put("api_token", apiToken());
        params.put("ecAppId", Config.curConfig().getEcAppId());
        params.put("qrCode", qrCode);
        return params;
    }
}
