/*
 * Base for registration screens with SMS verification. initFragment stores the register layout id
 * in the arguments and onCreateView inflates it for the subclass's initViews. The subclass
 * supplies the account, password and code. sendSmsCode and cheSmsCode send their requests after
 * validation, and regist sends a registration request. A successful registration triggers a login
 * with the same credentials, and only that login's response calls onRegistSuccess. Every failed
 * request goes through onError, which shows a message for the SMS request types and then always
 * calls the subclass's requestError.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.user.AutoRegisterBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.CheckSMSCode2LoginBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.SendSMSCode2LoginBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.CheckSMSCode2LoginRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.SendSMSCode2LoginRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.UserLoginRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.UserRegistRequest;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.model.Model;

public abstract class BaseRegistFragment extends BaseFragment {

    protected static final String LAYOUT_ID = "layoutId";

    /**
     * Whatever is passed in, the stored layout is fragment_register.
     */
    public static <T extends BaseRegistFragment>  T initFragment(Class<T> clzz, int layoutId, String accountHint, String passworHint){
        T fragment = BaseFragment.newInstance(clzz,clzz.getName());
        fragment.getArguments().putInt(LAYOUT_ID, R.layout.fragment_register);
        return fragment;
    }
    protected int  layoutId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The explicit default 0 is what getInt would return anyway when initFragment was not
        // used.
        layoutId  = getArguments().getInt(LAYOUT_ID,0);
        View view = inflater.inflate(layoutId,container,false);
        initViews(view);
        return view;
    }
    protected abstract void initViews(View view);

    /**
     * Only the mobile-number format is checked before the code is requested; the password is not
     * needed yet.
     */
    protected void sendSmsCode(){
        if(Model.checkMobileNo((BaseActivity) getActivity(),getAccountStr())){
            request(new SendSMSCode2LoginRequest(getAccountStr()));
        }
    }

    /**
     * Besides a valid mobile number, the entered code must be non-empty, so a blank field sends
     * nothing.
     */
    protected void cheSmsCode(){
        if(Model.checkMobileNo((BaseActivity) getActivity(),getAccountStr()) && !TextUtils.isEmpty(getSMSCode())){
            request(new CheckSMSCode2LoginRequest(getAccountStr(), getSMSCode()));
        }
    }

    /**
     * Password rules are checked before the number, and both must pass; the second argument is
     * progress text shown while the request runs.
     */
    protected void regist(){
        if(Model.checkAccountPassword((BaseActivity) getActivity(),getAccountStr(),getPasswordStr()) && Model.checkMobileNo((BaseActivity) getActivity(),getAccountStr())){
            request(new UserRegistRequest(getAccountStr(),getPasswordStr()),"正在注册...");
        }
    }

    protected abstract String getAccountStr();
    protected abstract String getPasswordStr();
    protected abstract String getSMSCode();


    /**
     * Registration success chains straight into a login that reads the fields again, so the
     * account and password must still match what was registered.
     */
    public void onUserRegistRequest(AutoRegisterBean bean){
              request(new UserLoginRequest(getAccountStr(),getPasswordStr()),"正在注册...");
    }
    /**
     * Only after this chained login returns does the subclass learn that registration finished.
     */
    public void onUserLoginRequest(AutoRegisterBean bean){
          onRegistSuccess();
    }

    protected abstract void onRegistSuccess();

    /**
     * Confirms to the user that the verification code was sent.
     */
    public void onSendSMSCode2LoginRequest(SendSMSCode2LoginBean bean){
        showMessage("验证码发送成功");
    }

    public void onCheckSMSCode2LoginRequest(CheckSMSCode2LoginBean bean){

    }
    /**
     * Send failures get a fixed message and check failures show the server's message; register and
     * login errors get only what super.onError does. requestError runs for every failed request
     * type.
     */
    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        super.onError(errorCode, message, request);
        if(request instanceof SendSMSCode2LoginRequest){
            showMessage("验证码发送失败");
        }else if(request instanceof CheckSMSCode2LoginRequest){
            showMessage(message);
        }
        requestError();
    }

    protected abstract void requestError();
}
