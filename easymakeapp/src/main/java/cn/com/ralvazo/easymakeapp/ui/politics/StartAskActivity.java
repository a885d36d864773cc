/*
 * Hosts a two-tab screen whose button group swaps fragments inside R.id.frame_start_ask: tab 0
 * shows StartAskFragment and tab 1 shows NewestCommentFragment. Both get the same bundle, which
 * holds the channel and section ids read from the launching intent. A tab click stores its
 * position in curPosition and calls initFrame. When the commit request started from the ask form
 * returns, the ask fragment is removed and the current tab is shown again.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.widget.EnableSimpleChangeBtnGroup;
import cn.com.ralvazo.widget.callback.BtnGroupClickCallback;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

/**
 * Description: 发起提问主界面
 */

public class StartAskActivity extends BaseActivity
{

    @BindView(R.id.escbg_start_ask)
    EnableSimpleChangeBtnGroup mEscbgStartAsk;
    private String[] btnId;
    private String[] btnText;
    /**
     * Index of the selected tab. It starts at 0, so a fresh launch opens the ask form.
     */
    private int curPosition;
    private ChangeFragmentStateAdapter changeFragmentStateAdapter;
    private String channelId;
    private String sectionId;
    private Bundle bundle;

    @OnClick(R.id.iv_ab_back)
    public void onClick(View view)
    {
        if (view.getId() == R.id.iv_ab_back)
            onBackPressed();
    }

    @Override
    protected int contentLayoutId()
    {
        return R.layout.activity_start_ask;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState)
    {
        initBasicData();
        // On restore the system brings the fragments back itself, so the frame is filled here only
        // on first creation.
        if(null == savedInstanceState)
            initFrame();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the commit request code is handled: the ask fragment is removed, then initFrame
        // shows the tab at curPosition again.
        if(requestCode == StartAskFragment.REQUEST_CODE_COMMIT)
        {
            // After a restore, no tab click may have happened yet, so initFrame never ran and the
            // adapter can still be null here.
            if (null == changeFragmentStateAdapter)
                changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
            changeFragmentStateAdapter.removeFragment(StartAskFragment.class, StartAskActivity.this);
            initFrame();
        }
    }

    private void initBasicData()
    {
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channel_id");
        sectionId = intent.getStringExtra("section_id");
        bundle=new Bundle();
        bundle.putString("channel_id",channelId);
        bundle.putString("section_id",sectionId);
        // btnId and btnText are parallel arrays with one entry per tab, in the order that
        // positions 0 and 1 in initFrame rely on.
        btnId = new String[]{"", ""};
        btnText = new String[]{getString(R.string.ask_question),getString(R.string.all_questions)};
        EnableSimpleChangeBtnGroup.Builder builder = new EnableSimpleChangeBtnGroup.Builder(this, btnText, btnId);
        mEscbgStartAsk.initBtnGroupLayout(builder, new BtnGroupClickCallback()
        {
            @Override
            public void afterClick(int position)
            {
                curPosition = position;
                initFrame();
            }
        });
    }

    /**
     * 根据两个tab的position来切换frame中Fragment
     */
    private void initFrame()
    {
        // Created lazily by initFrame or onActivityResult, whichever needs it first.
        if (null == changeFragmentStateAdapter)
            changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        // Only positions 0 and 1 are handled; any other value leaves the frame unchanged.
        switch (curPosition)
        {
            case 0:
                changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_start_ask, StartAskFragment.class,this,bundle);
                break;
            case 1:
                changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_start_ask, NewestCommentFragment.class,this,bundle);
                break;
        }
    }
}
