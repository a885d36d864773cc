/*
 * Shows a fixed screen from its layout; clickBack takes a View so it can serve as a click handler,
 * and it acts like the system back key.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class CannotSupportQRActivity extends BaseActivity {


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cannot_support_qr;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

    }

    public void clickBack(View view){
        onBackPressed();
    }
}
