/*
 * Runs the camera capture screen and forwards each decoded barcode text to a ScanDelegate
 * registered by startMe. An Intent cannot carry the object, so the delegate waits in a static map
 * under a random UUID that is passed as the "id" extra. onDestroy removes and destroys the
 * delegate unless the screen is only being recreated. Scans are ignored while the screen is
 * paused, while it is offline, or within five seconds of an accepted scan. A connectivity receiver
 * and a tap on the scanner view switch the offline state.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.SkinCompat;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ScanActivity extends BaseCaptureActivity{

    private SurfaceView surfaceView;
    private AutoScannerView autoScannerView;
    private View noNetworkView;

    boolean noNetwork;
    /**
     * This only switches into the offline state; leaving it is done by tapping the scanner view.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)){
                return;
            }
            if (!noNetwork && !DeviceUtils.isNetworkConnection(context)){
                networkNotConnection();
            }
        }
    };

    /**
     * Shared by all instances; an entry stays until the screen that owns it is destroyed for good.
     */
    static Map<String, ScanDelegate> delegateMap = new HashMap<>();

    public static void startMe(Context context, ScanDelegate delegate){
        // A fresh UUID per launch keeps separate launches from overwriting each other's delegate.
        String id = UUID.randomUUID().toString();
        delegateMap.put(id, delegate);

        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    ///////////////// Life Cycle /////////////////
    boolean isResume;
    /**
     * Set only when a delegate accepts a scan. It starts at zero, so the first scan is never held
     * back.
     */
    long lastScanTime;
    String delegateId;

    /**
     * A scan is processed only when the screen is resumed, online, and at least five seconds past
     * the last accepted scan. For example, with lastScanTime at 10000 ms, scans are refused until
     * the clock reaches 15000 ms.
     */
    boolean checkScan(){
        if (!isResume){
            return false;
        }

        if (noNetwork){
            return false;
        }

        return System.currentTimeMillis() >= lastScanTime + 5 * 1000;
    }

    public void clickBack(View view){
        onBackPressed();
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Falls back to a lookup while the field is still unset, for calls that come before
        // onCreate assigns it.
        return surfaceView == null ? (SurfaceView) findViewById(R.id.preview_view):surfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so dealDecode and onDestroy can find this screen's delegate in the static map.
        delegateId = getIntent().getStringExtra("id");

        SkinCompat.initSystemUiVisibility(this, false);
        setContentView(R.layout.activity_scan);

        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        autoScannerView = (AutoScannerView) findViewById(R.id.autoscanner_view);
        noNetworkView = findViewById(R.id.tv_no_network);

        // Sets the starting offline state before any broadcast arrives.
        if (!DeviceUtils.isNetworkConnection(this)){
            networkNotConnection();
        }

        DialogKits.onCreate(this);

        autoScannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps only matter in the offline state, and they leave it only if the device is
                // now connected.
                if (!noNetwork){
                    return;
                }
                if (DeviceUtils.isNetworkConnection(ScanActivity.this)) {
                    networkConnection();
                }
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

    }

    void networkConnection(){
        noNetwork = false;
        noNetworkView.setVisibility(View.GONE);
        autoScannerView.setShowLine(true);
    }

    void networkNotConnection(){
        noNetwork = true;
        autoScannerView.setShowLine(false);
        noNetworkView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        autoScannerView.setCameraManager(cameraManager);

        DialogKits.resume(this);
        isResume = true;
    }

    @Override
    protected void onPause() {
        // Cleared first so checkScan refuses any decode that arrives from here on.
        isResume = false;
        DialogKits.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each screen removes its own delegate, otherwise the static map would keep it for the
        // life of the process. A screen recreated for a configuration change keeps it.
        ScanDelegate delegate = isChangingConfigurations() ? null : delegateMap.remove(delegateId);
        if (delegate != null){
            delegate.destroy();
        }
        // Exceptions from unregistering are swallowed so the base onDestroy still runs.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    ///////////////// 二维码解析 /////////////////

    ENCancelable parseQRCode;

    @Override
    public void dealDecode(Result result, Bitmap barcode, float scaleFactor) {
        // Refused scans still call reScan so the camera keeps looking for codes.
        if (!checkScan()){
            reScan();
            return;
        }
        // 处理result
        String code = result.toString();
        if (code != null){
            code = code.trim();
            LogUtils.d("ScanActivity", "dealDecode ~~~~~ " + result.getText() + " " + barcode + " " + scaleFactor);


            ScanDelegate delegate = delegateMap.get(delegateId);
            if (delegate != null){
                // Only an accepted scan restarts the five-second pause; a busy delegate returns
                // false and leaves it unchanged.
                if (delegate.decode(this, code)){
                    lastScanTime = System.currentTimeMillis();
                }
            }
        }
        // Every path ends by restarting the scan, whether or not a delegate took the code.
        reScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 closes the screen when the permission is denied or the request is
            // cancelled, which gives empty results. Other request codes go to the base class.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    finish();
                }
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
