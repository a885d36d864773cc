/*
 * Lets the user change their nickname. The field opens pre-filled with the nickname cached in
 * AccountMananger, and onCommit either rejects a blank entry with a tip or sends the trimmed name
 * as a SetUserInfoRequest. On a reply with code 1 the cached UserInfo gets the new nickname and is
 * saved before the host activity finishes.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.user.EditUserInfoBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserInfo;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.SetUserInfoRequest;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.NicknameEmailEditActivity;

public class EditNameFragment extends BaseFragment implements NicknameEmailEditActivity.OnCommit {

    private EditText ediName;
    private TextView tvTips;

    public EditNameFragment() {

    }

    public static EditNameFragment initInstance(String uname) {
        EditNameFragment editNameFragment = newInstance(EditNameFragment.class, EditNameFragment.class.getName());
        Bundle data = editNameFragment.getArguments();
        data.putString("", "");
        return editNameFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_name, container, false);
        ediName = (EditText) view.findViewById(R.id.edi_uname);
        tvTips = (TextView) view.findViewById(R.id.tv_cannot_blank_tips);
        View ivDel = view.findViewById(R.id.iv_del_name);
        UIKits.linkEditAndDel(ediName, ivDel);
        // Assumes a logged-in user: getUserinfo() must return a UserInfo here, or getNickname()
        // throws.
        ediName.setText(AccountMananger.getInstance().getUserinfo().getNickname());
        return view;
    }

    @Override
    public void onCommit() {
        String strName = ediName.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            tvTips.setText("昵称不能为空");
            tvTips.setVisibility(View.VISIBLE);
        }else {
            // The nickname goes in the second constructor slot, leaving the email slot and the
            // third slot null.
            SetUserInfoRequest setUserInfoRequest = new SetUserInfoRequest(null,strName,null);
            request(setUserInfoRequest,"正在请求...");
        }
    }

    public void onSetUserInfoRequest(EditUserInfoBean bean){
        if (bean.getCode() == 1){
            UserInfo userinfo = AccountMananger.getInstance().getUserinfo();
            // The name is read again from the field when the reply arrives rather than kept from
            // onCommit, and the updated UserInfo is persisted through saveUserJsonInfo before the
            // activity closes.
            userinfo.setNickname(ediName.getText().toString().trim());
            AccountMananger.getInstance().saveUserJsonInfo(userinfo);
            getActivity().finish();
        }
    }

    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        super.onError(errorCode, message, request);
        if (request instanceof SetUserInfoRequest) {
            // Only errorCode -1 gets the log and the on-screen message; other failure codes are
            // left to the base class handling.
            if (errorCode == -1){
                LogUtils.d(LOG_TAG, "SetUserInfoRequest error" + message);
                showMessage(message);
            }
        }
    }
}
