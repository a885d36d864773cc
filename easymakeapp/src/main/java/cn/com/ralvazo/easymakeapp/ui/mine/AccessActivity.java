/*
 * Runs a form with a phone-number field and an SMS-code field, each with its own clear icon.
 * setupLayout looks up all four views. It then wires each field to a TextWatcher that shows the
 * field's icon only while the field holds text. Each icon gets a click listener that empties its
 * field, which fires the watcher and hides the icon again.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class AccessActivity extends BaseActivity {
    private EditText ediPhone;
    private EditText ediSmsCode;
    private ImageView ivPhoneDel;
    private ImageView ivSmsDel;

    /**
     * Opens this screen from the given Context with an Intent that carries no extras.
     */
    public static void startPage(Context context) {
        Intent starter = new Intent(context, AccessActivity.class);
        context.startActivity(starter);
    }

    /**
     * Public with one View parameter, the signature an XML onClick handler needs; it just closes
     * the screen.
     */
    public void clickBack(View v) {
        finish();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_access;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ediPhone = findViewById(R.id.edi_access_phone);
        ediSmsCode = findViewById(R.id.edi_access_sms);
        ivPhoneDel = findViewById(R.id.iv_phone_del);
        ivSmsDel = findViewById(R.id.iv_sms_code_del);

        ediPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space reserved, so nearby views do
                // not shift as typing starts or ends.
                ivPhoneDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ediSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivSmsDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivPhoneDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text makes the phone watcher run with an empty sequence, which
                // hides this icon.
                ediPhone.setText("");
            }
        });

        ivSmsDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ediSmsCode.setText("");
            }
        });
    }
}
