/*
 * Shows a bottom dialog for picking a gift and a quantity and reporting them to a listener.
 * Callers set the gift list, the quantity levels and the listener. onCreate then binds the views
 * and builds a ViewPager whose pages each hold a four-column grid of up to showGiftNumPerPage
 * gifts. Tapping a grid cell sets curSelectedGift, and the arrow opens a popup list of quantity
 * levels that writes the chosen count into mTvPresentNum. The give-away button sends the selected
 * gift id with that text, and dismissing calls reset to restore the defaults.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.widget.ViewPagerContainDotLayout;
import cn.com.ralvazo.widget.tools.PopupWindowKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

public class PresentDialog extends Dialog {

    private static final String TAG = PresentDialog.class.getSimpleName();
    @BindView(R.id.vpcdl_present)
    ViewPagerContainDotLayout mVpcdlPresent;
    @BindView(R.id.tv_give_away)
    TextView mTvGiveAway;
    @BindView(R.id.rela_present_num)
    RelativeLayout mRelaPresentNum;
    @BindView(R.id.tv_present_num)
    TextView mTvPresentNum;
    @BindView(R.id.iv_arrow_num)
    ImageView mIvArrowNum;

    /**
     * Gifts per page; both the page count and each gift's index divide by this value. With the
     * four-column grid, eight gifts fill two rows.
     */
    int showGiftNumPerPage = 8;

    /**
     * Set by setGifts. It must be non-null before the pager is used or reset runs, because
     * getCount and reset read its size.
     */
    List<Gift> gifts;
    private Context context;

    /**
     * Set from PopupWindowKits on each arrow tap; a quantity row closes it after copying its
     * value.
     */
    PopupWindow popupWindow;
    PresentNumAdapter presentNumAdapter;
    PresentPagerAdapter presentPagerAdapter;
    PopupWindowKits popupWindowKits;
    /**
     * The gift whose id the give-away button sends. A grid tap chooses it, page 0 seeds it while
     * it is unset, and reset sets it to the first gift.
     */
    Gift curSelectedGift;
    /**
     * Quantity options shown in the popup; entry 0 is the count that reset restores.
     */
    int[] giveGiftCountLevel;

    PresentGiveAwayListener listener;


    public PresentDialog(@NonNull Context context) {
        super(context, R.style.AddressDialog);

        Window window = getWindow();
        // Without a window there is nothing to size, so the constructor stops here.
        if (window == null) {
            return;
        }

        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView()
                .setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The width fills the screen, the height wraps the content, and the gravity pins the
        // dialog to the bottom.
        window.setGravity(Gravity.BOTTOM);

        this.context = context;

    }


    @OnClick({R.id.tv_give_away, R.id.iv_arrow_num})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_give_away:
                // With no network a tap does nothing. With network but no listener, the dialog
                // also stays open.
                if (CommonKits.checkNetWork(context)) {
                    if (listener != null) {
                        // The count is sent as the label's text, which holds a level copied there
                        // by reset or by a popup row.
                        listener.onGiveAway(curSelectedGift.getId(), mTvPresentNum.getText()
                                .toString());
                        dismiss();
                    }
                }
                break;
            case R.id.iv_arrow_num:
                // The adapter is created once and reused for every popup.
                if (presentNumAdapter == null) {
                    presentNumAdapter = new PresentNumAdapter();
                }
                if (popupWindow == null) {
                    // The builder is made on the first tap only, and later taps reuse
                    // popupWindowKits. The popup is anchored at mIvArrowNum, aligned end and
                    // bottom, and offset by the measured height of the quantity box.
                    popupWindowKits = new PopupWindowKits.Builder()
                            .adapter(presentNumAdapter)
                            .context(context)
                            .navLocation(PopupWindowKits.PopupNavLocation.NAV_DOWN)
                            .view(mIvArrowNum)
                            .popupWindowShowType(PopupWindowKits.PopupWindowShowType
                                    .POPUP_WINDOW_SHOW_TYPE_AT_LOCATION)
                            .gravity(Gravity.END | Gravity.BOTTOM)
                            .y(mRelaPresentNum.getMeasuredHeight())
                            .build();
                }
                // Each tap asks PopupWindowKits for a popup. The result is stored so that a
                // quantity row can dismiss it.
                popupWindow = popupWindowKits.initPopupWindow();
                break;
        }


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // reset runs after the dismiss, so the next showing starts from the first count and the
        // first gift. It relies on onCreate having bound the views.
        reset();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_present);
        // Binds the annotated fields and click handlers. It must follow setContentView so that the
        // ids exist.
        ButterKnife.bind(this);

        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so this is 30 pixels.
        // The same value goes to both shapes, and the quantity box also gets a 0.5-pixel stroke.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 30, context
                .getResources()
                .getDisplayMetrics());
        ViewKits.initRectShapeBean(mTvGiveAway, R.color.present_give_away_bg_color, height, 0, 0,
                context);
        ViewKits.initRectShapeBean(mRelaPresentNum, 0, height, (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_PX, 0.5f, context.getResources()
                        .getDisplayMetrics()), R.color.present_num_stroke_color, context);


        // getCount reads gifts, so setGifts must come before the pager is used.
        presentPagerAdapter = new PresentPagerAdapter();
        mVpcdlPresent.setUp(presentPagerAdapter, R.drawable.dot_normal, R.drawable.dot_selected);
    }


    /**
     * Expects giveGiftCountLevel to have at least one entry.
     */
    public void reset() {
        // Also needs gifts to be non-null. Choosing gifts.get(0) matches the row 0 highlight that
        // each page adapter restores.
        mTvPresentNum.setText(String.valueOf(giveGiftCountLevel[0]));
        curSelectedGift = gifts.isEmpty() ? null : gifts.get(0);
        // Only adapters of pages that currently exist are reset. A page built later starts at row
        // 0 by construction.
        presentPagerAdapter.reset();
        mVpcdlPresent.reset();
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;

    }

    public void setGiveGiftCountLevel(int[] giveGiftCountLevel) {
        this.giveGiftCountLevel = giveGiftCountLevel;
    }

    /**
     * Lists each entry of giveGiftCountLevel as a row in the quantity popup.
     */
    class PresentNumAdapter extends RecyclerView.Adapter {
        private void upload(final PresentNumHolder holder, final int position) {

            // position indexes giveGiftCountLevel directly, since getItemCount equals its length.
            final String presentNum = String.valueOf(giveGiftCountLevel[position]);
            holder.mTvPresentNum.setText(presentNum);
            // The listener captures this row's text. A tap copies it into the dialog's count label
            // and closes the popup stored by click.
            holder.mRelaPresentNumItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTvPresentNum.setText(presentNum);
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null levels give an empty list instead of throwing.
            return giveGiftCountLevel == null ? 0 : giveGiftCountLevel.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            upload((PresentNumHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PresentNumHolder(getLayoutInflater().inflate(R.layout.item_present_num,
                    null));
        }
    }


    class PresentNumHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_present_num)
        TextView mTvPresentNum;
        @BindView(R.id.rela_present_num_item)
        RelativeLayout mRelaPresentNumItem;

        public PresentNumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds one page's RecyclerView. It is a plain class because pager pages are raw views, not
     * RecyclerView items.
     */
    class PresentPagerHolder {
        @BindView(R.id.rv_present)
        RecyclerView mRvPresent;

        PresentPagerHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }


    /**
     * One page per group of showGiftNumPerPage gifts. Each page holds its own grid adapter, and
     * adapters keeps those of the pages that currently exist.
     */
    class PresentPagerAdapter extends PagerAdapter {

        /**
         * Keyed by page position. instantiateItem fills it and destroyItem empties it, so reset
         * reaches only live pages.
         */
        private final SparseArray<PresentItemAdapter> adapters = new SparseArray<>();

        @Override
        public int getCount() {
            // Ceiling division. With 10 gifts and 8 per page, 10 % 8 = 2, so the result is 10 / 8
            // + 1 = 2 pages. Sixteen gifts give exactly 2 pages, and an empty list gives 0.
            return gifts.size() % showGiftNumPerPage == 0 ? gifts.size() / showGiftNumPerPage :
                    gifts.size() / showGiftNumPerPage + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.item_present_gridview, null);
            PresentPagerHolder holder = new PresentPagerHolder(view);
            // Four columns; a full page of eight gifts shows two rows.
            holder.mRvPresent.setLayoutManager(new GridLayoutManager(context, 4));
            // The adapter receives its page number so it can offset into gifts.
            PresentItemAdapter adapter = new PresentItemAdapter(position);
            adapters.put(position, adapter);
            holder.mRvPresent.setAdapter(adapter);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the adapter so that reset does not touch a removed page.
            adapters.remove(position);
            container.removeView((View) object);
        }

        public void reset() {
            // SparseArray indexes 0..size-1 in storage order, not by page number, so valueAt walks
            // every stored adapter.
            for (int i = 0; i < adapters.size(); i++) {
                adapters.valueAt(i).reset();
            }
        }
    }

    class PresentItemAdapter extends RecyclerView.Adapter {
        /**
         * The row highlighted on this page. Each page adapter keeps its own value, starting at 0.
         */
        int curSelectedPosition = 0;
        /**
         * The page number; multiplied by showGiftNumPerPage, it gives this page's first index into
         * gifts.
         */
        int currentPos = 0;

        public PresentItemAdapter(int currentPos) {
            this.currentPos = currentPos;
        }

        /**
         * Binding sets curSelectedGift only when none is chosen yet and the row is the first
         * page's selected position.
         */
        private void upload(PresentItemViewHolder holder, final int position) {
            // Example: page 1, row 1, with eight per page, reads gifts index 9.
            final Gift gift = gifts.get(currentPos * showGiftNumPerPage + position);
            if (position == curSelectedPosition) {
                // Only page 0 seeds the selection, so the default gift matches the gifts.get(0)
                // that reset uses.
                if (curSelectedGift == null && currentPos == 0) {
                    curSelectedGift = gift;
                }

                holder.mLineGiftRoot.setSelected(true);

            } else {
                holder.mLineGiftRoot.setSelected(false);
            }
            // Loads the icon into the cell, with def_gift as the placeholder.
            ImageLoadKits.loadImage(context, gift.getIcon(), holder.mIvPresent, R.drawable.def_gift,
                    true);
            holder.mTvPresentName.setText(gift.getName());
            // The score is formatted through the bonus_score string resource.
            holder.mTvPresentScore.setText(context.getString(R.string.bonus_score, gift.getScore
                    ()));
            holder.mLineGiftRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the position and the gift. Rebinding all rows moves the highlight.
                    curSelectedPosition = position;
                    curSelectedGift = gift;
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // The number of gifts from this page's first index onward. With 10 gifts, page 1 gives
            // 10 - 8 = 2 rows, while page 0 gives 10, capped at 8.
            int typeGiftSize = gifts.size() - currentPos * showGiftNumPerPage;
            return typeGiftSize > showGiftNumPerPage ? showGiftNumPerPage : typeGiftSize;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            upload((PresentItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PresentItemViewHolder(getLayoutInflater().inflate(R.layout.item_present,
                    null));
        }

        public void reset() {
            // Rebinding highlights row 0. curSelectedGift stays as the dialog's reset set it,
            // because it is no longer null.
            curSelectedPosition = 0;
            notifyDataSetChanged();
        }
    }


    class PresentItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_present)
        ImageView mIvPresent;
        @BindView(R.id.tv_present_score)
        TextView mTvPresentScore;
        @BindView(R.id.tv_present_name)
        TextView mTvPresentName;
        @BindView(R.id.line_gift_root)
        LinearLayout mLineGiftRoot;

        public PresentItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Receives the selected gift id and the quantity text when the give-away button is tapped with
     * network available and a listener set.
     */
    public interface PresentGiveAwayListener {
        void onGiveAway(String giftId, String presentNum);
    }


    public void setListener(PresentGiveAwayListener listener) {
        this.listener = listener;
    }
}
