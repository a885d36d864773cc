/*
 * Shows the images of one folder as a grid of square cells, where each tap toggles that image's
 * path in a selection list, and shows the selection's size on the preview and confirm buttons. In
 * onAttach the list is taken from the host when the host implements
 * ImageFolderFragment.SelectImageCallBack; with ImageSelector it is the activity's own list
 * object, so every change made here is what PreviewFragment and the activity's confirm see. Adding
 * a path is allowed only when the host's checkMax approves. Preview opens a PreviewFragment
 * through the host, which hides this fragment, and onHiddenChanged redraws the cells and counts
 * when it is shown again.
 */
package cn.com.ralvazo.jinyunechuang.widget.selectimgs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

import java.util.ArrayList;
import java.util.List;

public class ImageListFragment extends Fragment implements View.OnClickListener{

    private ImageAdapter mAdapter;
    private int mImageSize;
    private ImageFolderFragment. ImageFolder folder;
    /**
     * Starts as the empty list from createFragment and is replaced in onAttach by the host's list,
     * so edits here go straight to the host's selection.
     */
    private List<String> selectedPaths ;

    private ImageFolderFragment.SelectImageCallBack mCallback;
    private TextView mPreview;
    private TextView mOk;

    /**
     * Use this factory rather than the constructor: it is the only place that sets folder and a
     * non-null selectedPaths, and both are read later without checks.
     */
    public static ImageListFragment createFragment(ImageFolderFragment. ImageFolder folder) {
        ImageListFragment ret = new ImageListFragment();
        ret.folder = folder;
        ret.selectedPaths = new ArrayList<>();
        return ret;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the callback, the selection stays local to this fragment
        // and nothing can be added, because the item listener needs mCallback for checkMax.
        if(context instanceof ImageFolderFragment.SelectImageCallBack){
            mCallback = (ImageFolderFragment.SelectImageCallBack)context;
            selectedPaths = mCallback.getSelectImageList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again, for example after the preview opened through
        // openFragment is popped. The preview may have changed the shared list, so cells and
        // counts are rebuilt. This relies on onViewCreated having set mAdapter.
        if(!hidden){
            mAdapter.notifyDataSetChanged();
            updateText();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cell side in pixels is the screen width minus 4dp, split in three. For example, 1080px
        // wide at density 3 gives (1080 - 12) / 3 = 356.
        mImageSize = (getResources().getDisplayMetrics().widthPixels - ((int)(4* getResources().getDisplayMetrics().density)))/3;
        return inflater.inflate(R.layout.fragment_images_select, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        JinYunActionBar ab = (JinYunActionBar)view.findViewById(R.id.ab_is);
        ab.setBackgroundColor(0xff333333);

        RelativeLayout actionbar = new RelativeLayout(getContext());
        ab.setContentView(actionbar);

        ImageView back = new ImageView(getContext());
        back.setImageResource(R.drawable.icon_day_back);
        back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        back.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3),0,getResources().getDimensionPixelSize(R.dimen.margin_3),0);
        actionbar.addView(back, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, UIKits.dip2Px(getContext(),40f)));

        TextView cancel = new TextView(getContext());
        cancel.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3),0,getResources().getDimensionPixelSize(R.dimen.margin_3),0);
        cancel.setText("取消");
        cancel.setTextColor(0xffffffff);
        cancel.setTextSize(15f);
        cancel.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, UIKits.dip2Px(getContext(),40f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionbar.addView(cancel, lp);

        // Back hands control to the host's cancel, which in ImageSelector clears the whole
        // selection before a back press.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback!= null){
                    mCallback.cancel();
                }
            }
        });
        // Cancel finishes the activity outright without setting a result, unlike confirm.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        GridView gv = (GridView)view.findViewById(R.id.gv_img);
        mAdapter = new ImageAdapter();
        gv.setAdapter(mAdapter);
        mPreview = (TextView) view.findViewById(R.id.preview);
        mOk = (TextView) view.findViewById(R.id.confirm);
        mPreview.setOnClickListener(this);
        mOk.setOnClickListener(this);
        // Needs mPreview and mOk to be bound above. It runs here so the buttons start in the right
        // enabled state when the selection is pre-filled.
        updateText();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An empty selection disables both buttons and shows no count; otherwise both show the size,
     * e.g. three paths give 预览(3) and 确定(3).
     */
    public void updateText(){
        if(selectedPaths.isEmpty()){
            mPreview.setText("预览");
            mOk.setText("确定");
            mPreview.setEnabled(false);
            mOk.setEnabled(false);
        }else{
            mPreview.setText("预览"+"("+selectedPaths.size()+")");
            mOk.setText("确定"+"("+selectedPaths.size()+")");
            mPreview.setEnabled(true);
            mOk.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.preview) {
            if(mCallback != null){
                // A null current path makes the preview start at its first page. PreviewFragment
                // pages over its own copy of the list while still editing the shared selection.
                PreviewFragment fragment = PreviewFragment.createFragment(selectedPaths, null);
                mCallback.openFragment(this, fragment);
            }
        } else if (viewId == R.id.confirm) {
            if(mCallback != null){
                // The host returns the selection as the activity result and finishes.
                mCallback.comfirm();
            }
        }
    }

    /**
     * Adapts folder.getImages() to grid cells: position i is the image at index i, and the item id
     * is the position itself.
     */
    class ImageAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return folder.getImages().size();
        }

        @Override
        public String getItem(int i) {
            // Guards the index so an out-of-range position yields null instead of throwing.
            return i<folder.getImages().size() ? folder.getImages().get(i):null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Sizing and the check drawable are set up only when a cell is first inflated.
            // Recycled cells keep them, and only the image, selected state and listener are
            // rebound below.
            if(view == null){
                view = View.inflate(getActivity(), R.layout.item_select_image,null);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(mImageSize, mImageSize);
                view.setLayoutParams(lp);
                ImageView im = (ImageView)view.findViewById(R.id.item_img);
                im.getLayoutParams().width = mImageSize;
                im.getLayoutParams().height = mImageSize;
                ImageView imageView = (ImageView)view.findViewById(R.id.iv_cb);
                Drawable checkDrawable = getResources().getDrawable(R.drawable.icon_wx_si_cb);
                // With a multiplier of 0, the filter replaces every pixel's RGB with 0x03BC01
                // while keeping alpha, tinting the icon one solid green.
                checkDrawable.setColorFilter(new LightingColorFilter(0, 0x03BC01));
                StateListDrawable sd = new StateListDrawable();
                sd.addState(new int[]{android.R.attr.state_selected}, checkDrawable);
                // The empty state set matches anything, so it must come after the selected entry.
                // StateListDrawable uses the first match, which makes the icon visible only when
                // selected.
                sd.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
                imageView.setImageDrawable(sd);
            }
            final String path = getItem(i);
            final ImageView im = (ImageView)view.findViewById(R.id.item_img);
            final ImageView imageView = (ImageView)view.findViewById(R.id.iv_cb);
            final View checkBox =  view.findViewById(R.id.check_box);
            // Paths are file-system paths, turned into file URIs for the loader, with a
            // placeholder shown while loading.
            ImageLoadKits.loadImageAutoResize(getContext(),"file://"+path,im, R.drawable.default_small_image, true);
            final ImageView test = (ImageView)view.findViewById(R.id.test);
            // The selected state is reset on every bind because a recycled cell still carries the
            // state of the path it showed before.
            if(selectedPaths.contains(path)){
                checkBox.setSelected(true);
            }else{
                checkBox.setSelected(false);
            }
            // Built on each bind so it captures this cell's current path, and tapping either the
            // cell or its check box toggles. Removal is always allowed, but adding needs the
            // host's checkMax. With a limit of 8 and 8 already chosen, nothing is added and the
            // box stays clear.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkBox.isSelected()){
                        checkBox.setSelected(false);
                        selectedPaths.remove(path);
                    }else {
                        if (mCallback != null && mCallback.checkMax()) {
                            checkBox.setSelected(true);
                            selectedPaths.add(path);
                        }
                    }
                    checkBox.getDrawableState();
                    test.getDrawableState();
                    imageView.getDrawableState();
                    test.getDrawable();
                    imageView.getDrawable();
                    // Refreshes the counts after either outcome, including a refused add.
                    updateText();
                }
            };
            view.setOnClickListener(listener);
            checkBox.setOnClickListener(listener);
            return view;
        }
    }
}
