/*
 * Collects a handwritten signature to confirm a volunteer activity's duration and submits it
 * together with the details passed in through startMe. startMe packs the team flag, act id, start
 * and end times, member list and star rating into the Intent, and setupLayout reads them back
 * under the same keys. On confirm, the drawn bitmap is shrunk, JPEG-encoded to Base64 and sent
 * through EMVolunteerPeace.confirmDuration. Only a successful reply sets RESULT_OK and closes the
 * screen.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.CanvasPathView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.MediaUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 志愿活动任务确认
 */

public class VPActiveConfirmSignActivity extends BaseActivity implements CanvasPathView.ViewRefreshListener {

    private CanvasPathView canvasView;
    private View btnConfirm;

    boolean formTeam;//formTeam=true ; 团队活动
    String actId;
    long startTime, endTime;
    ArrayList<String> member;//被评价人
    int starNumber;//服务星级


    /**
     * The extra keys must match the ones read in setupLayout. The caller receives the outcome in
     * onActivityResult under requestCode.
     */
    public static void startMe(Activity context, boolean formTeam, String actId, long startTime, long endTime, ArrayList<String> weakers, int starNumber, int requestCode) {
        Intent intent = new Intent(context, VPActiveConfirmSignActivity.class);
        intent.putExtra("formTeam", formTeam);
        intent.putExtra("actId", actId);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putStringArrayListExtra("member", weakers);
        intent.putExtra("starNumber", starNumber);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_active_confirm_sign;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras fall back to defaults: false here, 0 for the times and star rating, and
        // null for actId and member.
        formTeam = intent.getBooleanExtra("formTeam", false);
        actId = intent.getStringExtra("actId");
        startTime = intent.getLongExtra("start", 0L);
        endTime = intent.getLongExtra("end", 0L);
        member = intent.getStringArrayListExtra("member");
        starNumber = intent.getIntExtra("starNumber", 0);

        canvasView = (CanvasPathView) findViewById(R.id.cpv_sign);
        btnConfirm = findViewById(R.id.btn_confirm);

        // Set up front so that leaving by Back reports cancelled. Only the success callback
        // replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    public void clickConfirm(View v) {
        // Rejects an untouched canvas so that an empty signature is never sent.
        if (!canvasView.isTouched()) {
            DialogKits.get(this).showToast("请输入签名");
            return;
        }

        //检测网络连接
        if(!CommonKits.checkNetWork(this)){
            return;
        }

        // Disabled while the request runs so repeated taps cannot submit twice. The callback
        // enables it again.
        btnConfirm.setEnabled(false);
        String imgBase64 = "";
        try {
            Bitmap bitmap = canvasView.getPathBitmap();
            int maxSize = 512;
            // Scales down only when a side exceeds 512, keeping the aspect ratio. For example,
            // 1024x768 becomes 512x384, and 600x1200 becomes 256x512. Integer division truncates,
            // so 1000x333 gives 512x170.
            if (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {
                int w = maxSize;
                int h = maxSize;
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    h = w * bitmap.getHeight() / bitmap.getWidth();
                } else {
                    w = h * bitmap.getWidth() / bitmap.getHeight();
                }
                Bitmap scale = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(scale);
                // The null source rect takes the whole original. The anti-aliased, filtered paint
                // smooths the strokes as they shrink into the w by h target.
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                bitmap = scale;
            }


            MediaUtils.bitmapToBase64(bitmap);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 50 keeps the upload small. NO_WRAP keeps the Base64 text on one line
            // with no breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            byte[] newBuffer = out.toByteArray();
            imgBase64 = Base64.encodeToString(newBuffer, Base64.NO_WRAP);
            out.flush();
            out.close();
            commit(imgBase64);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void commit(String signatureBase64) {
        DialogKits.get(this).showProgressDialog(null);
        // Team activities send 2 and all others send 1.
        EMVolunteerPeace.confirmDuration(actId, formTeam ? 2 : 1,
                member,
                startTime,
                endTime,
                starNumber,
                signatureBase64,
                createCallback(new cn.com.ralvazo.easymakelibrary.Callback<Void>() {
                    @Override
                    public void onComplete(Void aVoid, IError error) {
                        // Runs for success and failure alike, so the progress dialog closes and
                        // the button works again before the outcome is handled.
                        DialogKits.get(VPActiveConfirmSignActivity.this).dismissProgress();
                        btnConfirm.setEnabled(true);
                        if (error == null) {
                            DialogKits.get(VPActiveConfirmSignActivity.this).showToast("确认成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ErrorKits.showResultError(VPActiveConfirmSignActivity.this, error, "操作失败，请稍后重试");
                        }
                    }
                }));
    }

    @Override
    public void refreshView() {

    }
}
