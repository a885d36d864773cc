/*
 * Shows the signed-in user's personal page: nickname, subscription count, avatar and links to
 * settings, collections and subscriptions, with a PersonalSettingFragment embedded as a child. The
 * avatar path from MediaUtils is shared state. When the page becomes visible, through onResume or
 * onHiddenChanged(false), an empty path triggers a server fetch, and otherwise the image at that
 * path is loaded. Tapping the avatar starts UploadHeadImageKits, which receives activity results
 * forwarded from onActivityResult. The bitmap it selects is sent Base64-encoded, and a code-1
 * reply saves the image to the card and reloads it.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.data.user.EditUserHeadImgBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserHeadImgBean;
import cn.com.ralvazo.jinyunechuang.model.request.user.EditUserHeandImgRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.GetUserHeadIMGrequest;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.MediaUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.UploadHeadImageKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserCollectionActivity;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.RootPageFragment;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.activity.SettingActivity;
import cn.com.ralvazo.skymountains.activity.TsSubActivity;

import java.util.List;

public class PersonalFragment extends RootPageFragment implements View.OnClickListener {

    private TextView mTvSetting;
    private ImageView mIVHeadImg;
    private TextView mTvCollection;
    private TextView mTvFollow;
    private TextView mTvUserName;
    /**
     * Created once and kept across view recreation; onClick and onActivityResult both use it, so
     * it must exist before either runs.
     */
    UploadHeadImageKits uploadHeadImageKits;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        // The null check keeps a single helper when the view is rebuilt, and its listener routes
        // each chosen bitmap into the upload request.
        if(uploadHeadImageKits == null){
            uploadHeadImageKits = new UploadHeadImageKits(this, new UploadHeadImageKits.OnSelectImageListener() {
                @Override
                public void onSelect(Bitmap bitmap) {
                    sendEditUserHeadImgRequest(bitmap);
                }
            });
        }

        mIVHeadImg = (ImageView)view.findViewById(R.id.iv_head_img);
        mTvUserName = (TextView)view.findViewById(R.id.tv_user_name);
        mTvSetting = (TextView)view.findViewById(R.id.tv_setting);

        // The cast assumes the parent layout gives tv_setting margin-capable layout params.
        ViewGroup.MarginLayoutParams vlp = ((ViewGroup.MarginLayoutParams)mTvSetting.getLayoutParams());

        int dp20 = UIKits.dip2Px(getActivity(),20);
        vlp.rightMargin  = dp20;
        // The top margin puts the text below the status bar plus 20dp; for example, status_height
        // 60 and dp20 40 give 100 px.
        vlp.setMargins(0, JinYunActionBar.status_height + dp20, 0 , 0);
        // setMargins has set left and right to 0, so the 20dp end margin is applied afterwards.
        vlp.setMarginEnd(dp20);
        mTvSetting.setLayoutParams(vlp);
        mTvSetting.setOnClickListener(this);
        mTvCollection  = (TextView)view.findViewById(R.id.tv_collection);
        mTvCollection.setOnClickListener(this);
        mTvFollow = (TextView)view.findViewById(R.id.tv_follow);
        mTvFollow.setOnClickListener(this);
        mIVHeadImg.setOnClickListener(this);
        // Runs on every view creation; the child settings fragment is added only if not already present.
        initPersonalSetting();
        // Asks the server for the avatar every time the view is created, in addition to the check
        // in onResume.
        getUserHeadImg();
    }

    /**
     * The empty-path check chooses between fetching from the server and loading the file already
     * on disk.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateContent();
        if(TextUtils.isEmpty(MediaUtils.getUserHeadImgPath())){
            getUserHeadImg();
        }else{
           loadHeadImg();
        }

    }

    /**
     * Showing or hiding through a fragment transaction does not call onResume, so the same refresh
     * is repeated here when the page becomes visible.
     */
    @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if(!hidden){
                updateContent();
                if(TextUtils.isEmpty(MediaUtils.getUserHeadImgPath())){
                    getUserHeadImg();
                }else{
                    loadHeadImg();
                }

            }

        }

    /**
     * A null list counts as zero and zero shows no number: three subscriptions give "订阅3", none
     * give just "订阅".
     */
    private void updateContent() {
        List<SimpleCategory> subs = CategoryMananger.getInstance().getSubCategorys();
        int count = subs == null ? 0 : subs.size();
        mTvFollow.setText("订阅" + (count > 0 ? String.valueOf(count) : ""));
        mTvUserName.setText(AccountMananger.getInstance().getUserinfo().getNickname());
    }

    /**
     * If the container already holds a fragment, for example after the view is recreated, nothing
     * is added, so no duplicate settings panel appears.
     */
    private void initPersonalSetting() {
        if (getChildFragmentManager().findFragmentById(R.id.fl_personal_setting) != null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fl_personal_setting, BaseFragment.newInstance(PersonalSettingFragment.class, PersonalSettingFragment.class.getName())).commit();
    }

    /**
     * An empty Base64 result stops the upload with an error message and sends no request.
     */
    private void sendEditUserHeadImgRequest(Bitmap bp) {
        String strBase64 = ImageLoadKits.convertBitmapToBase64(bp);
        if (TextUtils.isEmpty(strBase64)) {
            showMessage("图片转换错误，上传失败");
            return;
        }
        EditUserHeandImgRequest editUserheadImgReqeust = new EditUserHeandImgRequest(strBase64);
        request(editUserheadImgReqeust);
    }

    @Override
    public void onClick(View v) {
        Intent jumpIntent;
        switch (v.getId()) {
            case R.id.tv_setting:
                jumpIntent = new Intent();
                jumpIntent.setClass(getActivity(), SettingActivity.class);
                startActivity(jumpIntent);
                break;
            case R.id.tv_collection:
                UserCollectionActivity.startPage(getActivity());
                break;
            case R.id.tv_follow:
                startActivity(new Intent(getContext(), TsSubActivity.class));
                break;
            // Starts image selection; the chosen bitmap comes back through the listener set in
            // initViews.
            case R.id.iv_head_img:
                uploadHeadImageKits.selectHeadImage();
                break;
            default:
                break;
        }
    }
    /**
     * Every activity result is handed to uploadHeadImageKits so it can finish the image selection
     * it started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadHeadImageKits.onActivityResult(requestCode,resultCode,data);
    }


    private void getUserHeadImg() {
        // The server's reply arrives in onGetUserHeadIMGrequest.
        GetUserHeadIMGrequest getUserHeadIMGrequest = new GetUserHeadIMGrequest("0");
        request(getUserHeadIMGrequest);
    }

    /**
     * Only code 1 with a non-empty result leads to a reload, and the reload reads the MediaUtils
     * path, not bean.getResult().
     */
    public void onGetUserHeadIMGrequest(UserHeadImgBean bean) {
        if (bean.getCode() == 1) {
            if (TextUtils.isEmpty(bean.getResult()))
                return;
            loadHeadImg();
        }
    }

    /**
     * On code 1 the image is saved before loadHeadImg, so the reload reads the newly written file.
     */
    public void onEditUserHeandImgRequest(EditUserHeadImgBean bean) {
        if (bean.getCode() == 1) {
            uploadHeadImageKits.saveHeadimgToSDCard();
            loadHeadImg();
        }
    }

    /**
     * Loads from the shared MediaUtils path and logs that path under the tag "test".
     */
    private void  loadHeadImg(){
        ImageLoadKits.loadAvatar(MediaUtils.getUserHeadImgPath(), mIVHeadImg,getActivity());
        LogUtils.d("test","WodeFragment -> head img path  = " + MediaUtils.getUserHeadImgPath());
    }


}
