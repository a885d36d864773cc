package com.drabetro.client.utils.Helper;

import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.data.MainRequest;

/**
 * Where the user is, as the server locates the device's IP address (MainRequest.getIPLocation);
 * codes are the administrative division codes of the city and district.
 */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();
    private LocationInfo locationInfo = new LocationInfo();
    private OnLocationChangedListener listener;

    public interface OnLocationChangedListener {
        void onLocationChanged(LocationInfo locationInfo);
    }

    public static class LocationInfo {
        public String city;
        public String cityCode;
        public String adCode;

        public String getCityCode() {
            return cityCode;
        }

        public String getAdCode() {
            return adCode;
        }
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The last known location; its fields are null until one has been received.
     */
    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        MainRequest.getInstance(CloudBlobApplication.mContext).getIPLocation();
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        if (listener != null) {
            listener.onLocationChanged(locationInfo);
        }
    }
}
