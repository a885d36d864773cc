/*
 * Abstract activity base for image picking that switches one gallery frame between a folder list
 * and an image list. curPosition records which is shown: 0 for folders, 1 for images.
 * changeFragmentStateAdapter must be assigned before either switch method runs. The back key
 * returns from images to folders before leaving the activity.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Intent;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.politics.GalleryFolderFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.GalleryFragment;
import cn.com.ralvazo.widget.task.MaterialFolder;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

import java.util.ArrayList;

/**
 * 图片相关Activity基类
 */
public abstract class GalleryBaseActivity extends BaseActivity {
    public MaterialFolder curFolder; // 当前图片文件夹
    public ArrayList<String> curCheckedImgs = new ArrayList<>();
    public int maxSelectNum = 0;    // 最大选择数量
    public int curPosition = 0;     // 图片列表空间显示当前位置
    public ChangeFragmentStateAdapter changeFragmentStateAdapter;

    // 选择图片完成
    public void completeImgCheck() {
        Intent intent = new Intent();
    }

    // 跳转到图片列表
    public void folderToImgList(MaterialFolder folder) {
        curPosition = 1;
        // Position and folder are stored before the fragment change, so both already hold the new
        // values while it runs.
        curFolder = folder;
        changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_gallery, GalleryFragment.class, this, null);
    }

    // 图片列表跳回到文件夹
    public void imgListBackToFolder() {
        curPosition = 0;
        changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_gallery, GalleryFolderFragment.class, this, null);
    }

    @Override
    public void onBackPressed() {
        if (curPosition == 1) {
            imgListBackToFolder();
        } else {
            super.onBackPressed();
        }
    }
}
