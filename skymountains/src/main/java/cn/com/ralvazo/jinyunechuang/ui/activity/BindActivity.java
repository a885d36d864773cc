/*
 * Shows and changes the account's binding to a phone number or to one third-party platform, chosen
 * by a ThirdBindType name passed in the intent. setupLayout fills the title, icon, account text
 * and button label from the logged-in UserInfo. A click then opens BindPhoneActivity, starts
 * ShareSDK authorization to bind, or sends an unbind request, depending on the page type and on
 * whether a platform id is stored. A completed authorization leads to a
 * ThirdPartAccountBindRequest built from the platform's cached data. The bind and unbind result
 * handlers show a message and close the screen two seconds later, and thirdPartUserName carries
 * the bound name between the two steps.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.user.ThirdPartAccountBindBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserInfo;
import cn.com.ralvazo.jinyunechuang.model.request.user.ThirdPartAccountBindRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.UnBindThirdPartAccountRequest;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.ui.ThirdBindType;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * 第三方账号绑定界面
 */
public class BindActivity extends BaseActivity{

    /**
     * Intent extra key holding the ThirdBindType constant's name.
     */
    private static final String PAGE_TYPE = "type";

    private ThirdBindType currentPage;

    private UserInfo userInfo;
    private String thirdPartUserName;

    private Button btnCommit;
    private TextView tvAccountUserName;


    public static void startActivity(Context context, ThirdBindType pageType) {
        Intent intent = new Intent();
        intent.setClass(context, BindActivity.class);
        // The enum is passed by name() so setupLayout can rebuild it with valueOf.
        intent.putExtra(PAGE_TYPE, pageType.name());
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        userInfo = AccountMananger.getInstance().getUserinfo();
        // Without a logged-in user there is nothing to show, so the screen closes before any view
        // is touched.
        if(userInfo == null){
            finish();
            return;
        }

        String pageTypeStr = getIntent().getStringExtra(PAGE_TYPE);
        // valueOf throws IllegalArgumentException for a name that is not a ThirdBindType constant,
        // and NullPointerException when the extra is absent.
        currentPage = ThirdBindType.valueOf(pageTypeStr);

        JinYunActionBar actionBar = (JinYunActionBar) findViewById(R.id.ab_bind);
        ImageView imgIcon = (ImageView) findViewById(R.id.iv_bind_third_part_icon);
        tvAccountUserName = (TextView) findViewById(R.id.tv_bind_third_part_account);
        btnCommit = (Button) findViewById(R.id.btn_bind_change);
        // Clicks reach the onClick override below.
        btnCommit.setOnClickListener(this);

        //更新头部导航信息
        actionBar.initBackActoinBar(getString(R.string.jy_bind_fromat,getString(currentPage.nameId)));

        //更新显示icon
        if(currentPage.iconId != 0){
            imgIcon.setImageResource(currentPage.iconId);
        }

        // The phone page shows the stored phone number and a change-account label, and never uses
        // the bind/unbind text of updatePartInfo.
        if (ThirdBindType.MOBLIE == currentPage) {
            btnCommit.setText(String.format(getResources().getString(R.string.btn_text_change_account), getString(R.string.jy_mobile_no)));
            //设置当前绑定的手机号
            tvAccountUserName.setText(getString(R.string.jy_current_bind_fromat, getString(currentPage.nameId), userInfo.getPhoneNum()));
        } else {
            updatePartInfo(getString(currentPage.nameId), currentPage.getPartUsername(userInfo));
        }

    }

