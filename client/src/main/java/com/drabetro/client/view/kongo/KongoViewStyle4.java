/*
 * Renders kongo entries as a paged banner with three items per row. createBannerInfo cuts the
 * entries into pages. bindData sets the banner height from the first page's row count and from
 * whether more pages follow. xBannerView's loadImage callback fills each page frame with a
 * KongoViewStyle3 bound to that page, and the binding is inflated once in initView and reused
 * across bindData calls.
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
import com.drabetro.client.databinding.KongoViewStyle4Binding;

import java.util.ArrayList;
import java.util.List;

public class KongoViewStyle4 extends BaseKongoViewStyle {

    public static final int PER_ROW_SIZE = 3;
    private KongoViewStyle4Binding binding;

    public KongoViewStyle4(Context context) {
        super(context, null);
    }

    @Override
    protected void initView() {
        binding = KongoViewStyle4Binding.inflate(LayoutInflater.from(mContext));
        addView(binding.getRoot());
    }

    @Override
    public void bindData(final NewsItemEntity entity) {
        // component must also be non-null, because the page size is read unconditionally.
        if (entity == null || entity.extra == null || entity.extra.kongos == null
                || entity.extra.kongos.isEmpty()) {
            return;
        }
        // Any non-empty list gives at least one page, so list.get(0) below always exists.
        final List<KongoBannerInfo> list = createBannerInfo(entity);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.xBannerView.getLayoutParams();
        //banner高度
        int height;
        // The first page is the fullest because only the last page can be partial. Its rows come
        // from ceiling division, so 6 items give 2 rows and 4 items also give 2.
        if (list.get(0).menuNewsEntity.kongos.size() % PER_ROW_SIZE == 0) {
            height = list.get(0).menuNewsEntity.kongos.size() / PER_ROW_SIZE;
        } else {
            height = list.get(0).menuNewsEntity.kongos.size() / PER_ROW_SIZE + 1;
        }
        //根据列表信息，动态设置列表高度
        height *= getResources().getDimensionPixelSize(R.dimen.qb_px_47);
        // For example, 8 entries with navSize 0 make pages of 6 and 2, so height = 2 × qb_px_47 +
        // qb_px_37. A single page would add qb_px_30 instead.
        if (list.size() > 1) {
            height += getResources().getDimensionPixelSize(R.dimen.qb_px_37);
        } else {
            height += getResources().getDimensionPixelSize(R.dimen.qb_px_30);
        }
        layoutParams.height = height;
        binding.xBannerView.setBannerData(R.layout.banner_kongo4_item_view, list);
        // Disabling nested scrolling stops the pager from passing its scrolls to a
        // nested-scrolling parent.
        binding.xBannerView.getViewPager().setNestedScrollingEnabled(false);
        // This runs for each page view. Each call builds a new KongoViewStyle3, which splits the
        // page into rows of three, and adds it to the page's kongoItemViewStyle4 frame.
        binding.xBannerView.loadImage((banner, o, view, position) -> {
            FrameLayout layout = (FrameLayout) view.findViewById(R.id.kongoItemViewStyle4);
            KongoViewStyle3 baseKongoViewStyle = new KongoViewStyle3(mContext);
            baseKongoViewStyle.bindData(MenuNewsEntityToNewsItemEntity(list.get(position).menuNewsEntity));
            layout.addView(baseKongoViewStyle);
        });
    }

    /**
     * 创建Banner信息
     */
    private List<KongoBannerInfo> createBannerInfo(NewsItemEntity entity) {
        // navSize sets the rows per page, and zero or negative falls back to two rows, which is
        // six entries. Pages are subList views of entity.extra.kongos, so that list must not
        // change structurally while the pages are in use.
        List<KongoBannerInfo> list = new ArrayList<>();
        int numberPerPage;//每个Banner的信息个数
        if (entity.component.navSize > 0) {
            numberPerPage = entity.component.navSize * PER_ROW_SIZE;
        } else {
            numberPerPage = PER_ROW_SIZE * 2;
        }
        List<KongoEntity> kongos = entity.extra.kongos;
        int size = kongos.size();
        int count;
        // count rounds up, so 8 entries at 6 per page give 2 pages.
        if (size % numberPerPage == 0) {
            count = size / numberPerPage;
        } else {
            count = size / numberPerPage + 1;
        }
        for (int i = 0; i < count; i++) {
            int start = i * numberPerPage;
            MenuNewsEntity menuNewsEntity = new MenuNewsEntity();
            // The last page is cut at size, for example [6, 8) for 8 entries.
            if (start + numberPerPage >= size) {
                menuNewsEntity.kongos = kongos.subList(start, size);
            } else {
                menuNewsEntity.kongos = kongos.subList(start, start + numberPerPage);
            }
            KongoBannerInfo bannerInfo = new KongoBannerInfo(menuNewsEntity);
            list.add(bannerInfo);
        }
        return list;
    }
}
