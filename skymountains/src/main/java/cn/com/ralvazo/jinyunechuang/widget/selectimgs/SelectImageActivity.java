/*
 * Hosts the image-picking screen and keeps the list of chosen image paths that its fragments
 * share. The mode and the maximum count come from the launching intent, and the mode decides
 * whether a folder browser or a preview fragment is added first. Fragments reach the activity
 * through the SelectImageCallBack methods: they read the shared list, ask whether another image is
 * allowed, open further fragments, and confirm or cancel. Confirming returns the list to the
 * caller as an RESULT_OK result.
 */
package cn.com.ralvazo.jinyunechuang.widget.selectimgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends BaseActivity implements ImageFolderFragment.SelectImageCallBack {
    public static final String KEY_MAX_COUNT = "maxcount";
    public static final String KEY_METHOD = "method";
    public static final String KEY_IMAGE_PATHS = "paths";
    public static final String KEY_IAMGE = "image";

    public static final int METHOD_SELECT = 0;
    public static final int METHOD_SHOW = 1;
    /**
     * Default limit, used when the intent carries no KEY_MAX_COUNT extra.
     */
    public static final int MAX_SELECT_COUNT = 8;
    private int mMethod;

    private ArrayList<String> selectPaths = new ArrayList<>();
    private int mCountMax = MAX_SELECT_COUNT;//最多选择数
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(null);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_iamge;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent i = getIntent();
        mCountMax = i.getIntExtra(KEY_MAX_COUNT, MAX_SELECT_COUNT);
        mMethod = i.getIntExtra(KEY_METHOD, METHOD_SELECT);

        // Fragments are added only on a first creation; after a recreation the fragment manager
        // restores the existing ones, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            if (mMethod == METHOD_SELECT) {
                initSelect();
            } else if (METHOD_SHOW == mMethod) {
                initPre();
            }
        }
    }

    private void initSelect() {
        // Paths passed in by the caller become the starting selection, so images chosen earlier
        // show as already selected.
        List<String> paths = getIntent().getStringArrayListExtra(KEY_IMAGE_PATHS);

        if (paths != null) {
            selectPaths.addAll(paths);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ImageFolderFragment fragment = ImageFolderFragment.createFragment();
        ft.add(R.id.content, fragment);
        ft.commit();
    }

    private void initPre() {
        List<String> paths = getIntent().getStringArrayListExtra(KEY_IMAGE_PATHS);
        String path = getIntent().getStringExtra(KEY_IAMGE);

        if (paths != null) {
            selectPaths.addAll(paths);
        }
        PreviewFragment pf = PreviewFragment.createFragment(selectPaths, path);
        // createFragment may leave the fragment without arguments, so a fresh Bundle is made
        // before the "type" marker is stored.
        Bundle b = pf.getArguments();
        if (b == null) {
            b = new Bundle();
        }
        b.putCharSequence("type", "preview");
        pf.setArguments(b);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, pf);
        ft.commit();
    }

    @Override
    public void comfirm() {
        Intent intent = new Intent();
        // With nothing selected no extra is put, so the receiver's getStringArrayListExtra returns
        // null instead of an empty list.
        if (!selectPaths.isEmpty()) {
            intent.putStringArrayListExtra(KEY_IMAGE_PATHS, selectPaths);
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void cancel() {
        // The list is cleared before going back so a cancelled session leaves no selection behind
        // in this instance.
        selectPaths.clear();
        onBackPressed();
    }

    @Override
    public List<String> getSelectImageList() {
        // Returns the same list object, not a copy, so changes callers make to it are what comfirm
        // later sends back.
        return selectPaths;
    }

    @Override
    public void openFragment(Fragment me, Fragment fragment) {
        // The caller is hidden rather than removed and the step is put on the back stack under the
        // caller's class name, so Back pops the new fragment and shows the caller again.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(me.getClass().getSimpleName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)//设置过渡动画
                .hide(me)
                .add(R.id.content, fragment)
                .commit();
    }

    @Override
    public boolean checkMax() {
        // Returns false once the limit is reached; with a maximum of 8 and 8 paths already chosen,
        // a ninth pick is refused with a message.
        if (selectPaths.size() >= mCountMax) {
            showMessage("选择数量已达上限");
            return false;
        }
        return true;
    }
}
