/*
 * Binds one news item to a list row that shows a still cover picture rather than a playable video.
 * setupLayout caches the child views of the layout from getLayoutId and sizes the picture to the
 * screen width. updateContent reads the inherited mNews and fills the cover, the duration label
 * and, for items flagged as Jinyun accounts, the account icon and name. The more button is wired
 * to onClick, which opens the inherited video menu.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;

import java.util.List;

public class VRNews extends NewsItemView implements View.OnClickListener {

    private TextView mTvDuration;
    private ImageView mIvCategoryIcon;
    private TextView mTvCategoryName;
    private TextView mTvPlayCount;
    private View mJCAccoutView;
    private ImageView mIvPic;
    private View mDurationView;
    private View mBtnMore;

    public VRNews(Context context) {
        super(context);
    }

    public VRNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VRNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VRNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_news;
    }

    @Override
    protected void setupLayout(Context context) {
        mIvPic = findViewById(R.id.iv_pic);
        // Keeps the cover at a 750:424 ratio of the full screen width; for example a 1080 px wide
        // screen gives 1080 * 424 / 750 = 610 px high after integer division.
        int w = getResources().getDisplayMetrics().widthPixels;
        mIvPic.getLayoutParams().height = w * 424 / 750;

        mDurationView = findViewById(R.id.lilay_duration);
        mTvDuration = findViewById(R.id.tv_duration);
        mIvCategoryIcon = findViewById(R.id.iv_category_icon);
        mTvCategoryName = findViewById(R.id.tv_category_name);
        mTvPlayCount = findViewById(R.id.tv_play_count);
        mJCAccoutView = findViewById(R.id.lilay_jc_account);
        mBtnMore = findViewById(R.id.iv_more);
        mBtnMore.setOnClickListener(this);
    }

    @Override
    public void updateContent() {
        // Nothing is bound until mNews is set, so the views keep whatever they showed before.
        if (mNews != null) {
            List<News.Pic> pics = mNews.getPics();
            String imgUrl = null;
            // Takes the URL of the first picture with the big type; imgUrl stays null when no
            // picture has it, and that null is passed to the image loader along with the default
            // video drawable.
            for (News.Pic pic : pics) {
                if (News.PIC_TYPE_BIG == pic.getPicType()) {
                    imgUrl = pic.getPicUrl();
                    break;
                }
            }
            News.Video video = NewsKits.getFirstVideo(mNews);
            // Items without a video show a zero duration rather than keeping the value from an
            // earlier item.
            if (video == null) {
                mTvDuration.setText("00:00");
            } else {
                mTvDuration.setText(CommonUtils.formatDuration(video.getVideooDuration()));
            }
            ImageLoadKits.loadImage(getContext(), imgUrl, mIvPic, R.drawable.default_video_image, true);
            // The account block is hidden for other items, so a reused row does not keep an
            // earlier item's icon and name.
            if (mNews.isJinyunAcount()) {
                mJCAccoutView.setVisibility(VISIBLE);
                ImageLoadKits.loadImage(getContext(), mNews.getJcAccountIcon(), mIvCategoryIcon, R.drawable.default_jc_account, true);
                mTvCategoryName.setText(mNews.getJcAccountName());
            } else {
                mJCAccoutView.setVisibility(GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_more == id) {
            showVideoMenu(v);
        } else if (R.id.lilay_jc_account == id) {
            clickJCAccount();
        }
    }

    private void clickJCAccount() {
    }
}
