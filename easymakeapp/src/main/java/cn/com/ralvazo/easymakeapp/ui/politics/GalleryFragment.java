/*
 * Shows the images of the folder currently chosen on the host GalleryBaseActivity in a four-column
 * grid and lets the user check them up to a limit. The selection lives in the host's
 * curCheckedImgs, shared with other screens, and the badge text shows its size after every change.
 * Tapping an image opens ImgShowAndCheckActivity for a result. onActivityResult replaces the
 * shared selection with the one returned. The finish button, or an OK result from the preview,
 * sends the selection back as "checkedImgs" and finishes the host. onHiddenChanged reloads the
 * grid when the fragment is shown for another folder.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.GalleryBaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class GalleryFragment extends BaseFragment implements ImageSelectView.ImageOperClickListener {

    @BindView(R.id.tv_checked_num)
    TextView mTvCheckedNum;
    @BindView(R.id.rv_gallery)
    RecyclerView mRvGallery;

    /**
     * Tells onActivityResult that a result came from the preview screen opened by a grid tap.
     */
    public static final int REQUEST_CODE_IMG_SHOW_AND_CHECK = 1;
    private GalleryAdapter galleryAdapter;
    private GalleryBaseActivity activity;
    /**
     * Backs the adapter and is read by every holder. upDateData replaces it with a copy.
     */
    private List<String> imgs;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_gallery;
    }


    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState) {
        ViewKits.initOvalShapeBean(mTvCheckedNum, R.color.minsheng_channel_checked_color, 20, 20, activity);
        // The badge counts the host's shared selection, so choices made before this fragment
        // appeared are included.
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRvGallery.setLayoutManager(layoutManager);
        // activity comes from onAttach and curFolder must already be chosen, or this line has no
        // folder to read.
        imgs = activity.curFolder.getMaterials();
        galleryAdapter = new GalleryAdapter();
        mRvGallery.setAdapter(galleryAdapter);

    }

    /**
     * Fragments swapped by show and hide get no new setupLayout, so this is where a newly chosen
     * folder is picked up. Before setupLayout, the adapter is null and nothing happens.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (galleryAdapter != null) {
            imgs = activity.curFolder.getMaterials();
            galleryAdapter.upDateData(imgs);
        }
    }

    @OnClick(R.id.tv_finish)
    public void onclick(View view) {
        // The id check limits this handler to the finish view, the only one bound to it.
        if (view.getId() == R.id.tv_finish) {
            initCheckedImgBack();
        }
    }

    /**
     * Returns the shared selection under "checkedImgs" with RESULT_OK and finishes the host, so
     * the code that opened GalleryActivity receives it.
     */
    private void initCheckedImgBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("checkedImgs", activity.curCheckedImgs);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMG_SHOW_AND_CHECK) {
            // data is read without a null check before the extras test.
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The preview's list replaces the shared one. A missing list becomes empty so
                // later size and contains calls still work.
                activity.curCheckedImgs = extras.getStringArrayList("checkedImgs");
                if (activity.curCheckedImgs == null) activity.curCheckedImgs = new ArrayList<>();
            }
            // On cancel, the preview's changes are still kept, because the list was already
            // replaced. Only the badge and grid are refreshed. On OK the picker returns at once.
            if (resultCode == Activity.RESULT_CANCELED) {
                mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
                galleryAdapter.notifyDataSetChanged();
            } else if (resultCode == Activity.RESULT_OK) {
                initCheckedImgBack();
            }
        }
    }

    @Override
    public void imgSelectNumIsMax() {
        // The message includes the limit itself. For maxSelectNum 9, the toast names 9.
        DialogKits.get(getContext()).showToast(getString(R.string.img_select_max_hint, activity.maxSelectNum));
    }

    @Override
    public void checkBtnClick(String imgPath) {
        // ArrayList.add accepts duplicates. The cell listener calls this only when a box turns
        // checked.
        activity.curCheckedImgs.add(imgPath);
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
    }

    @Override
    public void uncheckBtnClick(String imgPath) {
        // remove(Object) drops the first equal path, matching by string equality.
        activity.curCheckedImgs.remove(imgPath);
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof GalleryBaseActivity) {
            activity = (GalleryBaseActivity) ctx;
        }
    }

    class GalleryAdapter extends RecyclerView.Adapter {

        /**
         * Copies the given list into a new ArrayList, so imgs no longer refers to the list passed
         * in.
         */
        private void upDateData(List<String> mImgs) {
            imgs = new ArrayList<>();
            imgs.addAll(mImgs);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cell layout holds the image and its check box.
            View view = getLayoutInflater().inflate(R.layout.item_img_contain_check_btn, null);
            return new GalleryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
            viewHolder.update(position);
        }

        @Override
        public int getItemCount() {
            // The count follows imgs, so upDateData must replace imgs before notifying.
            return imgs.size();
        }
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.cb_img_check)
        CheckBox mCbImgCheck;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind. Each piece of state is reset here because holders are reused for
         * other positions.
         */
        public void update(final int position) {
            final String img = imgs.get(position);
            ImageLoadKits.loadAvatar(getContext(), img, mIvImg);
            // Checked state is recomputed from the shared selection, so a recycled cell never
            // shows the previous image's state.
            mCbImgCheck.setChecked(activity.curCheckedImgs.contains(img));
            mCbImgCheck.setBackgroundResource(R.drawable.img_check_btn);
            mCbImgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click runs after the box has toggled, so this is the new state. For
                    // example, with limit 3 and 3 images selected, checking a fourth gives true
                    // and 3 >= 3, so the toast shows and the box is unchecked again. Unchecking at
                    // the limit is allowed because isChecked is false.
                    boolean isChecked = mCbImgCheck.isChecked();
                    if (isChecked && activity.curCheckedImgs.size() >= activity.maxSelectNum) {
                        GalleryFragment.this.imgSelectNumIsMax();
                        mCbImgCheck.setChecked(false);
                        return;
                    }
                    if (isChecked) {
                        GalleryFragment.this.checkBtnClick(img);
                    } else {
                        GalleryFragment.this.uncheckBtnClick(img);
                    }
                }
            });
            mCbImgCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                }
            });
            mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole folder list, the tapped position, the current selection and
                    // the limit. The result returns to this fragment under
                    // REQUEST_CODE_IMG_SHOW_AND_CHECK.
                    ImgShowAndCheckActivity.startMe((ArrayList<String>) imgs, position, activity.curCheckedImgs, activity.maxSelectNum, REQUEST_CODE_IMG_SHOW_AND_CHECK, GalleryFragment.this);
                }
            });
        }
    }
}
