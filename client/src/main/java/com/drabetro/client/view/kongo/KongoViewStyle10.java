/*
 * Shows kongo entries as a paged banner with four items per row. bindData splits the entries into
 * pages through createBannerInfo and sizes the banner from the row count of the first page. It
 * then hands the pages to xBannerView, whose loadImage callback builds a KongoViewStyle9 for each
 * page position and adds it to that page's frame. The binding is inflated once in initView and
 * reused by every bindData call.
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
import com.drabetro.client.databinding.KongoViewStyle10Binding;

import java.util.ArrayList;
import java.util.List;

public class KongoViewStyle10 extends BaseKongoViewStyle {

    //每行显示4个
    public static final int PER_ROW_SIZE = 4;
    private KongoViewStyle10Binding binding;

    public KongoViewStyle10(Context context) {
        super(context, null);
    }

    @Override
    protected void initView() {
        binding = KongoViewStyle10Binding.inflate(LayoutInflater.from(mContext));
        addView(binding.getRoot());
    }

    @Override
    public void bindData(final NewsItemEntity entity) {
        // component must also be non-null, because the page size is read unconditionally.
        if (entity == null || entity.extra == null || entity.extra.kongos == null
                || entity.extra.kongos.isEmpty()) {
            return;
        }
        // Non-empty kongos always yield at least one page, so list.get(0) below always exists.
        final List<KongoBannerInfo> list = createBannerInfo(entity);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.xBannerView.getLayoutParams();
        //banner高度
        int height;
        // The first page is the largest because only the last page can be partial, so its row
        // count sets the height. Rows are counted by ceiling division: 8 items give 2 rows and 9
        // give 3.
        if (list.get(0).menuNewsEntity.kongos.size() % PER_ROW_SIZE == 0) {
            height = list.get(0).menuNewsEntity.kongos.size() / PER_ROW_SIZE;
        } else {
            height = list.get(0).menuNewsEntity.kongos.size() / PER_ROW_SIZE + 1;
        }
        //根据列表信息，动态设置列表高度
        height *= getResources().getDimensionPixelSize(R.dimen.qb_px_85);
        // More than one page adds the larger extra dimension; a single page adds the smaller one.
        // For example, 10 entries with navSize 2 make pages of 8 and 2, so height = 2 × qb_px_85 +
        // qb_px_42.
        if (list.size() > 1) {
            height += getResources().getDimensionPixelSize(R.dimen.qb_px_42);
        } else {
            height += getResources().getDimensionPixelSize(R.dimen.qb_px_32);
        }
        layoutParams.height = height;
        binding.xBannerView.setBannerData(R.layout.banner_kongo2_item_view, list);
        // Turning off nested scrolling keeps the pager from dispatching its scrolls to a
        // nested-scrolling parent.
        binding.xBannerView.getViewPager().setNestedScrollingEnabled(false);
        // This callback runs for each page view the banner builds, and position indexes list. Each
        // call adds a new KongoViewStyle9, bound to that page's entries, to the page's frame.
        binding.xBannerView.loadImage((banner, o, view, position) -> {
            FrameLayout layout = (FrameLayout) view.findViewById(R.id.kongoItemViewStyle1);
            KongoViewStyle9 baseKongoViewStyle = new KongoViewStyle9(mContext);
            baseKongoViewStyle.bindData(MenuNewsEntityToNewsItemEntity(list.get(position).menuNewsEntity));
            layout.addView(baseKongoViewStyle);
        });
    }

    /**
     * 创建Banner信息
     */
    private List<KongoBannerInfo> createBannerInfo(NewsItemEntity entity) {
        // A page holds navSize rows of four, or a single row when navSize is zero or negative.
        // Each page holds a subList view of entity.extra.kongos, not a copy.
        List<KongoBannerInfo> list = new ArrayList<>();
        int numberPerPage;//每个Banner的信息个数
        if (entity.component.navSize > 0) {
            numberPerPage = entity.component.navSize * PER_ROW_SIZE;
        } else {
            numberPerPage = PER_ROW_SIZE;
        }
        List<KongoEntity> kongos = entity.extra.kongos;
        int size = kongos.size();
        int count;
        // count is the ceiling of size / numberPerPage.
        if (size % numberPerPage == 0) {
            count = size / numberPerPage;
        } else {
            count = size / numberPerPage + 1;
        }
        for (int i = 0; i < count; i++) {
            int start = i * numberPerPage;
            MenuNewsEntity menuNewsEntity = new MenuNewsEntity();
            // The last page stops at size. For example, size 10 with numberPerPage 8 gives pages
            // [0, 8) and [8, 10).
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
