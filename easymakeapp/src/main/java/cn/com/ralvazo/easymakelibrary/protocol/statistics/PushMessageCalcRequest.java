/*
 * Reports a push message event for a news id, attaching user, device and network data, and
 * location data when a fix is available. initParams collects every value at the moment it runs and
 * calls getLocation along the way. Only newsId is listed as a checksum key, so the device and
 * location fields are sent outside that list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.statistics;

import android.Manifest;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.user.UserManager;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.util.Locale;
import java.util.Map;

@CheckSumKeys("newsId")
public class PushMessageCalcRequest extends NeedCheckRequest<PushMessageCalcRequest, EmptyResponse> {
    public PushMessageCalcRequest(String newsId) {
        this.newsId = newsId;
    }

    String newsId;

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!pushMessageCalc.do";
    }

    /**
     * Returns the last known fix from the best enabled provider for fine accuracy. It returns null
     * when checkPermission gives a non-null result for coarse location, or when no fix can be
     * read.
     */
    Location getLocation() {
        if (PermissionKits.checkPermission(EMSdk.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != null)
            return null;
        LocationManager locationManager = (LocationManager) EMSdk.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        // With enabledOnly set to true, disabled providers are skipped, and this can return null
        // when none fits. getLastKnownLocation(null) then throws, and the catch below turns that
        // into a null return.
        String provider = locationManager.getBestProvider(criteria, true);
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("uuidStr", UserManager.instance().getUUIDStr());
        params.put("sysVersion", Build.VERSION.RELEASE);
        params.put("appVersion", EMSdk.getVersionName());
        Location location = getLocation();
        // Without a location, both coordinate keys are left out entirely rather than sent as empty
        // values.
        if (location != null) {
            // Locale.US keeps a dot as the decimal mark and the format fixes eight places, so
            // 116.4 becomes "116.40000000".
            params.put("longitude", String.format(Locale.US, "%.8f", location.getLongitude()));
            params.put("latitude", String.format(Locale.US, "%.8f", location.getLatitude()));
        }
        params.put("brand", Build.MANUFACTURER);
        params.put("deviceId", DeviceUtils.getDeviceId(EMSdk.getAppContext()));
        params.put("deviceName", DeviceUtils.getHostname());
        params.put("deviceModel", Build.MODEL);
        params.put("sysRevision", Build.ID);
        params.put("sysCoreVersion", DeviceUtils.getCoreVersion());
        params.put("productLine", Build.PRODUCT);
        params.put("netStatus",DeviceUtils.getNetworkState(EMSdk.getAppContext()));
    }

    @Override
    public int protocolId() {
        return 12064000;
    }
}
