/*
 * A RecyclerView grid of image or video paths, set up once through init with a Builder. One list,
 * imgs, backs the adapter. In the simple style an empty string at its end stands for the add
 * button, appended only while the count is below maxImgNum. The SELECT_IMG style shows each entry
 * with a check box and records ticks in checkedImgs, capped at maxSelectImgNum. Clicks go to the
 * Builder's listeners. getImgs, setImgs and replaceImgs strip the add-button placeholder and put
 * it back around each change.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.ralvazo.widget.tools.ViewKits;
import cn.com.ralvazo.widget.tools.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectView extends RecyclerView {
    private ImageSelectAdapter adapter;
    /**
     * Backing list for the adapter. A trailing empty string marks the add-button cell.
     */
    private List<String> imgs;
    /**
     * Paths ticked in the SELECT_IMG style. They are matched by string equality, so duplicate
     * paths share one ticked state.
     */
    private List<String> checkedImgs;
    private Builder builder;

    public ImageSelectView(Context context) {
        this(context, null);
    }

    public ImageSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSelectView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does not look for an existing placeholder, which is why setImgs strips one before calling
     * this. With maxImgNum 9 and nine images, no add cell is appended.
     */
    private void initAddBtn() {
        if (imgs.size() < builder.maxImgNum) {
            imgs.add("");
        }
    }

    /**
     * 返回当前图片列表, 去掉末尾作为添加按钮的空元素
     */
    public ArrayList<String> getImgs() {
        // Works on a copy, so removing the placeholder leaves the adapter's list unchanged.
        ArrayList<String> arrayList = new ArrayList<>(imgs);
        int lastIdx = arrayList.size() - 1;
        // Only the last element is checked. With the add cell shown, [a, b, ""] returns [a, b]; a
        // full list of nine paths is returned as it is.
        if (lastIdx >= 0 && TextUtils.isEmpty(arrayList.get(lastIdx))) {
            arrayList.remove(lastIdx);
        }
        return arrayList;
    }

    /**
     * Must run before setImgs, replaceImgs or getImgs, because those read builder, imgs and
     * adapter, and only this method assigns them.
     */
    public void init(Builder builder) {
        this.builder = builder;
        setOverScrollMode(OVER_SCROLL_NEVER);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), builder.spanCount);
        if (builder.spanSizeLookup != null) {
            gridLayoutManager.setSpanSizeLookup(builder.spanSizeLookup);
        }
        setLayoutManager(gridLayoutManager);

        if (builder.imgs == null) {
            imgs = new ArrayList<>();
        } else {
            // Copies the Builder's list, so later edits here do not change the caller's list.
            imgs = new ArrayList<>(builder.imgs);
        }
        if (builder.showAddBtn) {
            initAddBtn();
        }
        checkedImgs = new ArrayList<>();

        adapter = new ImageSelectAdapter();
        setAdapter(adapter);

        addItemDecoration(new ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a 10dp gap below it. No horizontal spacing is added.
                outRect.bottom = ViewKits.dip2Px(getContext(), 10);
            }
        });
    }

    /**
     * 替换当前全部 图片
     *
     */
    public void replaceImgs(List<String> imgs) {
        // Clearing first makes the cap check in setImgs count only the new list.
        if (this.imgs != null) {
            this.imgs.clear();
        }
        setImgs(imgs);
    }

    public void setImgs(List<String> imgs) {
        // Drops the placeholder so the new items go before it and the cap check counts real images
        // only.
        if (this.imgs.size() != 0 && TextUtils.isEmpty(this.imgs.get(this.imgs.size() - 1))) {
            this.imgs.remove(this.imgs.size() - 1);
        }

        if (imgs == null || imgs.size() == 0) {

        } else {
            // 简单布局并且超过 图片数量 就抛出异常
            if (builder.gridStyle == EnumGridStyle.SIMPLE && imgs.size() + this.imgs.size() > builder.maxImgNum) {
                if (builder.type == EnumGridType.IMG) {
                    throw new RuntimeException("最多添加" + builder.maxImgNum + "张照片");
                } else if (builder.type == EnumGridType.VIDEO) {
                    throw new RuntimeException("最多添加" + builder.maxImgNum + "个视频");
                }
            }
            this.imgs.addAll(imgs);
        }

        // Puts the placeholder back only if room remains after the additions.
        if (builder.showAddBtn) {
            initAddBtn();
        }

        // A full refresh is used because one call may remove the placeholder, add items and append
        // the placeholder again.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer imgs directly, so every change to that list needs a notify call on this
     * adapter.
     */
    class ImageSelectAdapter extends RecyclerView.Adapter {

        public static final int ADD_BTN = 1;
        public static final int IMG = 2;

        @Override
        public int getItemCount() {
            return imgs.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Any empty path, not only the last one, is treated as the add cell.
            if (TextUtils.isEmpty(imgs.get(position))) {
                return ADD_BTN;
            }
            return IMG;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImgItemViewHolder) {
                ((ImgItemViewHolder) holder).updateImg(position);
            } else if (holder instanceof AddBtnViewHolder) {
                ((AddBtnViewHolder) holder).updateAddBtn();
            } else if (holder instanceof ImgContainCheckBtnItemViewHolder) {
                imgContainCheckBtnBindViewHolder((ImgContainCheckBtnItemViewHolder) holder, position);
            }
        }

        private void imgContainCheckBtnBindViewHolder(ImgContainCheckBtnItemViewHolder holder, int position) {
            holder.update(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // In the SELECT_IMG style every row gets the check-box holder, whatever its viewType,
            // including a placeholder entry.
            if (builder.gridStyle == EnumGridStyle.SELECT_IMG) {
                return new ImgContainCheckBtnItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_img_contain_check_btn, null));
            } else {
                if (viewType == ADD_BTN) {
                    return new AddBtnViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_add_btn, null));
                } else {
                    return new ImgItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_img, null));
                }
            }
        }
    }

    class ImgItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        ImageView mIvDel;

        public ImgItemViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mIvDel = itemView.findViewById(R.id.iv_del);
        }

        public void updateImg(int position) {
            mIvDel.setVisibility(VISIBLE);
            float radius = builder.radius;
            // All eight corner values use the same radius. A strokeColor of 0 means no colour
            // resource was given, so the stroke is transparent.
            GradientDrawable gd = ViewKits.createGradientDrawable(
                    new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
                    Color.WHITE,
                    builder.strokeWidth,
                    builder.strokeColor != 0 ? ContextCompat.getColor(getContext(), builder.strokeColor) : Color.TRANSPARENT
                    );
            itemView.setBackground(gd);

            final String img = imgs.get(position);
            ImageLoad.loadImageAutoResize(getContext(), img, mIvImg, builder.defaultImgRes, true);
            mIvImg.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    if (builder.imageItemClickListener != null) {
                        builder.imageItemClickListener.imgClick(img);
                    }
                }
            });
            mIvDel.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    // If the list is full with no placeholder, deleting frees a slot, so the add
                    // cell is appended first and then the item is removed. Example: maxImgNum 3,
                    // [a, b, c], delete b: [a, b, c, ""] then [a, c, ""].
                    if (builder.showAddBtn && imgs.size() == builder.maxImgNum && !TextUtils.equals(imgs.get(imgs.size() - 1), "")) {
                        imgs.add("");
                    }
                    imgs.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    class AddBtnViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;

        public AddBtnViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
        }

        /**
         * The add cell only notifies the listener. This view adds no images itself; new ones
         * appear only through setImgs or replaceImgs.
         */
        public void updateAddBtn() {
            mIvImg.setBackgroundResource(builder.addBtnImgRes);
            mIvImg.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    if (builder.imageItemClickListener != null) {
                        builder.imageItemClickListener.addImgClick();
                    }
                }
            });
        }
    }

    /**
     * 这个类处理了选择图片的情况
     *
     */
    class ImgContainCheckBtnItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        CheckBox mCbImgCheck;

        public ImgContainCheckBtnItemViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mCbImgCheck = itemView.findViewById(R.id.cb_img_check);
        }

        public void update(int position) {
            final String img = imgs.get(position);
            ImageLoad.loadImage(getContext(), img, mIvImg, builder.defaultImgRes, false);

            mCbImgCheck.setBackgroundResource(builder.checkBtnDrawable);
            // The listener is cleared before setChecked. Otherwise restoring a recycled row's
            // state would fire the callback left over from its previous binding.
            mCbImgCheck.setOnCheckedChangeListener(null);
            mCbImgCheck.setChecked(checkedImgs.contains(img));
            mCbImgCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // With no operation listener set, ticking changes the box but is not recorded
                    // in checkedImgs.
                    if (builder.imageOperClickListener != null) {
                        //如果达到最大选择图片数量
                        if (isChecked && checkedImgs.size() == builder.maxSelectImgNum) {
                            builder.imageOperClickListener.imgSelectNumIsMax();
                            // Unticking re-enters this listener with isChecked false. Since img
                            // was never added, remove returns false and uncheckBtnClick is not
                            // called.
                            mCbImgCheck.setChecked(false);
                            return;
                        }

                        if (isChecked) {
                            checkedImgs.add(img);
                            builder.imageOperClickListener.checkBtnClick(img);
                        } else {
                            if (checkedImgs.remove(img)) {
                                builder.imageOperClickListener.uncheckBtnClick(img);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The stored reference is read again on each bind, so later changes to most values affect
     * cells bound after that. imgs, spanCount and spanSizeLookup take effect only in init.
     */
    public static class Builder {
        private ArrayList<String> imgs;
        private EnumGridType type = EnumGridType.IMG;
        private EnumGridStyle gridStyle = EnumGridStyle.SIMPLE; //默认图片墙
        private boolean showAddBtn = true;
        private int maxSelectImgNum = 9; //当是选择图片墙时最大可选图片数
        private int maxImgNum = 9;
        private int spanCount = 3;
        private ImageItemClickListener imageItemClickListener;
        private ImageOperClickListener imageOperClickListener; //图片 勾选按钮点击事件
        private GridLayoutManager.SpanSizeLookup spanSizeLookup;

        private float radius = 20;
        private int strokeWidth = 0;
        /**
         * A colour resource id, not a colour value. 0 means no stroke colour.
         */
        private int strokeColor = 0;
        private int checkBtnDrawable = R.drawable.img_check_btn;
        private int addBtnImgRes = R.drawable.img_btn_add;
        private int defaultImgRes = 0;
        private int defaultAddBtnRes = 0; //无用

        public Builder showAddBtn(boolean showAddBtn) {
            this.showAddBtn = showAddBtn;
            return this;
        }

        public Builder maxImgNum(int maxImgNum) {
            this.maxImgNum = maxImgNum;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder imageItemClickListener(ImageItemClickListener imageItemClickListener) {
            this.imageItemClickListener = imageItemClickListener;
            return this;
        }

        public Builder imageOperClickListener(ImageOperClickListener imageOperClickListener) {
            this.imageOperClickListener = imageOperClickListener;
            return this;
        }

        public Builder spanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
            this.spanSizeLookup = spanSizeLookup;
            return this;
        }

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder strokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder strokeColor(@ColorRes int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder imgs(ArrayList<String> imgs) {
            this.imgs = imgs;
            return this;
        }

        public Builder maxSelectImgNum(int maxSelectImgNum) {
            this.maxSelectImgNum = maxSelectImgNum;
            return this;
        }

        public Builder gridStyle(EnumGridStyle gridStyle) {
            this.gridStyle = gridStyle;
            return this;
        }

        public Builder checkBtnDrawable(@DrawableRes int checkBtnDrawable) {
            this.checkBtnDrawable = checkBtnDrawable;
            return this;
        }

        public Builder type(EnumGridType type) {
            this.type = type;
            return this;
        }

        public Builder defaultImgRes(int defaultImgRes) {
            this.defaultImgRes = defaultImgRes;
            return this;
        }

        public Builder defaultAddBtnRes(int defaultAddBtnRes) {
            this.defaultAddBtnRes = defaultAddBtnRes;
            return this;
        }
    }

    public enum EnumGridType {
        IMG, VIDEO
    }

    public enum EnumGridStyle {
        SIMPLE, SELECT_IMG
    }

    public interface ImageItemClickListener {
        void imgClick(String url);

        void addImgClick();
    }

    public interface ImageOperClickListener {
        void checkBtnClick(String url);

        void uncheckBtnClick(String url);

        void imgSelectNumIsMax();
    }

}
