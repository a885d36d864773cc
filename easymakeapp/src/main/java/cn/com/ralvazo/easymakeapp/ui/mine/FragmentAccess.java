/*
 * Fragment holding the phone-number and SMS-code inputs, each paired with a clear icon.
 * setupLayout receives the inflated root and finds all four views under it. It links each field to
 * a TextWatcher that shows the field's icon only while text is present. Each icon gets a listener
 * that empties its field, which makes the watcher hide the icon.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;

public class FragmentAccess extends BaseFragment {
    private EditText ediPhone;
    private EditText ediSmsCode;
    private ImageView ivPhoneDel;
    private ImageView ivSmsDel;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_access;
    }

    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState) {
        // Lookups run under rootView, the inflated layout handed to setupLayout.
        ediPhone = rootView.findViewById(R.id.edi_access_phone);
        ediSmsCode = rootView.findViewById(R.id.edi_access_sms);
        ivPhoneDel = rootView.findViewById(R.id.iv_phone_del);
        ivSmsDel = rootView.findViewById(R.id.iv_sms_code_del);

        ediPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty sequence, as after the icon's click, gives INVISIBLE, which keeps the
                // icon's space in the layout, unlike GONE.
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
                ediPhone.setText("");
            }
        });

        ivSmsDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text re-runs the SMS watcher above, hiding this icon.
                ediSmsCode.setText("");
            }
        });
    }
}
