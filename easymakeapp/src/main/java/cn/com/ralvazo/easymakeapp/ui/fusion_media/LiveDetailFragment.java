/*
 * Shows one live news item. create stores the news id in the arguments. setupLayout binds the
 * layout and then either loads the item or re-renders one kept from an earlier view. onLoad fills
 * the bound news, publish time, video player and statement text. The loaded UINews and the
 * autoPlay flag live on the fragment rather than the view, so they survive view recreation.
 * reloadUI fetches only when nothing has been loaded yet.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.QuxianFragmentLiveDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveDetailFragment extends BaseFragment{
    String newsId;
    UINews news;
    QuxianFragmentLiveDetailBinding binding;

    public static LiveDetailFragment create(String newsId){
        LiveDetailFragment f= BaseFragment.newInstance(LiveDetailFragment.class,"LiveDetailFragment");
        f.getArguments().putString("id",newsId);
        return f;
    }

    @Override
    protected int contentViewId() {
        return R.layout.quxian_fragment_live_detail;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        newsId=getArguments().getString("id");
        binding=DataBindingUtil.bind(view);
        // A kept news item is re-rendered without a new request, because the recreated view starts
        // blank.
        if(news==null){
            reloadUI();
        }else{
            onLoad(news);
        }
    }

    void reloadUI(){
        if(news==null){
            loadNews();
        }
    }

    void loadNews(){
        binding.ivLiveDetailLoading.startLoading();
        // The loading view covers the content while the request runs. llLiveDetail is made visible
        // only in onLoad, so on an error only the loading view's error state shows.
        NewsModel.get().loadNewsDetail(newsId, "170000", createCallback(new Callback<UINews>() {
            @Override
            public void onComplete(UINews uiNews, IError error) {
                if(error==null){
                    onLoad(uiNews);
                }else{
                    binding.ivLiveDetailLoading.loadError();
                }
            }
        }));
    }

   boolean autoPlay=true;
    void onLoad(UINews uiNews){
        if(uiNews==null){
            binding.ivLiveDetailLoading.loadError();
            return;
        }
        this.news=uiNews;
        binding.ivLiveDetailLoading.loadComplete();
        binding.llLiveDetail.setVisibility(View.VISIBLE);
        binding.setNews(uiNews);
        SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The publish date is read as epoch milliseconds and formatted in the device's time zone.
        // For example, 0 gives 1970-01-01 00:00 on a UTC device.
        String date=f.format(new Date(uiNews.getPublishDate()));
        binding.tvPublishDate.setText(date);
        UINewsMedia media=uiNews.getMedias();
        UIVideo video=media.getFirstVideo();
        ImageLoadKits.loadImage(getContext(),media.getVideoPic(),binding.videoView.thumbImageView,R.drawable.def_big_video,true);
        // Without a video, the player is set up with an empty URL, so only the thumbnail shows.
        if(video==null){
            binding.videoView.setUpWithTitle("", 1, "");
        }else{
            binding.videoView.setUpWithTitle(video.getUrl(), 1, "");
            // start playback automatically only the first time
            if(autoPlay){
                autoPlay=false;
                binding.videoView.thumbImageView.performClick();
            }
        }
        binding.tvStatement.setText(CommonModel.get().getNewsDeclare());
        binding.videoView.setCheckDuration(true);
    }

    @Override
    public void onDestroyView() {
        // Stops every player before the view is torn down, so playback does not go on after the
        // fragment leaves the screen.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroyView();
    }
}
