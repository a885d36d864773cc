/*
 * Lists the device's image folders so the user can choose one in the picker. setupLayout starts
 * LoadImageFolderTask, whose onPostExecute stores the folder list and only then installs the
 * adapter. Each row shows the folder icon, name and item count. Tapping a row passes the folder to
 * the host GalleryBaseActivity through folderToImgList. The host reference is captured in
 * onAttach, so the fragment expects to live inside a GalleryBaseActivity.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.GalleryBaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.widget.task.MaterialFolder;
import cn.com.ralvazo.widget.task.image.LoadImageFolderTask;

import java.util.List;

public class GalleryFolderFragment extends BaseFragment {

    @BindView(R.id.lv_gallery_folder)
    ListView mLvGalleryFolder;

    /**
     * Set only in onAttach, and only when the host is a GalleryBaseActivity.
     */
    GalleryBaseActivity galleryActivity;
    LoadImageFolderTask task;
    /**
     * Stays null until the loading task finishes. The adapter that reads it is created only after
     * that point.
     */
    List<MaterialFolder> MaterialFolders;
    GalleryFolderAdapter adapter;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_gallery_folder;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Other hosts leave galleryActivity null.
        if (ctx instanceof GalleryBaseActivity) {
            galleryActivity = (GalleryBaseActivity) ctx;
        }
    }

    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState) {
        // Creating the adapter in onPostExecute means the list never asks for a count before the
        // data exists.
        task = new LoadImageFolderTask() {
            @Override
            protected void onPostExecute(List<MaterialFolder> mMaterialFolders) {

                GalleryFolderFragment.this.MaterialFolders = mMaterialFolders;
                adapter = new GalleryFolderAdapter();
                mLvGalleryFolder.setAdapter(adapter);
            }
        };
        // The context is handed to the task, which produces the folder list that onPostExecute
        // receives.
        task.execute(getContext());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The same enter and exit animation pair is used whatever transit or nextAnim the
        // framework passes.
        return AnimationUtils.loadAnimation(getContext(), enter ? R.anim.frag_enter : R.anim.frag_exit);
    }

    class GalleryFolderAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count comes from the list delivered by the task.
            return MaterialFolders.size();
        }

        @Override
        public MaterialFolder getItem(int position) {
            return MaterialFolders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and its holder stored as the tag. A recycled row reuses its
            // stored holder, so each row's views are looked up only once.
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_gallery_folder, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            final MaterialFolder item = getItem(position);
            // radiolist_def is the placeholder image passed to the loader for the thumbnail.
            ImageLoadKits.loadImage(getContext(), item.getFolderIcon(), holder.mIvThumb, R.drawable.radiolist_def, false);
            // The image_folder_name string format receives the folder name and its material count.
            // For example, a folder with 12 images fills both placeholders with that name and 12.
            holder.mTvFolderName.setText(getString(R.string.image_folder_name, item.getName(), item.getMaterialsCount()));
            // A new listener is set on every bind. A recycled row therefore opens the folder now
            // at its position, not the one it first showed.
            holder.mLineGalleryFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    galleryActivity.folderToImgList(item);
                }
            });
            return convertView;
        }

        class ViewHolder{
            @BindView(R.id.line_gallery_folder)
            LinearLayout mLineGalleryFolder;
            @BindView(R.id.iv_thumb)
            ImageView mIvThumb;
            @BindView(R.id.tv_folder_name)
            TextView mTvFolderName;
            /**
             * Binds the row's fields through the holder binding class keyed to this nested type.
             */
            public ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }
}
