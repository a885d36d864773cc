/*
 * Wraps one AMapLocationClient as an app-wide singleton. The client is set for a single
 * high-accuracy fix and reports to onLocationChanged. That method keeps the last good location,
 * stops the client and passes every callback on to the registered listeners.
 * checkPermissionAndStartLocation asks for the coarse and fine location permissions, then
 * registers the given listener and starts the client. Listeners stay registered until removed, so
 * they also hear later fixes.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.MyApp;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.PermissionKits;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationManager implements AMapLocationListener {
    final static String LOG_TAG = "LocationManager";
    final static String SP_NAME = "location";
    final static String SP_LAT_KEY = "lastlat";
    final static String SP_LNG_KEY = "lastlng";

    static LocationManager static_instace;


    /**
     * Built on first call from MyApp.instance, so the application object must be set up before
     * this is called.
     */
    public static LocationManager instance() {
        if (static_instace == null) {
            static_instace = new LocationManager(MyApp.instance);
        }

        return static_instace;
    }





    private AMapLocation mLocation;
    private Context mContext;
    private AMapLocationClient mLocationClient;

    List<AMapLocationListener> aMapLocationListeners = new ArrayList<>();
    private LocationManager(Context context) {
        // Only the application context is kept, so the manager does not hold an Activity.
        this.mContext = context.getApplicationContext();
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息,
        // The SignIn purpose asks for one fix; the explicit stopLocation in onLocationChanged also
        // stops the client after success.
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);//签到场景：单次定位,会综合高德定位SDK的GPS、网络定位以及离线定位三种定位模式
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 counts as a good fix; other codes are logged and the stored location
        // stays as it was.
        if (aMapLocation != null) {             //解析定位结果
            LogUtils.d(LOG_TAG,"onLocationChanged error==>["+aMapLocation.getErrorCode()+"]"+aMapLocation.getErrorInfo());

            if (aMapLocation.getErrorCode() == 0) {
                LogUtils.d(LOG_TAG, "stopLocation");
                mLocationClient.stopLocation();
                setLocation(aMapLocation);
            }

        }

        // Listeners are called for every callback, including error results and null, so each must
        // check the error code itself.
        for (AMapLocationListener listener:aMapLocationListeners){
            listener.onLocationChanged(aMapLocation);
        }

    }


    /**
     * Overwrites the stored fix; getMyLoccation returns null until the first good fix arrives.
     */
    public void setLocation(AMapLocation location) {
        this.mLocation = location;
    }

    /**
     * 用户的定位
     *
     * @return the user's location
     */
    public AMapLocation getMyLoccation() {
        return mLocation;
    }


    public void startLocation() {
        LogUtils.d(LOG_TAG, "startLocation=>" + mLocationClient.isStarted());
        // Calling this again restarts the client for a new single fix.
        mLocationClient.startLocation();
    }
    public void stopLocation() {
        LogUtils.d(LOG_TAG, "stopLocation");
        if(mLocationClient.isStarted())
        mLocationClient.stopLocation();

    }

    /**
     * The same listener object has to be passed as was added, since removal uses equals.
     */
    public void removeAMapLocationListener(AMapLocationListener aMapLocationListener){
        aMapLocationListeners.remove(aMapLocationListener);
    }

    public void addAMapLocationListener(AMapLocationListener aMapLocationListener){
        // Null is ignored and a listener already in the list is not added twice, so each one gets
        // one call per fix.
        if(aMapLocationListener==null){
            return;
        }


        if(!aMapLocationListeners.contains(aMapLocationListener)){

            aMapLocationListeners.add(aMapLocationListener);
        }
    }


    public void checkPermissionAndStartLocation(final Activity activity, final AMapLocationListener aMapLocationListener, final String permissionTip) {

        // 检测权限， 请求 ACCESS_COARSE_LOCATION ， ACCESS_FINE_LOCATION
        if (PermissionKits.checkAndRequestPremissions(activity, new PermissionKits.OnRequestPmListener() {
            @Override
            public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                boolean isAllowedAll = true;
                for (int i = 0; i < grantResults.length; i++) {
                    // One denied permission is enough to stop: the tip is shown once, if not
                    // empty, and location is not started.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // not allowed
                        isAllowedAll = false;
                        if (!TextUtils.isEmpty(permissionTip)) {
                            DialogKits.get(activity).showToast(permissionTip);
                        }
                        break;
                    }
                }

                // Same start steps as the already-granted branch below.
                if (isAllowedAll) {
                    // 权限通过
                    instance().addAMapLocationListener(aMapLocationListener);
                    instance().startLocation();
                }

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 权限通过
            instance().addAMapLocationListener(aMapLocationListener);
            instance().startLocation();
        }


    }


}
