// Stand-in for the zxing Android scanner (com.google.zxing.client.android): no camera; the code's text is typed into a field on the screen and goes to dealDecode as a QR result.
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

public abstract class BaseCaptureActivity extends FragmentActivity {
    protected CameraManager cameraManager;
    private boolean decoding = true;
    private EditText input;

    public abstract SurfaceView getSurfaceView();

    public abstract void dealDecode(Result result, Bitmap barcode, float scaleFactor);

    /**
     * The library opens the camera here on the surface from getSurfaceView. This stub never calls
     * that method, and the new CameraManager only computes the framing square.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager();
        if (input == null) {
            addInput();
        }
    }

    @Override
    protected void onPause() {
        cameraManager = null;
        super.onPause();
    }

    /**
     * Takes the next code; until then a code read is dropped.
     */
    public void reScan() {
        decoding = true;
    }

    private void addInput() {
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        input = new EditText(this);
        input.setId(android.R.id.input);
        input.setHint("二维码内容");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button read = new Button(this);
        read.setText("识别");
        read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (decoding && !text.isEmpty()) {
                    decoding = false;
                    // The library passes the captured frame as the bitmap. Here it is always null
                    // with a scale of 1, so a subclass that draws the barcode must handle null.
                    dealDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null, 1f);
                }
            }
        });
        bar.addView(read);
        addContentView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
