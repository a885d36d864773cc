/*
 * Base for login screens: initFragment builds the fragment through BaseFragment.newInstance and
 * writes a layout id into its arguments, then onCreateView reads that id back, inflates it and
 * hands the view to the subclass's initViews. login validates the account and password the
 * subclass supplies and sends a UserLoginRequest. When the response arrives as onUserLoginRequest,
 * control passes to the subclass's onLoginSuccess.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.user.AutoRegisterBean;
import cn.com.ralvazo.jinyunechuang.model.request.user.UserLoginRequest;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.model.Model;

public abstract  class BaseLoginFragment extends BaseFragment {


    protected static final String LAYOUT_ID = "layoutId";

    /**
     * The stored layout id is always fragment_login, which onCreateView reads back under
     * LAYOUT_ID.
     */
    public static <T extends  BaseLoginFragment> T initFragment(Class<T> cls, int layoutId, String accountHint, String passwordHint){
        T fragment = BaseFragment.newInstance(cls, cls.getName());
        fragment.getArguments().putInt(LAYOUT_ID,R.layout.fragment_login);
        return fragment;
    }

    private int layoutId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bundle.getInt gives 0 when the key is absent, so the fragment relies on being built
        // through initFragment.
        layoutId = getArguments().getInt(LAYOUT_ID);
        View view = inflater.inflate(layoutId,container,false);
        initViews(view);
        return view;
    }

    protected abstract void initViews(View view);

    /**
     * Both checks get the host cast to BaseActivity, so the host must be one. Because &&
     * short-circuits, the mobile-number check runs only after the account and password check
     * passes, and the request is sent only if both pass.
     */
    protected void login(){
        if(Model.checkAccountPassword((BaseActivity) getActivity(),getAccountStr(),getPasswordStr()) && Model.checkMobileNo((BaseActivity) getActivity(),getAccountStr())){
            request(new UserLoginRequest(getAccountStr(),getPasswordStr()));
        }
    }

    protected abstract String getAccountStr();
    protected abstract String getPasswordStr();
    /**
     * The AutoRegisterBean result is not inspected; any login response that reaches here counts as
     * success.
     */
    public void onUserLoginRequest(AutoRegisterBean bean){
        onLoginSuccess();
    }

    protected abstract void onLoginSuccess();
}
