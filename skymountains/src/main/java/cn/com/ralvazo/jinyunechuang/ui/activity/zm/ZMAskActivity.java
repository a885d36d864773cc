/*
 * Lets a user either submit a question to one department or browse that department's existing
 * messages, switching between the two panes with a pair of tab buttons. The department id arrives
 * as an intent extra and is reused for both the list request and the submit request. The message
 * pane pages through results ten at a time: pull-to-refresh loads page 1, load-more asks the
 * adapter for the next page number, and the list callback replaces or appends rows and decides
 * whether more pages exist. Submitting checks the form, sends a ZMAskRequest with any picked
 * images, and on success hands over to ZMAskSuccessActivity and closes.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.zm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.ZMQustion;
import cn.com.ralvazo.jinyunechuang.model.data.root.ZMAskBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.ZMListBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.zm.ZMAskRequest;
import cn.com.ralvazo.jinyunechuang.model.request.zm.ZMListRequest;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.fragment.AddImageGridFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng.MessageAdapter;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.NewsPtrHeader;
import cn.com.ralvazo.jinyunechuang.widget.PtrLayoutKits;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.List;

/**
 * 发问界面
 */
public class ZMAskActivity extends BaseActivity {

    /**
     * Intent extra key for the department id; requestMessage and clickConfirm both read it from
     * the intent each time rather than keeping a copy.
     */
    static final String EXTRA_DEPT_ID = "deptid";

    /**
     * Started for a result with request code 4096; the caller gets RESULT_CANCELED unless the flow
     * reaches ZMAskSuccessActivity, which forwards RESULT_OK back to it.
     */
    public static void startMe(Activity activity, String deptId) {
        Intent intent = new Intent(activity, ZMAskActivity.class);
        intent.putExtra(EXTRA_DEPT_ID, deptId);
        activity.startActivityForResult(intent, 4096);
    }

    private Button mBtnAsk;//发问
    private Button mBtnMsg;//留言
    private View mAskView;//发问内容区域
    private PtrFrameLayout mPtrMsg;//下拉刷新容器
    private ListView mLvMsg;//留言列表

    private EditText mEtName;//真实姓名
    private EditText mEtPhone;//手机号
    private EditText mEtEmail;//电子邮箱
    private EditText mEtTitle;//标题
    private EditText mEtContent;//内容
    private View mIsPublic;//是否公开
    private Button mBtnConfirm;//确定发问

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zm_ask;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar ab = (JinYunActionBar) findViewById(R.id.ab_ask);
        ab.setContentView(View.inflate(this, R.layout.actionbar_zm_tab, null));
        mBtnAsk = (Button) findViewById(R.id.btn_tab_1);
        mBtnMsg = (Button) findViewById(R.id.btn_tab_2);
        mBtnAsk.setText(R.string.jy_zm_ask);
        mBtnMsg.setText(R.string.jy_zm_all_message);

        mAskView = findViewById(R.id.layout_ask);
        mPtrMsg = (PtrFrameLayout) findViewById(R.id.ptr_message);
        mLvMsg = (ListView) findViewById(R.id.lv_message);

        mEtName = (EditText) findViewById(R.id.et_realname);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtEmail = (EditText) findViewById(R.id.et_email);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mIsPublic = findViewById(R.id.iv_check_public);

        //加载图片的fragment
        if (savedInstanceState == null) {
            // Only added on a fresh start; after recreation the fragment manager restores the
            // existing one under the same "addimage" tag, which getAddImageFragment looks up.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_addimage, AddImageGridFragment.newInstance(3), "addimage").commitAllowingStateLoss();
        }

        // Both tabs share a 5dp corner radius, and the two radius arrays are mirror images: the
        // first sets the first and last corner pairs, the second the middle two, so the tabs get
        // opposite rounded ends.
        float rc = UIKits.dip2Px(this, 5);
        mBtnAsk.setBackground(UIKits.createStateListDrawable(
                new float[]{rc, rc, 0, 0, 0, 0, rc, rc},
                0x00000000, 0xffffffff, 0xffffffff));
        mBtnMsg.setBackground(UIKits.createStateListDrawable(
                new float[]{0, 0, rc, rc, rc, rc, 0, 0},
                0x00000000, 0xffffffff, 0xffffffff));

        mBtnAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAsk();
            }
        });
        mBtnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsg();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mIsPublic.setOnClickListener(this);

        mIsPublic.setSelected(true);//默认选中公开

        //修改[嵌套滚动的触摸事件处理类]，使得在滚动事件中可以编辑文本框
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mEtContent.isFocused()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });


        // A pull that starts during a load-more is ended at once, so two list requests never run
        // together. Otherwise load-more is switched off until onZMListRequest sees a full page,
        // and page 1 is requested.
        mPtrMsg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (mPtrMsg.isLoadingMore()) {
                    mPtrMsg.refreshComplete();
                } else {
                    if (mPtrMsg.isLoadMoreEnable()) {
                        mPtrMsg.setLoadMoreEnable(false);
                    }
                    requestMessage(1);
                }
            }
        });
        NewsPtrHeader newsPtrHeader = new NewsPtrHeader(this);
        mPtrMsg.setHeaderView(newsPtrHeader);
        mPtrMsg.addPtrUIHandler(newsPtrHeader);
        mPtrMsg.setOnLoadMoreListener(new MoreListener());

        // The adapter holds the loaded questions and the next page number; it must exist before
        // showAsk or showMsg runs, since showMsg reads its count.
        messageAdapter = new MessageAdapter(this);
        mLvMsg.setAdapter(messageAdapter);

        // Opens on the ask pane; the message list is only fetched when its tab is first shown.
        showAsk();

        // Leaving without a successful submit, by back or iv_back, therefore reports a cancel to
        // the caller.
        setResult(RESULT_CANCELED);//默认为取消
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.iv_back == id) {
            finish();
        } else if (R.id.iv_check_public == id) {
            mIsPublic.setSelected(!mIsPublic.isSelected());
        } else if (R.id.btn_confirm == id) {
            clickConfirm();//确认发问
        }
    }

    private class MoreListener implements OnLoadMoreListener {
        @Override
        public void loadMore() {
            // The adapter tracks how many pages it already holds, so load-more continues from
            // there.
            requestMessage(messageAdapter.getNextPageNo());
        }
    }

    /**
     * 请求留言列表
     */
    private void requestMessage(int pageNo) {
        // Every page asks for 10 items with the "all" filter; onZMListRequest uses the same 10 to
        // judge whether another page may exist.
        request(new ZMListRequest(getIntent().getStringExtra(EXTRA_DEPT_ID),
                pageNo, 10, "all"));
    }

    @Override
    public void onComplate(AppRequest request) {
        // Runs once a request ends: for the list it closes whichever of refresh or load-more is
        // showing, and for a submit it re-enables the button that clickConfirm disabled.
        super.onComplate(request);
        if (request instanceof ZMListRequest) {
            if (mPtrMsg.isLoadingMore()) {
                mPtrMsg.loadMoreComplete(false);
            }
            mPtrMsg.refreshComplete();
        } else if (request instanceof ZMAskRequest) {
            mBtnConfirm.setEnabled(true);
        }
    }

    private MessageAdapter messageAdapter;

    /**
     * Page 1 replaces the rows, so a pull-to-refresh drops stale entries, and later pages append.
     * Load-more stays on only when a full page came back: 10 rows enables it, while 7 rows or a
     * null list means the end was reached.
     */
    public void onZMListRequest(ZMListBean result) {
        List<ZMQustion> qs = result.getResult();
        if (result.getPageNo() == 1) {
            messageAdapter.setQustions(qs);
        } else {
            messageAdapter.addQustions(qs);
        }
        PtrLayoutKits.setLoadMoreEnable(mPtrMsg, qs != null && qs.size() >= 10);
    }

    /**
     * 点击到确认发问
     */
    private void clickConfirm() {
        // Checks run in order and only the first failing one shows its message, so a blank name is
        // reported even if every other field is also wrong. Name, phone and email are trimmed but
        // title and content are not, so a title of only spaces passes the empty check and its
        // spaces count toward the 100-character limit.
        UIKits.hideSoftInput(this);
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        String title = mEtTitle.getText().toString();
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showMessage(getString(R.string.jy_zm_hint_enter_name));
        } else if (name.length() > 10) {
            showMessage(getString(R.string.jy_zm_name_limit_max));
        } else if (!CommonUtils.checkMobileNo(phone)) {
            showMessage(getString(R.string.jy_zm_invalid_moblie));
        } else if (TextUtils.isEmpty(email)) {
            showMessage(getString(R.string.jy_zm_hint_enter_email));
        } else if (!CommonUtils.isEmail(email)) {
            showMessage(getString(R.string.jy_zm_invalid_email));
        } else if (TextUtils.isEmpty(title)) {
            showMessage(getString(R.string.jy_zm_title_empty));
        } else if (title.length() > LIMIT_TITLE_MAX) {
            showMessage(getString(R.string.jy_zm_title_limit_max));
        } else if (TextUtils.isEmpty(content)) {
            showMessage(getString(R.string.jy_zm_content_empty));
        } else if (content.length() > LIMIT_CONTENT_MAX) {
            showMessage(getString(R.string.jy_zm_content_limit_max));
        } else {
            // Disabled so repeated taps cannot send duplicate submissions; onComplate turns it
            // back on.
            mBtnConfirm.setEnabled(false);
            AddImageGridFragment addImageGridFragment = getAddImageFragment();
            // Sent with the fixed category "求助", public flag 1 when the check view is selected and
            // 0 otherwise, and the fragment's picked images, or null if the fragment cannot be
            // found.
            ZMAskRequest zmAskRequest = new ZMAskRequest(getIntent().getStringExtra(EXTRA_DEPT_ID),
                    name, phone, email, title, content, "求助", mIsPublic.isSelected() ? 1 : 0,
                    addImageGridFragment == null ? null : addImageGridFragment.getSelectImages(), null);
            request(zmAskRequest, getString(R.string.jy_submiting));
        }
    }

    /**
     * The title and content limits are inclusive upper bounds on character count: a 1000-character
     * content passes and 1001 is refused.
     */
    static final int LIMIT_TITLE_MIN = 12;
    static final int LIMIT_TITLE_MAX = 100;
    static final int LIMIT_CONTENT_MAX = 1000;

    /**
     * Starts the success screen with the returned question code, then closes so that back from
     * that screen skips the submitted form.
     */
    public void onZMAskRequest(ZMAskBean result) {
        ZMAskSuccessActivity.startMe(this, result.getQustionCode());
        finish();
    }

    /**
     * The disabled tab button marks which pane is showing, and only one of the two panes is
     * visible at a time.
     */
    private void showAsk() {
        UIKits.hideSoftInput(this);
        mBtnAsk.setEnabled(false);
        mBtnMsg.setEnabled(true);
        mAskView.setVisibility(View.VISIBLE);
        mPtrMsg.setVisibility(View.GONE);
    }

    private void showMsg() {
        UIKits.hideSoftInput(this);
        mBtnAsk.setEnabled(true);
        mBtnMsg.setEnabled(false);
        mAskView.setVisibility(View.GONE);
        mPtrMsg.setVisibility(View.VISIBLE);
        // Fetches only on a visit while the list is empty, so switching tabs back and forth keeps
        // pages already loaded.
        if (messageAdapter.getCount() == 0) {
            mPtrMsg.autoRefresh();
        }
    }

    /**
     * Returns null if no fragment with that tag is attached; clickConfirm handles that by sending
     * no images.
     */
    protected AddImageGridFragment getAddImageFragment() {
        return (AddImageGridFragment)getSupportFragmentManager().findFragmentByTag("addimage");
    }

}
