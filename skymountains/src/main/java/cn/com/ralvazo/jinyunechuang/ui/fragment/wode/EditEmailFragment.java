/*
 * Lets the user enter an email address and submit it as a user-info update. When the host activity
 * calls onCommit, the trimmed text is checked first for blankness and then for email form, with a
 * visible tip for each failure. Only a valid address goes out as a SetUserInfoRequest; a reply
 * with code 1 closes the activity, and a failed request shows its message.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.user.EditUserInfoBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.SetUserInfoRequest;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.NicknameEmailEditActivity;

import java.util.regex.Matcher;

public class EditEmailFragment extends BaseFragment implements NicknameEmailEditActivity.OnCommit {

    private EditText ediEmail;
    private TextView tvTips;

    public EditEmailFragment() {

    }

    public static EditEmailFragment initInstance(String email) {
        EditEmailFragment editEmailFragment = newInstance(EditEmailFragment.class, EditEmailFragment.class.getName());
        Bundle data = editEmailFragment.getArguments();
        data.putString("", "");
        return editEmailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_email, container, false);
        ediEmail = (EditText) view.findViewById(R.id.edi_email);
        tvTips = (TextView) view.findViewById(R.id.tv_cannot_blank_tips);
        View ivDel = view.findViewById(R.id.iv_del_email);
        UIKits.linkEditAndDel(ediEmail, ivDel);
        return view;
    }

    @Override
    public void onCommit() {
        // Trimming first means input of only spaces counts as empty and gets the blank tip, not
        // the format tip.
        String strEmail = ediEmail.getText().toString().trim();
        if (TextUtils.isEmpty(strEmail)) {
            tvTips.setText("邮箱不能为空");
            tvTips.setVisibility(View.VISIBLE);
        }else if (!isEmail(strEmail)) {
            tvTips.setText("邮箱格式错误");
            tvTips.setVisibility(View.VISIBLE);
        }else {
            // The address goes in the first constructor slot; the second, which EditNameFragment
            // fills with the nickname, and the third stay null.
            SetUserInfoRequest setUserInfoRequest = new SetUserInfoRequest(strEmail,null,null);
            request(setUserInfoRequest,"正在请求...");
        }
    }

    /**
     * Any reply code other than 1 leaves the screen open with no tip or message.
     */
    public void onSetUserInfoRequest(EditUserInfoBean bean){
        if (bean.getCode() == 1){
            getActivity().finish();
        }
    }

    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        // Base handling runs for every request; the log line and on-screen message are added only
        // for the user-info request.
        super.onError(errorCode, message, request);
        if (request instanceof SetUserInfoRequest) {
            LogUtils.d(LOG_TAG, "SetUserInfoRequest error" + message);
            showMessage(message);
        }
    }
    public static boolean isEmail(String email){
        Matcher m = Patterns.EMAIL_ADDRESS.matcher(email);
        return m.matches();
    }
}
