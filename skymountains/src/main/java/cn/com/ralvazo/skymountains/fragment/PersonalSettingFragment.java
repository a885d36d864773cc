/*
 * A menu of rows inside the personal page, with each click opening one screen: message history,
 * the latest-activities category list, the report screen or feedback. Logout clears the stored
 * account, notifies the hosting HomeActivity and then deletes the local avatar file. Because the
 * logout branch casts getActivity() to HomeActivity, this fragment must be hosted there.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.MediaUtils;
import cn.com.ralvazo.jinyunechuang.ui.activity.CategoryNewsActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.HomeActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.MessageHistoryActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserFeedBackActivity;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.activity.BrokeNewsActivity;

import java.io.File;

public class PersonalSettingFragment  extends BaseFragment implements View.OnClickListener {

    private RelativeLayout mRlMessage;
    private RelativeLayout mRlAction;
    private RelativeLayout mRlTouGao;
    private RelativeLayout mRlFeedBack;
    private View mTvLogout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_setting,container,false);
        initViews(view);
        return view;
    }

    /**
     * Every row and the logout view report to this fragment's onClick, which dispatches on view
     * id.
     */
    private void initViews(View view) {
        mRlMessage = (RelativeLayout)view.findViewById(R.id.rl_message);
        mRlAction = (RelativeLayout)view.findViewById(R.id.rl_action);
        mRlTouGao = (RelativeLayout)view.findViewById(R.id.rl_tougao);
        mRlFeedBack = (RelativeLayout)view.findViewById(R.id.rl_feed_back);
        mTvLogout = view.findViewById(R.id.tv_logout);
        mRlMessage.setOnClickListener(this);
        mRlAction.setOnClickListener(this);
        mRlTouGao.setOnClickListener(this);
        mRlFeedBack.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_message:
                MessageHistoryActivity.startActivity(getActivity());
                break;
            case R.id.rl_action:
                // Opens the category list with a fixed category key and the title "最新活动".
                CategoryNewsActivity.startMe(getContext(), "3_GUIDELIST_17000000000000000", "最新活动");
                break;
            case R.id.rl_tougao:
                //爆料
                startActivity(new Intent(getContext(), BrokeNewsActivity.class));

                break;
            case R.id.rl_feed_back:
                UserFeedBackActivity.startMe(getActivity());
                break;
            case R.id.tv_logout:
                // The account is cleared before HomeActivity.onLogout runs, and the avatar file is
                // removed afterwards.
                AccountMananger.getInstance().clearUserInfo();
                ((HomeActivity)getActivity()).onLogout();
                // Any exception while deleting, for example from a null path, is swallowed so
                // logout still completes.
                try{
                    File file = new File(MediaUtils.getUserHeadImgPath());
                    if(file.exists()){
                        file.delete();
                    }
                }catch (Exception e){}

                break;
        }
    }
}
