/*
 * Hosts an image picker grid and keeps its selection in step with an ImageSelectKits helper. Grid
 * clicks go to the helper, which opens the add dialog, the gallery or the preview screen. Results
 * come back through onActivityResult and are pushed into the grid through checkedImg, after which
 * the helper reads the grid's list back through getCurCheckedImgs. Photos taken with
 * TakePhotoFragment arrive in onSelectImage.
 */
package cn.com.ralvazo.easymakeapp.ui.img;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.fragment.TakePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectFragment extends BaseFragment implements ImageSelectKits.ImgCheckedCallback,
        TakePhotoFragment.OnSelectImageListener {
    public static final int REQUEST_CODE_IMG_SHOW_AND_DEL = 1;
    public static final int REQUEST_CODE_GALLERY = 2;
    public static final int REQUEST_CODE_VIDEO = 3;
    /**
     * Read only in setupLayout, so setMaxSelectNum must be called before the view is set up for a
     * new limit to apply.
     */
    private int maxSelectNum = 3;
    ImageSelectKits imageSelectKits;

    @BindView(R.id.isv_ask_choose)
    ImageSelectView mIsvAskChoose;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_image_select_view;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        imageSelectKits = new ImageSelectKits(this, maxSelectNum);
        imageSelectKits.setImgCheckedCallback(this);
        ImageSelectView.Builder builder = new ImageSelectView.Builder()
                .spanCount(4)
                .maxImgNum(maxSelectNum)
                .defaultAddBtnRes(R.drawable.grid_add_btn)
                .imageItemClickListener(imageSelectKits)
                .imgs(imageSelectKits.getImgs());
        mIsvAskChoose.init(builder);
    }

    public ArrayList<String> getImgs(){
        return imageSelectKits.getImgs();
    }

    @Override
    public void checkedImg(ArrayList<String> paths, boolean resetFlag) {
        // resetFlag is true for preview results and false for gallery results in ImageSelectKits;
        // a null list is turned into an empty one before reaching the grid.
        if (resetFlag) {
            mIsvAskChoose.replaceImgs(paths == null ? new ArrayList<String>() : paths);
        } else {
            mIsvAskChoose.setImgs(paths == null ? new ArrayList<String>() : paths);
        }
    }

    @Override
    public ArrayList<String> getCurCheckedImgs() {
        return mIsvAskChoose.getImgs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imageSelectKits.onActivityResult(requestCode,resultCode,data);
    }
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    @Override
    public void onSelectImage(List<String> mImages) {
        mIsvAskChoose.setImgs(mImages);
        imageSelectKits.setImgs(mIsvAskChoose.getImgs());
    }
}
