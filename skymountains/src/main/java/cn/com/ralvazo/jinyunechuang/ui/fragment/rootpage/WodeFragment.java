/*
 * A profile page that shows login state, nickname and avatar, with rows that open the user's other
 * screens. onCreateView routes every clickable row to this fragment's onClick and sends a single
 * avatar request. onResume reads AccountMananger again each time the page returns and updates the
 * nickname, the login row text and the avatar. The avatar always comes from the local path given
 * by MediaUtils, and it is reloaded both on resume and after a successful avatar request.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserHeadImgBean;
import cn.com.ralvazo.jinyunechuang.model.request.user.GetUserHeadIMGrequest;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.MediaUtils;
import cn.com.ralvazo.jinyunechuang.ui.activity.EditUserInfoActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.LoginActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.MessageHistoryActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserCollectionActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserHobbyManageActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserSettingActivity;

public class WodeFragment extends RootPageFragment implements View.OnClickListener {
    
    
    /**
     * 控件
     */
    private ImageView ivHeadIMG;
    private TextView mTvNickName, mTvLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wode, container, false);
        ivHeadIMG = (ImageView)view.findViewById(R.id.iv_head_img);
        // One listener serves all clickable views, and onClick tells them apart by view id.
        ivHeadIMG.setOnClickListener(this);
        view.findViewById(R.id.tv_hobby_manage).setOnClickListener(this);
        view.findViewById(R.id.tv_collection).setOnClickListener(this);
        view.findViewById(R.id.tv_user_setting).setOnClickListener(this);
        view.findViewById(R.id.rl_user_info_completion).setOnClickListener(this);
        view.findViewById(R.id.rl_push_message_history).setOnClickListener(this);
        view.findViewById(R.id.rl_about).setOnClickListener(this);

        mTvNickName = (TextView)view.findViewById(R.id.tv_nickname);
        mTvLogin = (TextView)view.findViewById(R.id.tv_login);
        // 初始化用户头像
        getUserHeadImg();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so changes made in the screens opened from here show up on
        // return. With no user logged in there is no nickname.
        boolean isLogin = AccountMananger.getInstance().isLogin();
        String nickname = isLogin ? AccountMananger.getInstance().getUserinfo().getNickname() : null;
        mTvNickName.setText(nickname);
        if(isLogin)
        {
            // A logged-in user sees a prompt to complete the profile. Otherwise the same row
            // offers login or sign-up.
            mTvLogin.setText("完善个人资料");
        }
        else
        {
            mTvLogin.setText("登录/注册");
        }
        loadHeadImg();
    }

    @Override
    public void onClick(View v) {
        // Branches are checked in order, and the completion row appears twice. A logged-in user
        // goes to profile editing, and anyone else reaches the next branch and is sent to login.
        int id = v.getId();
        if(id == R.id.tv_hobby_manage)
        {
            UserHobbyManageActivity.startActivity(getActivity());
        }
        else if(id == R.id.tv_collection)
        {
            UserCollectionActivity.startPage(getActivity());
        }
        else if(id == R.id.tv_user_setting)
        {
            UserSettingActivity.startActivity(getActivity());
        }
        else if(id == R.id.rl_user_info_completion && AccountMananger.getInstance().isLogin())
        {
            AccountMananger.getInstance().getUserinfo().getPhoneNum();
            EditUserInfoActivity.startActivity(getActivity());
        }
        else if(id == R.id.rl_user_info_completion)
        {
            LoginActivity.startActivity(getActivity());
            // After the login screen is started, the host activity's window animation is set to
            // BottomToTopAnim by changing and reapplying its window attributes.
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.windowAnimations = R.style.BottomToTopAnim;
            getActivity().getWindow().setAttributes(lp);
        }
        else if(id == R.id.rl_push_message_history)
        {
            MessageHistoryActivity.startActivity(getActivity());
        }
        else if(id == R.id.rl_about)
        {
        }
        else if(id == R.id.iv_head_img)
        {
        }
    }


    /**
     * 获取用户头像
     */
    private void getUserHeadImg() {
        // The argument "0" is passed to the request as it stands.
        GetUserHeadIMGrequest getUserHeadIMGrequest = new GetUserHeadIMGrequest("0");
        request(getUserHeadIMGrequest);
    }


    public void onGetUserHeadIMGrequest(UserHeadImgBean bean)
    {
        // Only code 1 with a non-empty result causes a reload. Any other code or an empty result
        // leaves the current image. The reload reads the local path, not bean.getResult().
        if(bean.getCode() == 1)
        {
            if(!TextUtils.isEmpty(bean.getResult()))
            {
                loadHeadImg();
            }
        }
    }

    /**
     * 加载头像
     */
    private void loadHeadImg() {
        // The same local path is read on every call, and it is logged after loading.
        ImageLoadKits.loadAvatar(MediaUtils.getUserHeadImgPath(), ivHeadIMG, getActivity());
        LogUtils.d("test", "WodeFragment -> head img path  = " +  MediaUtils.getUserHeadImgPath());
    }
}
