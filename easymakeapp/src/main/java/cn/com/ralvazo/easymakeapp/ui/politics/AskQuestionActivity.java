/*
 * Lists sections in a three-column grid, with each top-level section as a full-width header row
 * followed by its child sections as cells, and opens StartAskActivity for a tapped section.
 * SectionListLoader fetches the sections and reports through onLoadCache, onLoad and onError.
 * onLoad flattens the tree into sectionList with headerPositions marking the headers, and then a
 * fresh AskQuestionAdapter reads those two lists plus sectionSize. The adapter, the span lookup
 * and SpaceItemDecoration all index the same flattened list, so a header position means the same
 * row to each of them. Taps on childless headers and on child cells go through one OnClickListener
 * with the flattened position.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.recyclerview.BaseItemDecoration;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.widget.AutoSizeTextView;

import java.util.ArrayList;
import java.util.List;

public class AskQuestionActivity extends BaseActivity implements View.OnClickListener,
        SectionListLoader.OnLoadErrorListener,
        SectionListLoader.OnLoadListener {

    SectionListLoader sectionListLoader;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    /**
     * Flattened tree: each top-level section is followed directly by its children, so an index
     * here equals the adapter position.
     */
    private List<Section> sectionList;
    /**
     * Flattened indexes of the top-level sections; getItemViewType, the span lookup and the
     * decoration use it to tell headers from children.
     */
    private List<Integer> headerPositions;
    /**
     * Total number of rows in the flattened list, returned as the adapter's item count.
     */
    private int sectionSize;
    private OnClickListener listener;

    /**
     * Number of grid columns; a header spans all of them and a child cell takes one.
     */
    private static final int SPAN_COUNT = 3;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // position is a flattened index, so sectionList.get(position) is the exact section that
        // was tapped. Any exception while filling the extras is printed, and the activity is still
        // started, possibly without section_id.
        listener = new OnClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(AskQuestionActivity.this, StartAskActivity.class);
                try {
                    intent.putExtra("channel_id", getIntent().getStringExtra("channel_id"));
                    intent.putExtra("section_id", sectionList.get(position).getSectionId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        };
        sectionListLoader = new SectionListLoader();
        sectionListLoader.setLoadListener(this);
        sectionListLoader.setErrorListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        // Header rows fill the full width, so every group's children start at column 0, which the
        // row arithmetic in SpaceItemDecoration relies on.
        gridLayoutManager.setSpanSizeLookup(new AskQuestionSpanSizeLookup());
        mRvList.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, LinearLayoutManager.VERTICAL);
        spaceItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_base_line));
        mRvList.addItemDecoration(spaceItemDecoration);
        mIvLoading.setClickReloadListener(this);
        load();
    }

    /**
     * With a network the loader does the work and calls back; offline, the error view appears only
     * when no sections are held yet.
     */
    private void load() {
        mIvLoading.startLoading();
        if (CommonKits.checkNetWork(this)) {
            sectionListLoader.load();
        } else {
            if (sectionList == null || sectionList.size() == 0) {
                mIvLoading.loadError();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sectionListLoader.release();
    }

    /**
     * A null cache counts as an error; any other cached list, including an empty one, takes the
     * same path as a fresh result.
     */
    @Override
    public void onLoadCache(List<Section> sections) {
        if (sections == null) {
            mIvLoading.loadError();
        } else {
            onLoad(sections);
        }
    }

    @Override
    public void onLoad(List<Section> sections) {
        // An empty result still rebuilds the adapter from an empty list, so rows from an earlier
        // load disappear.
        if (sections == null || sections.size() == 0) {
            mIvLoading.loadEmpty();
        } else {
            mIvLoading.loadComplete();
        }
        initSectionCount(sections == null ? new ArrayList<Section>() : sections);
        // A new adapter is made each time, and it reads the lists that initSectionCount has just
        // rebuilt.
        AskQuestionAdapter askQuestionAdapter = new AskQuestionAdapter();
        mRvList.setAdapter(askQuestionAdapter);
    }

    @Override
    public void onError(IError error) {
        mIvLoading.loadError();
    }

    /**
     * 计算出栏目头和解析栏目  增加一个集合
     *
     * @param sectionList
     */
    private void initSectionCount(List<Section> sectionList) {
        // The parameter shadows the field: it is the tree from the loader, while this.sectionList
        // is the flat list built here. Only one level of children is flattened.
        if (this.sectionList == null) {
            this.sectionList = new ArrayList<>();
        } else {
            this.sectionList.clear();
        }
        if (headerPositions == null) {
            headerPositions = new ArrayList<>();
        } else {
            headerPositions.clear();
        }
        sectionSize = 0;
        // Example: A with two children, B with none and C with one gives sectionList [A, a1, a2,
        // B, C, c1], headerPositions [0, 3, 4] and sectionSize 6.
        for (Section section : sectionList) {
            headerPositions.add(sectionSize);//增加栏目头位置
            sectionSize++;
            this.sectionList.add(section);
            List<Section> children = section.getChildren();
            int size = children.size();
            if (size != 0) {
                sectionSize += size;
                this.sectionList.addAll(children);
            }
        }
    }

    /**
     * A header with children only labels its group: the arrow is hidden, the line layout is shown,
     * and taps are ignored. A header without children shows the arrow and opens StartAskActivity
     * itself.
     */
    private void setHeaderView(SectionHeaderViewHolder view, final int position) {
        final Section section = sectionList.get(position);
        view.mTvSectionTitle.setText(section.getSectionName());
        view.mIvSectionIcon.setImageResource(getSectionIconByType(section.getType()));
        final boolean hasChildren = section.getChildren().size() != 0;
        view.mIvSectionArrow.setVisibility(hasChildren ? View.GONE : View.VISIBLE);
        view.mLineLayout.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        view.mLineAskQuestionHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasChildren && listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Child cells are always clickable, and the flattened position lets the listener find the
     * child section.
     */
    private void setChildrenView(SectionChildViewHolder view, final int position) {
        view.mAstvSectionChild.setText(sectionList.get(position).getSectionName());
        view.mAstvSectionChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Types "1" to "5" map to their icons and any other string gives 0; a null type throws
     * NullPointerException, as any switch on a String does.
     */
    private int getSectionIconByType(String type) {
        switch (type) {
            case "1":
                return R.drawable.logo_section_1;
            case "2":
                return R.drawable.logo_section_2;
            case "3":
                return R.drawable.logo_section_3;
            case "4":
                return R.drawable.logo_section_4;
            case "5":
                return R.drawable.logo_section_5;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        load();
    }

    class AskQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int SECTION_HEADER = 1;
        private static final int SECTION_CHILDREN = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == SECTION_HEADER) {
                View v = getLayoutInflater().inflate(R.layout.item_ask_question_header, null);
                return new SectionHeaderViewHolder(v);
            } else if (viewType == SECTION_CHILDREN) {
                View v = getLayoutInflater().inflate(R.layout.item_section_children, null);
                return new SectionChildViewHolder(v);
            }
            // Not reached, since getItemViewType only returns the two types above.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SectionHeaderViewHolder) {
                setHeaderView((SectionHeaderViewHolder) holder, position);
            } else if (holder instanceof SectionChildViewHolder) {
                setChildrenView((SectionChildViewHolder) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return sectionSize;
        }

        @Override
        public int getItemViewType(int position) {
            // A linear search of headerPositions; any position that is not a header is treated as
            // a child.
            if (headerPositions.contains(position)) {
                return SECTION_HEADER;
            }
            return SECTION_CHILDREN;
        }
    }

    class SectionHeaderViewHolder extends BaseItemDecoration.BaseItemViewHolder {
        @BindView(R.id.line_ask_question_header)
        LinearLayout mLineAskQuestionHeader;
        @BindView(R.id.line_section)
        LinearLayout mLineSection;
        @BindView(R.id.iv_section_icon)
        LoadingImageView mIvSectionIcon;
        @BindView(R.id.tv_section_title)
        TextView mTvSectionTitle;
        @BindView(R.id.iv_section_arrow)
        ImageView mIvSectionArrow;
        @BindView(R.id.line_layout)
        LinearLayout mLineLayout;

        public SectionHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class SectionChildViewHolder extends BaseItemDecoration.BaseItemViewHolder {
        @BindView(R.id.astv_section_child)
        AutoSizeTextView mAstvSectionChild;

        public SectionChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            removeLine();
        }
    }

    /**
     * 自定义分割线
     */
    class SpaceItemDecoration extends BaseItemDecoration {

        public SpaceItemDecoration(Context context, int orientation) {
            super(context, orientation);
        }

        /**
         * Spacing applies to child cells only. A child within SPAN_COUNT positions after its
         * header sits in the group's first row and gets top space. Otherwise, when a header or the
         * list end lies ahead, samePanel is the header opening this group, and the cell gets
         * bottom space if it shares a grid row with the group's last child. Example: with a header
         * at 0, children 1 to 5 and a header at 6, cells 1 to 3 get top space. For cell 4 at i =
         * 2, samePanel is 0 and ceil(5 / 3) = ceil(4 / 3) = 2, so cells 4 and 5 get bottom space.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            int layoutPosition = parent.getChildLayoutPosition(view);
            if (viewHolder instanceof SectionChildViewHolder) {
                boolean isHandleTop = false;
                boolean isHandleBottom = false;
                for (int i = 1; i <= SPAN_COUNT; i++) {
                    if (!isHandleTop && headerPositions.contains(layoutPosition - i)) {
                        outRect.top = getResources().getDimensionPixelSize(R.dimen.grid_top_space);
                        isHandleTop = true;
                    } else if (((!isHandleBottom && headerPositions.contains(layoutPosition + i))
                            || layoutPosition + i == sectionSize)) {
                        int samePanel;
                        int indexHeader = headerPositions.indexOf(layoutPosition + i);
                        if (indexHeader == -1) {
                            samePanel = headerPositions.get(headerPositions.size() - 1);
                        } else {
                            samePanel = headerPositions.get(indexHeader - 1);
                        }
                        if (samePanel < layoutPosition && Math.ceil(1.0 * (layoutPosition + i - 1 - samePanel) / SPAN_COUNT) == Math.ceil(1.0 * (layoutPosition - samePanel) / SPAN_COUNT)) {
                            outRect.bottom = getResources().getDimensionPixelSize(R.dimen.grid_bottom_space);
                            isHandleBottom = true;
                        }
                    }
                }
            } else if (viewHolder instanceof SectionHeaderViewHolder) {
                // Headers take the base decoration's offset, except at the last flattened
                // position.
                if (layoutPosition != sectionList.size() - 1) {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        }

        /**
         * A line is drawn under visible child i only when the next visible child is a header,
         * whether i is a cell ending a group or a header with no children. Nothing is drawn
         * between a header and its cells or between two cells.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder firstViewHolder = parent.getChildViewHolder(parent.getChildAt(i));
                if (i != sectionList.size() - 1) {
                    View v = parent.getChildAt(i + 1);
                    // The last visible child has no successor, so drawing stops there.
                    if (v == null) {
                        return;
                    }
                    RecyclerView.ViewHolder secondViewHolder = parent.getChildViewHolder(v);
                    if (firstViewHolder.getClass() != secondViewHolder.getClass()) {
                        if (secondViewHolder instanceof SectionHeaderViewHolder) {
                            super.draw(c, parent, i);
                        }
                    } else {
                        if (firstViewHolder instanceof SectionHeaderViewHolder) {
                            super.draw(c, parent, i);
                        }
                    }
                }
            }
        }
    }

    class AskQuestionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            if (headerPositions.contains(position)) {
                return SPAN_COUNT;
            }
            return 1;
        }
    }

    /**
     * The position passed by both callers is an index into the flattened sectionList.
     */
    public interface OnClickListener {
        void onItemClick(View v, int position);
    }
}
