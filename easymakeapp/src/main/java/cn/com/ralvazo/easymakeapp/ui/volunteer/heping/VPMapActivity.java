/*
 * Shows volunteer teams or projects as markers on an AMap map around the user's location, the
 * camera centre or a fixed default point. The activity is the map's location source, so enabling
 * my-location calls activate, and that either feeds a cached fix back to the map or loads teams
 * around the default point. The enabled state of the two buttons is the only mode flag: team
 * button disabled means team mode, enabled means project mode. Every redraw clears the map,
 * re-adds the position marker and then draws the list cached for the current mode. Network results
 * update mTeams or mProjects and are drawn only if their mode is still active.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.LocationManager;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapProject;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapTeam;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.List;

public class VPMapActivity extends BaseActivity implements AMapLocationListener,AMap.InfoWindowAdapter,AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener,AMap.OnMyLocationChangeListener,LocationSource
{
    final static String LOG_TAG = "VPMapActivity";
    /*实现逻辑:当按钮显示"项目",代表地图显示团队的myloc
    *        当按钮显示"团队",代表地图显示项目的myloc
    * */

    public static final LatLng LOCATION_DEFAULT = new LatLng(39.1171057412,117.2147627155);
    /**
     * Enabled while project mode is shown; the project callback draws only while this button is
     * disabled.
     */
    View mBtnPrj;
    /**
     * Disabled while team mode is shown; onMyLocationChange, onMapLoaded and clickCircum test this
     * flag to choose the mode.
     */
    View mBtnTeam;
    /**
     * Needs every lifecycle event forwarded from this activity, which the overrides below do.
     */
    MapView mMapView;

    private AMap mAMap;
    private Bitmap mProductMarkerBitmap;
    private Bitmap mTeamMarkerBitmap;
    //记录当前位置
    private Marker mLocationMarker;
    /**
     * Set by activate and cleared by deactivate; located fixes are handed to the map only while it
     * is non-null.
     */
    private OnLocationChangedListener mListener;

    /**
     * Non-null while a team request is in flight; requestTeams ignores new calls until the
     * callback clears it.
     */
    private ENCancelable teamRequest;
    /*默认距离,单位:米*/
    public static final int DISTANCE_DEFAULT = 1000;
    public static final int DISTANCE_CLICK_BTN = 500;

    /**
     * Latest team result, kept so switching modes or reloading the map can redraw it without a new
     * request.
     */
    private List<VPMapTeam> mTeams;
    private List<VPMapProject> mProjects;


    @Override
    protected int contentLayoutId()
    {
        return R.layout.activity_vp_map;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState)
    {
        mBtnTeam = findViewById(R.id.ll_active_record);
        mBtnPrj = findViewById(R.id.ll_order_record);
        mMapView = (MapView) findViewById(R.id.mapview);

        // MapView must receive onCreate before getMap is used, and the saved state lets it restore
        // itself.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        initMap();
    }

    void initMap(){
        // Cached last fix, or null if none is known yet; it only chooses where the camera starts.
        AMapLocation aMapLocation = LocationManager.instance().getMyLoccation();

        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setLogoPosition(2);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        mAMap.setMyLocationStyle(myLocationStyle);

        mAMap.setOnMyLocationChangeListener(this);
        // Registering this as the source and then enabling my-location makes the map call
        // activate.
        mAMap.setLocationSource(this);
        mAMap.setMyLocationEnabled(true);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setInfoWindowAdapter(this);
        mAMap.setOnMapLoadedListener(this);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        // With no cached fix, the camera opens at LOCATION_DEFAULT at zoom 15, with no tilt and no
        // bearing.
        if (aMapLocation == null)
            mAMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(LOCATION_DEFAULT, 15,
                            0, 0)));
        else
        {
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())
                    , 15, 0, 0)));
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters first so a late fix cannot reach a destroyed map.
        LocationManager.instance().removeAMapLocationListener(this);

        mMapView.onDestroy();
        if (teamRequest != null)
        {
            teamRequest.cancel();
            teamRequest = null;
        }
        if (proRequest != null)
        {
            proRequest.cancel();
            proRequest = null;
        }
        // The marker bitmaps are shared by every marker, so they are recycled only here, after the
        // map is destroyed.
        if (mTeamMarkerBitmap != null)
            mTeamMarkerBitmap.recycle();
        if (mProductMarkerBitmap != null)
            mProductMarkerBitmap.recycle();
        super.onDestroy();
    }

    @Override
    public void onLowMemory()
    {
        mMapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onPause()
    {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMyLocationChange(Location location)
    {
        LogUtils.d(LOG_TAG,"onMyLocationChange==>" + location);
        // The first non-null fix while in project mode switches to team mode and loads teams
        // within 1000 m of that fix. Any other change only redraws the cached list for the current
        // mode.
        if (mBtnTeam.isEnabled() && location != null)
        {
            mBtnTeam.setEnabled(false);
            mBtnPrj.setEnabled(true);
            mAMap.clear();//清除所有标记

            addMyLocation();
            requestTeams(location.getLongitude(),location.getLatitude(),DISTANCE_DEFAULT);
        }
        else
        {
            onMapLoaded();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location)
    {
        LogUtils.d(LOG_TAG,"onLocationChanged error==>["+location.getErrorCode() +"]"+ location.getErrorInfo());
        // Only a successful fix (error code 0) is passed on. It is then unregistered and location
        // stopped, so each clickGPS yields at most one fix.
        if (location != null && location.getErrorCode() == 0)
        {
            if (mListener != null)
            {
                mListener.onLocationChanged(location);
                LocationManager.instance().removeAMapLocationListener(this);
                LocationManager.instance().stopLocation();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener)
    {
        LogUtils.d(LOG_TAG,"activate");
        mListener = onLocationChangedListener;
        // With no cached fix, the screen starts in team mode around the default point. Note that
        // setupData passes longitude first: 117.2147627155, then 39.1171057412.
        if (LocationManager.instance().getMyLoccation() == null)
        setupData();
        else
        {
            // Posting delivers the cached fix after activate has returned, not while the map is
            // still inside this call.
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    mListener.onLocationChanged(LocationManager.instance().getMyLoccation());
                }
            });
        }
    }

    @Override
    public void deactivate()
    {
        LogUtils.d(LOG_TAG,"deactivate");
        mListener = null;
    }

    /*移动视图添加myloc*/
    private void addMyLocation()
    {
        // Drops the old marker so there is never more than one position marker; after mAMap.clear
        // the remove is harmless.
        if (mLocationMarker != null)
        {
            mLocationMarker.remove();
            mLocationMarker = null;
        }

        // Falls back to LOCATION_DEFAULT when the map has no my-location yet.
        if (mAMap.getMyLocation() != null )
        {
            mLocationMarker = mAMap.addMarker(new MarkerOptions().draggable(false)
                    .icon(BitmapDescriptorFactory.fromAsset("location_map_gps_locked.png"))
                    .position(new LatLng(mAMap.getMyLocation().getLatitude(),mAMap.getMyLocation().getLongitude())));
        } else
        {
            mLocationMarker = mAMap.addMarker(new MarkerOptions().draggable(false)
                    .icon(BitmapDescriptorFactory.fromAsset("location_map_gps_locked.png"))
                    .position(new LatLng(LOCATION_DEFAULT.latitude, LOCATION_DEFAULT.longitude)));
        }
    }

    /*移动视图添加提示气泡*/
    private void addProjectMasker(VPMapProject project)
    {
        // Decoded once and shared by every project marker; the snippet holds the text the info
        // window shows.
        if (mProductMarkerBitmap == null)
        mProductMarkerBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_vol_map_project);

        mAMap.addMarker(new MarkerOptions().draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(mProductMarkerBitmap))
                .snippet(project.getProjectName())
                .position(new LatLng(project.getLatitude(), project.getLongitude())));
    }

    private void addTeamMasker(VPMapTeam team)
    {
        if (mTeamMarkerBitmap == null)
        mTeamMarkerBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_vol_map_team);
        mAMap.addMarker(new MarkerOptions().draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(mTeamMarkerBitmap))
                .snippet(team.getTeamName())
                .position(new LatLng(team.getLatitude(), team.getLongitude())));
    }

    private void setupData(){
        mBtnTeam.setEnabled(false);
        mBtnPrj.setEnabled(true);

        addMyLocation();
        // Uses the 500 m radius, not the 1000 m default used after a real fix.
        requestTeams(LOCATION_DEFAULT.longitude,LOCATION_DEFAULT.latitude,DISTANCE_CLICK_BTN);
    }

    private void showProject()
    {
        mAMap.clear();//清除所有标记
        addMyLocation();
        if (mProjects != null)
            for (VPMapProject project : mProjects)
            {
                addProjectMasker(project);
            }
    }

    private void showTeam()
    {
        mAMap.clear();//清除所有标记
        addMyLocation();
        if (mTeams != null)
            for (VPMapTeam team : mTeams)
            {
                addTeamMasker(team);
            }
    }

    @Override
    public void onMapLoaded()
    {
        LogUtils.d(LOG_TAG,"onMapLoaded==>");
        // Enabled team button means project mode.
        if (mBtnTeam.isEnabled())
            showProject();
        else
            showTeam();
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // Only data markers with text open a window. Returning true consumes the click, so the
        // map's default marker handling does not run.
        if (marker != mLocationMarker && !TextUtils.isEmpty(marker.getSnippet()))
        {
            marker.showInfoWindow();
        }
        return true;
    }

    @Override
    public View getInfoContents(Marker marker)
    {
        View view = View.inflate(this, R.layout.vp_pop_map_marker, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoWindow(Marker marker)
    {
        // Returning null keeps the map's default window frame and fills it from getInfoContents.
        return null;
    }

    public void clickGPS(View v){
        // Passes this activity in, so a granted permission and successful fix arrive in
        // onLocationChanged.
        LocationManager.instance()
                .checkPermissionAndStartLocation(this, this, "需要开启定位权限");
    }

    public void clickTeam(View v)
    {
        mBtnTeam.setEnabled(false);
        mBtnPrj.setEnabled(true);
        mAMap.clear();//清除所有标记
        addMyLocation();
        // Loads teams within 1000 m of the current camera centre. If a team request is already
        // running, this call is dropped and the running one redraws.
        requestTeams();
    }
    public void clickProject(View v)
    {
        mBtnTeam.setEnabled(true);
        mBtnPrj.setEnabled(false);
        mAMap.clear();//清除所有标记
        addMyLocation();
        requestProjects();
    }

    public void clickCircum(View v){
        // Stops silently when CommonKits reports no network.
        if (!CommonKits.checkNetWork(this))
            return;

        CameraPosition cameraPosition = mAMap.getCameraPosition();
        if (cameraPosition == null)
            return;

        // Reloads the current mode within 500 m of where the user has panned.
        if (mBtnTeam.isEnabled())
            requestProjects(cameraPosition.target.longitude,cameraPosition.target.latitude,DISTANCE_CLICK_BTN);
        else
            requestTeams(cameraPosition.target.longitude,cameraPosition.target.latitude,DISTANCE_CLICK_BTN);
    }

    void requestTeams(){
        CameraPosition cameraPosition = mAMap.getCameraPosition();
        requestTeams(cameraPosition.target.longitude,cameraPosition.target.latitude,DISTANCE_DEFAULT);
    }

    void requestTeams(double longitude, double latitude, int distance){
        if (teamRequest != null)
            return;

        // The callback runs on completion or failure. It always clears teamRequest so the next
        // call can start, but it draws only if team mode is still active.
        teamRequest = EMVolunteerPeace.loadMapTeams(longitude,latitude, distance,createCallback(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<VPMapTeam>>()
        {
            @Override
            public void onComplete(List<VPMapTeam> mData, IError error)
            {
                // Cleared before anything else, so an error does not block later requests.
                teamRequest = null;
                if (error == null)
                {
                    mTeams = mData;
                    if (!mBtnTeam.isEnabled())
                        showTeam();
                }
                else
                {
                    ErrorKits.showResultError(VPMapActivity.this,error,
                            "操作失败，请稍后重试");
                }
            }
        })));
    }

    /**
     * Non-null while a project request is in flight; it follows the same rules as teamRequest.
     */
    private ENCancelable proRequest;
    void requestProjects(){
        CameraPosition cameraPosition = mAMap.getCameraPosition();
        requestProjects(cameraPosition.target.longitude,cameraPosition.target.latitude,DISTANCE_DEFAULT);
    }

    void requestProjects(double longitude, double latitude, int distance){
        if (proRequest != null)
            return;
        proRequest = EMVolunteerPeace.loadMapProjects(longitude,latitude, distance,
                createCallback(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<VPMapProject>>()
                        {
                            @Override
                            public void onComplete(List<VPMapProject> mData, IError error)
                            {
                                proRequest = null;
                                if (error == null)
                                {
                                    mProjects = mData;
                                    if (!mBtnPrj.isEnabled())
                                        showProject();
                                }
                                else
                                {
                                    ErrorKits.showResultError(VPMapActivity.this,error,
                                            "操作失败，请稍后重试");
                                }
                            }
                        })
                )
        );
    }
}
