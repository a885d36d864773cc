/*
 * Shows a VR video news item: a header image sized from the screen width with a play button over
 * it, above a RecyclerView driven by VideoDetailAdapter. The play button takes the first video of
 * mNews and opens VRPlayerActivity, either at once or through the listener given to checkWifi.
 * updateDetail reveals the image area, hands mNews to the adapter and loads the first big picture
 * or a default image. Follow results for the article's account update mNews and redraw the account
 * row if it is on screen.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.vr.VRPlayerActivity;

import java.util.List;

/**
 *  VR新闻
 */
public class VRNewsActivity extends NewsDetailActivity {

    private ImageView mIvImage;
    private RecyclerView mRvContent;
    private VideoDetailAdapter mAdatper;
    private LinearLayoutManager layoutManager;

    /**
     * Only the news id goes into the intent.
     */
    public static void startMe(Context context, News mNews) {
        Intent intent = new Intent(context, VRNewsActivity.class);
        intent.putExtra(NewsDetailActivity.EXTRA_NEWS_ID, mNews.getNewsId());
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vr_news;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mIvImage = findViewById(R.id.iv_image);
        // Keeps a 750:424 aspect; a 1080 px wide screen gives 1080*424/750 = 610 px with integer
        // division.
        mIvImage.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 424 / 750;
        mRvContent = findViewById(R.id.rv_content);
        // Gives full-width, wrap-height default params to adapter rows that have none.
        mRvContent.setLayoutManager(layoutManager = new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        mAdatper = new VideoDetailAdapter(this);
        mRvContent.setAdapter(mAdatper);
        CategoryMananger.getInstance().registListener(this);
        findViewById(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVR();
            }
        });
    }

    private void playVR(){
        if (null != mNews){
            final News.Video video = NewsKits.getFirstVideo(mNews);
            if (null != video){
                // When checkWifi returns true, the player starts here. Otherwise the start is left
                // to the listener handed to checkWifi, which opens the same player with the same
                // video.
                if (checkWifi(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VRPlayerActivity.startMe(VRNewsActivity.this, mNews.getTitle(), video.getVideooUrl());
                    }
                })){
                    VRPlayerActivity.startMe(this, mNews.getTitle(), video.getVideooUrl());
                }
            } else {
                // Shown when the news has no playable video; with mNews still null the tap does
                // nothing.
                showMessage(getString(R.string.jy_news_vedio_empty));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (8192 == requestCode){
            // Result code 8192 adds the returned "duration" extra to readDuration, or adds 0 when
            // the extra is absent.
            readDuration += data.getLongExtra("duration", 0L);
        }
    }

    @Override
    protected void updateDetail() {
        if (null != mNews){
            findViewById(R.id.relay_image).setVisibility(View.VISIBLE);
            mAdatper.setNews(mNews);
            // The header image comes from the first picture marked PIC_TYPE_BIG. With no such
            // picture, or an empty URL, the default video image is used.
            String imageUrl = null;
            List<News.Video> videoList = mNews.getVideos();
            if (null != videoList && !videoList.isEmpty()){
                News.Video video = videoList.get(0);
                video.getVideooUrl();
            }
            List<News.Pic> pics = mNews.getPics();
            if (null != pics){
                for (News.Pic pic: pics){
                    if (News.PIC_TYPE_BIG == pic.picType){
                        imageUrl = pic.getPicUrl();
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(imageUrl)){
                ImageLoadKits.loadImage(this, R.drawable.default_video_image, mIvImage);
            }else {
                ImageLoadKits.loadImage(this, imageUrl, mIvImage, R.drawable.default_video_image, true);
            }
        }

    }

    @Override
    protected void updateInteraction() {
    }

    @Override
    public void onInteractRequest(InteractBean bean) {
        super.onInteractRequest(bean);
        // Same filter as the text article screen. After storing the follow state, it searches only
        // the currently attached rows for the account holder, refreshes the first one found and
        // stops. If that row is off screen, nothing is redrawn.
        if (null != mNews && TextUtils.equals("jcAcount", bean.getObject())
                && TextUtils.equals(mNews.getJcAccountId(), bean.getObjectId())){
            mNews.setGuanzhu(InteractRequest.SET_YES == bean.getSet());
            int count = layoutManager.getChildCount();
            for (int i = 0; i < count; i++){
                View view = layoutManager.getChildAt(i);
                RecyclerView.ViewHolder holder = mRvContent.getChildViewHolder(view);
                if (holder instanceof VideoDetailAdapter.JCAccountHolder){
                    ((VideoDetailAdapter.JCAccountHolder)holder).upcdateContent();
                    return;
                }
            }
        }
    }
}
