/*
 * Shows kongo entries as a paged banner. bindData splits the entry list into pages of PER_ROW_SIZE
 * times the configured row count, sizes the banner to fit the rows of the first page, and renders
 * each page by putting a KongoViewStyle1 built from that page's slice into the page's item view.
 * initView must have set binding before bindData runs, since bindData reads it without a check.
 */
package com.drabetro.client.view.kongo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.drabetro.client.R;
import com.drabetro.client.data.model.KongoBannerInfo;
import com.drabetro.client.data.model.KongoEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.KongoViewStyle2Binding;

import java.util.ArrayList;
import java.util.List;

/*
* 金刚区banner 第二种样式
* */
public class KongoViewStyle2 extends BaseKongoViewStyle {
    private KongoViewStyle2Binding binding;
    /**
     * Columns per row; it sets the page size in createBannerInfo and the row count behind the
     * banner height.
     */
    public static final int PER_ROW_SIZE = 5;//每一行多少个Item

    public KongoViewStyle2(Context mContext) {
        super(mContext, null);
    }

    @Override
    protected void initView() {
        binding = KongoViewStyle2Binding.inflate(LayoutInflater.from(mContext));
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity newsItemEntity) {
        // Returns before touching the layout when there are no entries, so datas below always
        // holds at least one page and datas.get(0) is valid.
        if (newsItemEntity == null || newsItemEntity.extra == null || newsItemEntity.extra.kongos == null || newsItemEntity.extra.kongos.isEmpty()) {
            return;
        }
        List<KongoBannerInfo> datas = createBannerInfo(newsItemEntity);
        //计算高度 =多少行 * 每个item的高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.xBannerView.getLayoutParams();
        // Ceiling division of the first page's item count by 5. The first page is never smaller
        // than any later page, so it sets the height. For 12 items: 12 / 5 = 2 with remainder 2,
        // giving 3 rows.
        int rowSize = datas.get(0).menuNewsEntity.kongos.size() % PER_ROW_SIZE == 0 ? datas.get(0).menuNewsEntity.kongos.size() / PER_ROW_SIZE : (datas.get(0).menuNewsEntity.kongos.size() / PER_ROW_SIZE) + 1;
        // Adds fixed extra space to the row heights: qb_px_42 when there are several pages,
        // qb_px_22 for a single page.
        layoutParams.height = rowSize * getResources().getDimensionPixelSize(R.dimen.qb_px_80) + getResources().getDimensionPixelSize(datas.size() > 1 ? R.dimen.qb_px_42 : R.dimen.qb_px_22);
        binding.xBannerView.setBannerData(R.layout.banner_kongo2_item_view, datas);
        binding.xBannerView.getViewPager().setNestedScrollingEnabled(false);
        // Each page's item view receives a new KongoViewStyle1 bound to that page's slice,
        // converted through MenuNewsEntityToNewsItemEntity.
        binding.xBannerView.loadImage((banner, model, view, position) -> {
            FrameLayout frameLayout = view.findViewById(R.id.kongoItemViewStyle1);
            KongoViewStyle1 kongoViewStyle1 = new KongoViewStyle1(mContext);
            kongoViewStyle1.bindData(MenuNewsEntityToNewsItemEntity(datas.get(position).menuNewsEntity));
            frameLayout.addView(kongoViewStyle1);
        });
    }

    private List<KongoBannerInfo> createBannerInfo(NewsItemEntity newsItemEntity) {
        List<KongoBannerInfo> kongoBannerInfos = new ArrayList<>();
        // Falls back to one row per page when navSize is 0 or negative. With navSize 2 and 23
        // items: pages of 10, pageSize 3, slices [0,10), [10,20) and [20,23).
        int pageItemSize = newsItemEntity.component.navSize > 0 ? PER_ROW_SIZE * newsItemEntity.component.navSize : PER_ROW_SIZE;//先算每一页有多少个
        List<KongoEntity> kongos = newsItemEntity.extra.kongos;//获取数据源
        int allItemSize = kongos.size();//总数
        int pageSize = allItemSize % pageItemSize == 0 ? allItemSize / pageItemSize : (allItemSize / pageItemSize) + 1;//共需要多少页
        for (int i = 0; i < pageSize; i++) {//填充所有的Page
            int index = i * pageItemSize;
            MenuNewsEntity menuNewsEntity1 = new MenuNewsEntity();
            if (index + pageItemSize >= allItemSize) {//最后一页
                // subList returns views over the source list, so the pages share kongos rather
                // than copying it.
                menuNewsEntity1.kongos = kongos.subList(index, allItemSize);
            } else {
                menuNewsEntity1.kongos = kongos.subList(index, index + pageItemSize);
            }
            kongoBannerInfos.add(new KongoBannerInfo(menuNewsEntity1));
        }
        return kongoBannerInfos;
    }
}
