/*
 * Shows a news item's title, body, source, publish time and a shared declaration text, taking the
 * item from the hosting activity through AbsDelegate. onAttach keeps the context as the delegate
 * only if it implements AbsDelegate, onActivityCreated fills the bound views from it, and onDetach
 * drops it. With no delegate or no news, the views keep their layout defaults.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudChannelsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HudongAbsFragment extends BaseFragment{

    AbsDelegate delegate;
    @BindView(R.id.tv_news_title)
    TextView mTvTitle;
    @BindView(R.id.tv_publish_date)
    TextView mTvPublishDate;
    @BindView(R.id.tv_source)TextView mTvSource;
    @BindView(R.id.tv_news_content)TextView mTvContent;
    @BindView(R.id.tv_statement) TextView mTvStatement;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_hudong_abs;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(delegate == null){
            return;
        }

        UINews news = delegate.getNews();
        if(news == null){
            return;
        }

        mTvTitle.setText(news.getTitle());
        mTvStatement.setText(CommonModel.get().getNewsDeclare());
        mTvContent.setText(news.getContent());
        final UINewsParent parent = news.getParent();
        // getParent is used without a null check, so every news item shown here must have a
        // parent. Only a non-empty cloud id turns the source into a link: it is coloured opaque
        // blue (0xff005cba), and a tap opens CloudChannelsActivity for that id and source.
        if(!TextUtils.isEmpty(parent.getCloudId())){
            mTvSource.setTextColor(0xff005cba);
            mTvSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudChannelsActivity.startMe(getContext(),
                            parent.getCloudId(), parent.getSource());
                }
            });
        }

        // The publish date is shown to the minute, in yyyy-MM-dd HH:mm form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mTvSource.setText(news.getParent().getSource());
        mTvPublishDate.setText(format.format(new Date(news.getPublishDate())));


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof AbsDelegate){
            delegate = (AbsDelegate) context;
        }
    }

    @Override
    public void onDetach() {
        delegate = null;
        super.onDetach();
    }

    public interface AbsDelegate{

        UINews getNews();
    }
}