    /**
     * An empty platform id for currentPage means unbound. In that case the text shows the unbound
     * format in the tab-category color and the button offers binding. Otherwise the text shows
     * value as the bound name and the button offers removal. Runs from setupLayout and again after
     * a successful bind, with the name just received.
     */
    void updatePartInfo(String partName,String value){
        if(TextUtils.isEmpty(currentPage.getPartId(userInfo))){
            //该第三方账号未绑定
            tvAccountUserName.setText(getString(R.string.jy_current_unbind_fromat, partName));
            btnCommit.setText(getString(R.string.jy_bind_fromat, partName));
            tvAccountUserName.setTextColor(getResources().getColor(R.color.day_home_tab_category));
        }else{
            tvAccountUserName.setText(getString(R.string.jy_current_bind_fromat, partName,value));
            btnCommit.setText(getString(R.string.jy_remove_bind_fromat, partName));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.btn_bind_change == id) {
            // RALVAZO_BBS has no bind action here.
            switch (currentPage) {
                // Opened for a result; onActivityResult handles the return.
                case MOBLIE:
                    //需要进入手机绑定界面呢
                    BindPhoneActivity.startPage(BindActivity.this);
                    break;
                case RALVAZO_BBS:
                    break;
                default:
                    //未绑定时授权绑定，已绑定时解绑
                    String partId = currentPage.getPartId(userInfo);
                    if (TextUtils.isEmpty(partId)) {
                        thirdLogin(currentPage.plateName);
                    }else{
                        unBindThirdPartAccount(currentPage.plateName);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CHANGE_PHONE is the request code that BindPhoneActivity.startPage uses. On
        // success a new phone page is opened and this screen closes, so the user goes on in that
        // new page.
        if(resultCode == RESULT_OK && requestCode == BindPhoneActivity.RESULT_CHANGE_PHONE){
            //绑定手机界面返回成功后重新进入
            BindPhoneActivity.startPage(BindActivity.this);
            finish();
        }
    }

    /**
     * 第三方平台授权
     */
    public void thirdLogin(String pagename){
        // Authorization continues only when DeviceUtils.isNetworkConnection returns true; otherwise
        // only a message is shown.
        if(!DeviceUtils.isNetworkConnection(this)){
            showMessage(getString(R.string.jy_third_login_no_network));
            return;
        }
        // pagename is a ShareSDK platform name taken from the type's plateName; when no such
        // platform exists, only a log entry is made.
        Platform platform = ShareSDK.getPlatform(this,pagename);
        if(platform == null){
            LogUtils.e(LOG_TAG,"没有对应平台："+pagename);
            return;
        }
        // What follows authorization is decided here: completion sends the bind request, while
        // error and cancel both show the same failure message.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                LogUtils.d("ShareSDK  thirdLogin  onComplete","平台 ："+platform.getName()+"  |  action :"+action);
                sendBindRequest(platform);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                showMessage(getString(R.string.jy_bind_fail));
                LogUtils.d("ShareSDK  thirdLogin  onError","平台 ："+platform.getName()+"  |  action :"+action);

            }

            @Override
            public void onCancel(Platform platform, int action) {
                showMessage(getString(R.string.jy_bind_fail));
                LogUtils.d("ShareSDK  thirdLogin  onCancel","平台 ："+platform.getName()+"  |  action :"+action);
            }
        });
        // SSO is turned on and any cached authorization is removed so the user authorizes again.
        // showUser(null) then fetches the authorized user's details, which ends in one of the
        // listener callbacks.
        platform.SSOSetting(true);
        platform.removeAccount(true);
        platform.showUser(null);
    }


    private void unBindThirdPartAccount(String pagename){
        String thirdPartId = currentPage.getPartId(userInfo);
        String thirdPartName = currentPage.getPartUsername(userInfo);
        // Maps the platform name to the server's type string; any name other than Wechat or
        // SinaWeibo is sent as "qq".
        String thirdPartType;
        if(TextUtils.equals(pagename,Wechat.NAME)){
            thirdPartType = "weixin";
        }else if(TextUtils.equals(pagename,SinaWeibo.NAME)){
            thirdPartType = "weibo";
        }else{
            thirdPartType = "qq";
        }
        UnBindThirdPartAccountRequest unBindThirdPartAccount = new UnBindThirdPartAccountRequest(thirdPartType,thirdPartId,thirdPartName);
        request(unBindThirdPartAccount);
    }

    /**
     * 处理第三方账号绑定请求
     */
    private void sendBindRequest(Platform platform){
        // exportData returns the platform's cached user data as a string, which is sent along with
        // the user id and name.
        String strJson = platform.getDb().exportData();//用户信息的数据库缓存
        // The type stays empty for any platform other than QQ, Wechat or SinaWeibo.
        String type = "";
        if(QQ.NAME.equals(platform.getName())) {
            type = "qq";
        }else if(Wechat.NAME.equals(platform.getName())) {
            type = "weixin";
        }else if(SinaWeibo.NAME.equals(platform.getName())){
            type = "weibo";
        }
        // Kept in a field so the bind result handler can show this name.
        thirdPartUserName = platform.getDb().getUserName();
       ThirdPartAccountBindRequest thirdPartAccountBindRequest = new ThirdPartAccountBindRequest(platform.getDb().getUserId(),
               thirdPartUserName,type,strJson);

        request(thirdPartAccountBindRequest);
    }

    //第三方账号绑定响应请求
    public void onThirdPartAccountBindRequest(ThirdPartAccountBindBean result) {
        // Only code 1 counts as success; any other code leaves the screen unchanged and shows no
        // message.
        if (result.getCode() == 1) {
            updatePartInfo(getString(currentPage.nameId), thirdPartUserName);
            showMessage(getString(R.string.jy_bind_success));
            // Closing two seconds later lets the success message be seen first.
            mMyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },2000);
        }
    }

    //解绑第三方平台请求
    public void onUnBindThirdPartAccountRequest(ThirdPartAccountBindBean resultBean) {
        // The message is chosen by page type; other types get no message, but the delayed close
        // below runs for every result.
        switch (currentPage) {
            case WECHAT:
                showMessage("解绑微信成功");
                break;
            case SINA_WEBO:
                showMessage("解绑微博成功");
                break;
            case TYPE_QQ:
                showMessage("解绑QQ成功");
                break;
        }

        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }

}
