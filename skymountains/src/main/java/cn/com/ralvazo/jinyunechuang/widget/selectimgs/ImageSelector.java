/*
 * Hosts the image-picking fragments in R.id.content and owns the selection list they all edit,
 * handing it out through getSelectImageList. The intent chooses a mode: select mode starts with an
 * ImageFolderFragment, and show mode goes straight to a PreviewFragment over the given paths.
 * Either mode may start pre-filled with paths. confirm returns the list as the result, and
 * checkMax enforces the count limit.
 */
package cn.com.ralvazo.jinyunechuang.widget.selectimgs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageSelector extends BaseActivity implements ImageFolderFragment.SelectImageCallBack {
    public static final String KEY_MAX_COUNT = "maxcount";
    public static final String KEY_METHOD = "method";
    public static final String KEY_IMAGE_PATHS = "paths";
    public static final String KEY_IAMGE = "image";

    /**
     * Default limit used when the intent carries no KEY_MAX_COUNT.
     */
    public static final int MAX_SELECT_COUNT = 8;
    public static final int METHOD_SELECT = 0;
    public static final int METHOD_SHOW = 1;

    /**
     * Handed out by reference, so fragments add and remove paths on this very list.
     */
    private ArrayList<String> selectPaths = new ArrayList<>();

    private int mCountMax;
    private int mMethod;

    public ImageSelector(){
        mCountMax = MAX_SELECT_COUNT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_iamge;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mCountMax = intent.getIntExtra(KEY_MAX_COUNT, MAX_SELECT_COUNT);
        mMethod = intent.getIntExtra(KEY_METHOD,METHOD_SELECT);
        // Any other method value adds no fragment at all.
        if(mMethod == METHOD_SELECT){
            initSelect();
        }else if(METHOD_SHOW == mMethod){
            initPre();
        }
    }

    private void initSelect(){
        List<String> paths = getIntent().getStringArrayListExtra(KEY_IMAGE_PATHS);
        if(paths!= null){
            selectPaths.addAll(paths);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, ImageFolderFragment.createFragment());
        ft.commit();
    }
    private void initPre(){
        List<String> paths = getIntent().getStringArrayListExtra(KEY_IMAGE_PATHS);
        String path = getIntent().getStringExtra(KEY_IAMGE);
        if(paths!= null){
            selectPaths.addAll(paths);
        }
        PreviewFragment pf = PreviewFragment.createFragment(selectPaths, path);
        Bundle b = pf.getArguments();
        if(b== null){
            b = new Bundle();
        }
        // Marks show mode, so PreviewFragment's OK just finishes and its deletions set the
        // activity result themselves. This is done before the fragment is added, as arguments must
        // be.
        b.putCharSequence("type", "preview");
        pf.setArguments(b);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, pf);
        ft.commit();
    }

    @Override
    public void comfirm() {
        Intent intent = new Intent();
        // An empty selection still sends RESULT_OK but with no paths extra, so callers must handle
        // its absence.
        if(!selectPaths.isEmpty()){
            intent.putStringArrayListExtra(KEY_IMAGE_PATHS, selectPaths);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void cancel() {
        // The selection is cleared first so nothing chosen survives. The back press then pops the
        // last back-stack entry, or finishes if there is none.
        selectPaths.clear();
        onBackPressed();
    }

    @Override
    public List<String> getSelectImageList() {
        return selectPaths;
    }

    @Override
    public void openFragment(Fragment me, Fragment fragment) {

        // Hides rather than replaces me, keeping its view and state. Popping this entry shows it
        // again and fires its onHiddenChanged(false).
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(me.getClass().getSimpleName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .hide(me)
                .add(R.id.content, fragment).commit();
    }

    @Override
    public boolean checkMax() {
        boolean allowed = true;
        // Only answers whether one more path may be added; callers do the adding. With a limit of
        // 8, size 7 allows it, while size 8 shows a message and refuses.
        if(selectPaths.size() >= mCountMax){
            showMessage("选择数量已达上限");
            allowed = false;
        }
        return allowed;
    }

}
