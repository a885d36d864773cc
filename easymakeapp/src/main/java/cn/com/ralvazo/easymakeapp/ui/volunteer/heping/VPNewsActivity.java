/*
 * Shows a list of notices that can be refreshed but does not load more pages, and opens a tapped
 * notice in a web view. VPNewsListLoader fills the list using the pull-to-refresh layout, recycler
 * view and loading image bound from the layout. A tap fetches the notice's detail URL by its news
 * id, shows a progress dialog while it waits, and opens SimpleWebViewActivity on success or shows
 * an error otherwise.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeUrlResponse;

public class VPNewsActivity extends BaseActivity {
    /**
     * These three views are assigned by VPNewsActivity_ViewBinding and must be set before
     * setupLayout builds the loader.
     */
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;
    VPNewsListLoader listLoader;


    @Override protected int contentLayoutId() {
        return R.layout.activity_vp_news;
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        // load list
        listLoader = new VPNewsListLoader(this, mPtrFrameLayout, mRvList, mIvLoading);
        // Load-more is disabled, so the list is limited to what the loader's first page and
        // refreshes return.
        listLoader.setCanLoadMore(false);
        listLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
            @Override public void onItemClick(View view, BaseRvListKits.AdapterItem item) {
                // The cast assumes every list item wraps a NoticeResponse.NoticeResult, which is
                // what VPNewsListLoader is expected to supply.
                NoticeResponse.NoticeResult noticeResult = (NoticeResponse.NoticeResult) item.item();

                // 加载公告详情url
                DialogKits.get(VPNewsActivity.this).showProgressDialog(null);
                EMVolunteerPeace.loadNoticeUrl(noticeResult.getNewsId(),
                        createCallback(new Callback<NoticeUrlResponse.NoticeUrlResult>() {
                            @Override public void onComplete(NoticeUrlResponse.NoticeUrlResult result, IError error) {
                                // The progress dialog is dismissed before either branch, so it
                                // never stays open after an error.
                                DialogKits.get(VPNewsActivity.this).dismissProgress();

                                if (error != null) {
                                    // The network-error string is passed as the fallback message
                                    // for the error display.
                                    ErrorKits.showError(VPNewsActivity.this, error, getString(R.string.err_not_network));
                                } else {
                                    SimpleWebViewActivity.startMe(VPNewsActivity.this, "公告详情", result.getUrl());
                                }
                            }
                        }));
            }
        });
        // Starts loading only after load-more and the click listener are set, so the first load
        // already uses them.
        listLoader.init();
    }
}
