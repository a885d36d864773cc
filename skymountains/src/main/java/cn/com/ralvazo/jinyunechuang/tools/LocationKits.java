/*
 * Keeps one process-wide latest device location by polling the Android LocationManager.
 * startLocatoin registers a listener on the best enabled provider and seeds the cache from the
 * last known fix. The listener stores the first new fix, unregisters itself through stopLocation,
 * and schedules another startLocatoin a minute later on the main looper, so each cycle yields one
 * fix. getLatLng converts the cached GPS fix for use with the AMap map SDK.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;

/**
 * 定位工具类, 提供 经度纬度 位置信息
 */
public class LocationKits {

    static final String LOG_TAG = LocationKits.class.getSimpleName();

    Location curLocation;
    LocationListener gpsListener = null;
    /**
     * Bound to the main looper, so the delayed restart runs on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    static LocationKits static_instance;

    public static LocationKits getInstance() {
        if (static_instance == null) {
            static_instance = new LocationKits();
        }
        return static_instance;
    }

    public void startLocatoin(Context context) {

        // A non-null listener means updates are already requested, so a second listener is never
        // registered.
        if (gpsListener != null) {
            return;
        }

        // Without the coarse location permission nothing is requested and the cached location is
        // kept as it was.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        gpsListener = new MyLocationListenenr();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 查找到服务信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗

        // With enabledOnly true this returns null when no enabled provider fits; the request below
        // then throws, and the exception is caught.
        String provider = locationManager.getBestProvider(criteria, true); // 获取最佳定位源

        try {
            locationManager.requestLocationUpdates(provider, 60 * 1000, 50, gpsListener);
        }catch(Exception e){
            e.printStackTrace();
            // Clearing the listener on failure lets a later call try again instead of returning
            // early.
            gpsListener = null;
        }

        // 获取最近一次已知位置
        Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
        if (location != null) {
            curLocation = location;
        }
    }

    public void stopLocation() {
        if (gpsListener != null && ContextCompat.checkSelfPermission(JinYunApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) JinYunApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(gpsListener);
            gpsListener = null;
        }
    }


    public Location getCurLocation() {
        return curLocation;
    }

    /**
     *
     * @return 返回位置纬度经度数组, 目前暂无法获取地址描述
     */
    public double[] getLatLng(){
        // Returns null until a fix has been cached.
        if (curLocation == null)return null;

        CoordinateConverter converter  = new CoordinateConverter();
        // The fix is in GPS coordinates and is converted before use with AMap maps; the result is
        // {latitude, longitude}.
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(curLocation.getLatitude(), curLocation.getLongitude()));
        LatLng convertPos = converter.convert();
        return new double[]{convertPos.latitude,convertPos.longitude};
    }


    class MyLocationListenenr implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {

                curLocation = location;

                // 每隔一分钟来一次
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLocatoin(JinYunApplication.getInstance());
                    }
                }, 60 * 1000);
            }

            // Runs even for a null location, so the listener is removed after every callback. The
            // restart above is scheduled only when a fix arrived.
            stopLocation();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
