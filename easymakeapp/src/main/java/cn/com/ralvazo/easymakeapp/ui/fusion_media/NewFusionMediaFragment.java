/*
 * Shows a tab page with three category entries above a news list. On setup it asks ChannelModel
 * for the tab's child channels and adds a NewsListFragment for the tab into the content frame. The
 * channel callback moves to the main thread, stores the list in mUiChannels, and fills the entry
 * labels and icons. It also replaces the video and audio URLs with those of channels 2 and 3.
 * Entry clicks open web activities, and the target depends on whether a channel list has been
 * stored, so a click before loading uses the built-in URLs.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.home.NewsListFragment;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;

import java.util.List;

public class NewFusionMediaFragment extends MainTabFragment {


  private static final String CATEGOTY_PAPER_TYPE = "";
  @BindView(R.id.tv_search)
  public ImageView mTvSearch;
  @BindView(R.id.iv_avatar)
  public ImageView mIvAvatar;
  @BindView(R.id.ff_new_fusion_media_content)
  FrameLayout mFf_new_fusion_media_content;
  @BindView(R.id.lilay_categry_2)
  LinearLayout lilayCategry2;
  @BindView(R.id.lilay_categry_1)
  LinearLayout lilayCategry1;
  @BindView(R.id.lilay_categry_3)
  LinearLayout lilayCategry3;
  @BindView(R.id.tv_name_1)
  TextView tv_name_1;
  @BindView(R.id.tv_name_2)
  TextView tv_name_2;
  @BindView(R.id.tv_name_3)
  TextView tv_name_3;
  @BindView(R.id.tv_image_1)
  ImageView tv_image_1;
  @BindView(R.id.tv_image_2)
  ImageView tv_image_2;
  @BindView(R.id.tv_image_3)
  ImageView tv_image_3;

  String TAG = getClass().getSimpleName().toString();

  /**
   * Default targets for the three entries. setChildrenNameAndImage overwrites rongmeiVideo with
   * channel 2's URL and rongmeiAudio with channel 3's when they exist. rongmeiRead is used only
   * while no channel list is stored.
   */
  String rongmeiVideo = "http://m.news.example/rongmeiti/kandianshi/index.html";
  String rongmeiAudio = "http://m.news.example/rongmeiti/tingguangbo/index.html";
  String rongmeiRead = "http://wap.daily.example";

  private List<UITab> mChildren;
  /**
   * Stays null until a load succeeds with at least one channel. onViewClicked branches on it to
   * choose between channel-based and default navigation.
   */
  private List<UIChannel> mUiChannels;

  public NewFusionMediaFragment() {
    // Required empty public constructor
  }

  @Override
  protected int contentViewId() {
    return R.layout.fragment_fusion_media_new;
  }
  /**
   * Fills the entries in list order and expects at least one item; the caller passes only
   * non-empty lists. With two channels, for example, entries 1 and 2 get names and icons,
   * rongmeiVideo takes channel 2's URL, and the method returns before touching entry 3 or
   * rongmeiAudio.
   */
  private void setChildrenNameAndImage(List<UIChannel> children) {
    tv_image_1.setScaleType(ImageView.ScaleType.FIT_XY); //纸质版
    tv_name_1.setText(children.get(0).getName());
    ImageLoadKits.loadImage(getContext(), children.get(0).getIcon(), tv_image_1, R.drawable.ts_icon_paper, true);


    // With a single channel it stops here, so entries 2 and 3 and both URLs keep their earlier
    // values.
    if (children.size() < 2) return;
    tv_image_2.setScaleType(ImageView.ScaleType.FIT_XY);
    tv_name_2.setText(children.get(1).getName());
    ImageLoadKits.loadImage(getContext(), children.get(1).getIcon(), tv_image_2, R.drawable.ts_icon_tv, true);
    rongmeiVideo = children.get(1).getUrl();


    if (children.size() < 3) return;
    rongmeiAudio = children.get(2).getUrl();
    tv_image_3.setScaleType(ImageView.ScaleType.FIT_XY); //收听
    tv_name_3.setText(children.get(2).getName());
    ImageLoadKits.loadImage(getContext(), children.get(2).getIcon(), tv_image_3, R.drawable.ts_icon_audio, true);


  }

  /**
   * With a stored channel list, entry 1 opens the paged web activity with the first channel's id
   * instead of a URL; without one, it opens rongmeiRead in the plain web activity. Entries 2 and 3
   * open the same URLs either way. The last argument 0, 1 or 2 tells the web activity which entry
   * launched it, and 0 drives the paper-title handling there.
   */
  @OnClick({R.id.lilay_categry_1, R.id.lilay_categry_2, R.id.lilay_categry_3})
  public void onViewClicked(View view) {
    if(mUiChannels != null){

      switch (view.getId()) {
        case R.id.lilay_categry_1:

          // mUiChannels is only ever set to a non-empty list, so index 0 is in range.
          NewFusionUrlTypeWebPagerActivity.startMe(getContext(),mUiChannels.get(0).getId(),0);

          break;
        case R.id.lilay_categry_2:
          NewFusionUrlTypeWebActivity.startMe(getContext(), rongmeiVideo, 1);

          break;
        case R.id.lilay_categry_3:
          NewFusionUrlTypeWebActivity.startMe(getContext(), rongmeiAudio, 2);

          break;
      }

    }else {

      switch (view.getId()) {
        case R.id.lilay_categry_1:
          NewFusionUrlTypeWebActivity.startMe(getContext(), rongmeiRead, 0);

          break;
        case R.id.lilay_categry_2:
          NewFusionUrlTypeWebActivity.startMe(getContext(), rongmeiVideo, 1);

          break;
        case R.id.lilay_categry_3:
          NewFusionUrlTypeWebActivity.startMe(getContext(), rongmeiAudio, 2);

          break;
      }
    }
  }

  @OnClick(R.id.iv_avatar)
  public void openMine(View v) {
    getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
  }

  @OnClick(R.id.tv_search)
  public void openSearch(View v) {
    SearchActivity.openSearch(getContext(), null);
  }

  /**
   * The channel request goes out first, but its result is applied later through a main-thread
   * post, so the news-list fragment below is added without waiting for it.
   */
  @Override
  protected void setupLayout(View root, Bundle savedInstanceState) {

    UITab pageItem = getPageItem();

    pageItem.getChildren();

    ChannelModel.get().loadChannelChildren(pageItem.getId(), new Callback<List<UIChannel>>() {
      @Override
      public void onComplete(final List<UIChannel> uiChannels, final IError error) {

        /** 1、得到二级频道的数据 ； 2、 更新二级频道View */

        Log.d(TAG, "onComplete: 获取一下子频道数据 ");

        // Posting to the main looper keeps the field and view updates on the UI thread, whichever
        // thread delivers the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {

            // A failed or empty result leaves mUiChannels as it was (null on first load), so
            // clicks keep using the default URLs.
            if (error == null && uiChannels.size() > 0){
              mUiChannels = uiChannels;
              setChildrenNameAndImage(mUiChannels);
            }
          }
        });



      }
    });

    //动态加载
    mChildren = pageChildren();

    // Wraps the tab's id and name in a Category of type "normal"; the EC3Channel built from it is
    // what NewsListFragment.createFragment takes.
    Category cate = Category.createWithTab(pageItem.getId(), pageItem.getName(), "normal");
    HomePageFragment fragment = NewsListFragment.createFragment(new EC3Channel(cate), true);

    // Each call adds a new list fragment into ff_new_fusion_media_content through the fragment
    // manager that hosts this fragment.
    getFragmentManager()
        .beginTransaction()
        .add(R.id.ff_new_fusion_media_content, fragment)
        .commit();
    setUserVisibleHint(true);
  }

}
