/*
 * A full-screen swipe viewer over its own copy of a path list, with a page counter, a check toggle
 * that edits the host's shared selection, an OK button and a confirmed delete. The type argument
 * picks the behaviour. With preview, set by ImageSelector's show mode, OK just finishes and
 * deletions write the remaining paths as the activity result. Any other value makes OK confirm
 * through the host and makes deletions also drop the path from the selection. Page changes update
 * curruntPosition, which the check and delete handlers act on, and tapping an image toggles both
 * bars.
 */
package cn.com.ralvazo.jinyunechuang.widget.selectimgs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviewFragment extends Fragment implements ViewPager.OnPageChangeListener,View.OnClickListener{

    private ViewPager mViewPager;
    /**
     * The pages, copied at creation so deletions here do not alter the caller's list.
     */
    private ArrayList<String> paths;
    private ImagePagerAdapter mAdapter;
    private int curruntPosition;
    private ImageFolderFragment.SelectImageCallBack mCallback;
    /**
     * The host's selection list from onAttach. With ImageSelector this is the same object
     * ImageListFragment edits.
     */
    private List<String> selectedList;
    private View mCheck;
    private View mTopView;
    private View mBottomView;
    private TextView mTvLocal;
    private TextView mOk;
    private String mType;

    public static PreviewFragment createFragment(List<String> paths, String curruntPath){
        PreviewFragment ret = new PreviewFragment();
        ret.paths = new ArrayList<>();
        ret.paths.addAll(paths);
        // indexOf yields -1 for a null or unknown path, which is clamped to the first page. For
        // example, [a, b, c] with b gives 1, and with null gives 0.
        ret.curruntPosition = Math.max(0, paths.indexOf(curruntPath));
        return ret;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof ImageFolderFragment.SelectImageCallBack){
            mCallback = (ImageFolderFragment.SelectImageCallBack)context;
            selectedList = mCallback.getSelectImageList();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_previewimage, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        JinYunActionBar ab = (JinYunActionBar)view.findViewById(R.id.ab_pi);
        ab.setBackgroundColor(0x80000000);
        ab.setContentView(View.inflate(getContext(), R.layout.layout_previewimage_title, null));

        ImageView imageView = (ImageView)ab.findViewById(R.id.iv_cb);
        Drawable checkDrawable = getResources().getDrawable(R.drawable.icon_wx_si_cb);
        // Same green tint and selected-only state list as the grid's check icon.
        checkDrawable.setColorFilter(new LightingColorFilter(0, 0x03BC01));
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_selected}, checkDrawable);
        sd.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        imageView.setImageDrawable(sd);

        mViewPager = (ViewPager) view.findViewById(R.id.vp_images);
        View back = view.findViewById(R.id.back_preview);
        mOk = (TextView)view.findViewById(R.id.ok_preview);
        TextView del = (TextView) view.findViewById(R.id.del_preview);
        mCheck = view.findViewById(R.id.check_preview);
        mTvLocal = (TextView) view.findViewById(R.id.tv_preview_count);
        mTopView = ab;
        mBottomView = view.findViewById(R.id.rl_bottom_bar);
        mCheck.setOnClickListener(this);
        back.setOnClickListener(this);
        mOk.setOnClickListener(this);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mTvLocal.getLayoutParams();
        lp.topMargin = -mTvLocal.getHeight();
        mTvLocal.setLayoutParams(lp);
        // Defaults to select mode when there are no arguments. If the arguments lack a type,
        // getString gives null, which also acts as select mode because only preview is tested.
        mType = "select";
        Bundle b = getArguments();
        if(b!= null){
            mType = b.getString("type");
        }
        del.setOnClickListener(this);
        mAdapter = new ImagePagerAdapter();
        mViewPager.setAdapter(mAdapter);

        int position = curruntPosition;
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(position, false);
        // Called directly because setCurrentItem does not report a page change when the pager is
        // already on that page, as for position 0, and the check and counter must still be set.
        onPageSelected(position);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        curruntPosition = i;
        // Guarded so an index past the list clears the check instead of throwing.
        if(i< paths.size()) {
             if(selectedList.contains(paths.get(i))){
                 mCheck.setSelected(true);
             }else{
                 mCheck.setSelected(false);
             }
        }else{
            mCheck.setSelected(false);
        }
        // One-based counter, e.g. page index 2 of 5 shows 3/5.
        mTvLocal.setText((i+1)+"/"+paths.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_preview) {
            // Goes through the activity so a back-stack entry, such as the one openFragment adds,
            // is popped first.
            getActivity().onBackPressed();

        } else if (viewId == R.id.ok_preview) {
            // In preview mode any deletion has already set the result, and finishing delivers it.
            if("preview".equals(mType)) {
                getActivity().finish();
            }else if(mCallback != null){
                mCallback.comfirm();
            }
        } else if (viewId == R.id.check_preview) {
            // Toggling follows the grid's rule: removal always works, and adding works only when
            // checkMax approves.
            if(curruntPosition< paths.size()){
                String path = paths.get(curruntPosition);
                if(selectedList.contains(path)){
                    selectedList.remove(path);
                    mCheck.setSelected(false);
                }else{
                    if(mCallback != null && mCallback.checkMax()) {
                        selectedList.add(path);
                        mCheck.setSelected(true);
                    }
                }
            }
            // The count on OK is the whole selection, not only the pages in this viewer.
            mOk.setText("确定"+"("+selectedList.size()+")");
        } else if (viewId == R.id.del_preview) {
            // Deletion happens only after the dialog is confirmed.
            confirmDelete(paths.get(curruntPosition));
        }
    }

    private void deletePath(String path){
        // Removes the first equal entry from this viewer's pages only.
        paths.remove(path);
        if("preview".equals(mType)) {
            Intent intent = new Intent();
            // The result is rewritten on each deletion so the latest remaining list is returned;
            // an empty list sends no paths extra.
            if(!paths.isEmpty()){
                intent.putStringArrayListExtra(ImageSelector.KEY_IMAGE_PATHS, paths);
            }
            getActivity().setResult(Activity.RESULT_OK, intent);
        }else {
            selectedList.remove(path);
        }
        // With nothing left to show, the whole activity ends, not just this fragment.
        if(paths.isEmpty()){
            getActivity().finish();
        }else{
            // A fresh adapter forces the pager to rebuild its pages, since PagerAdapter's default
            // item position would keep the old page views.
            mAdapter = new ImagePagerAdapter();
            mViewPager.setAdapter(mAdapter);
            // Clamps after the last page is deleted. For example, at index 2 of 3 the list shrinks
            // to 2 and the position becomes 1.
            if(curruntPosition>= paths.size()){
                curruntPosition = paths.size() - 1;
            }
            mViewPager.setCurrentItem(curruntPosition, false);
            // Refreshes the check and counter for the page now shown.
            onPageSelected(curruntPosition);
        }
    }

    private void confirmDelete(final String path) {
        final Dialog d = new Dialog(getActivity());
        d.setContentView(View.inflate(getActivity(), R.layout.dialog_confirm, null), new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.width_dialog_confirm), ViewGroup.LayoutParams.WRAP_CONTENT));
        //属性设置
        Window window = d.getWindow();
        // A transparent window background lets the inflated layout draw its own edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // The assignment replaces the window's existing flags with these two rather than adding to
        // them.
        params.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.format = PixelFormat.RGBA_8888;
        if(android.os.Build.VERSION.SDK_INT >= 21) {
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        //控件初始化
        TextView tv = (TextView) d.findViewById(R.id.tv_confirm_dialog_content);
        Button button_handle = (Button) d.findViewById(R.id.btn_confirm_dialog_confirm);
        Button button_cancel = (Button) d.findViewById(R.id.btn_confirm_dialog_cancel);
        tv.setText("确定删除吗？");
        button_handle.setText("确定");
        button_cancel.setText("取消");
        button_handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before deleting because deletePath may finish the activity, and a
                // dialog still showing would outlive it.
                d.dismiss();
                deletePath(path);
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * Creates a new ImageView per page. viewPool maps each live position to its view so
     * destroyItem can remove it by position.
     */
    class ImagePagerAdapter extends PagerAdapter{

        Map<Integer, View> viewPool = new HashMap<>();
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(getActivity());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Keyed by position, so a position that is instantiated again overwrites its earlier
            // entry.
            viewPool.put(position, view);
            container.addView(view);
            ImageLoadKits.loadImage(getContext(),"file://"+paths.get(position), view,false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The top bar toggles between VISIBLE and GONE, and the bottom bar between
                    // VISIBLE and INVISIBLE so it keeps its space. A bottom bar in any other state
                    // is left alone.
                    mTopView.setVisibility(mTopView.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                    if(mBottomView.getVisibility() == View.VISIBLE){
                        mBottomView.setVisibility(View.INVISIBLE);
                    }else if(mBottomView.getVisibility() == View.INVISIBLE){
                        mBottomView.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Only pooled positions are removed, and after removal the position can be
            // instantiated again.
            if(viewPool.containsKey(position)){
                container.removeView(viewPool.get(position));
                viewPool.remove(position);
            }
        }
    }
}
