/*
 * Search screen for volunteer activities. Typing toggles the clear button, and the keyboard search
 * action passes the trimmed text to trySearchKeyword. The first valid search places a
 * VolunteerAllActiveListFragment in frame_list with the keywords in its arguments. Later searches
 * find that fragment by tag and hand it the new keywords, so one result list is reused rather than
 * stacked.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 首页/志愿者/志愿活动/搜索
 */
public class VolunteerSearchActiveActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.et_keywords)
    EditText mEtKeywords;
    @BindView(R.id.iv_clean_edit)
    View mBtnClear;

    /**
     * Set in setupLayout and used by trySearchKeyword to place the result fragment.
     */
    ChangeFragmentStateAdapter adapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_search_active;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        adapter = new ChangeFragmentStateAdapter();
        mEtKeywords.addTextChangedListener(this);
        mEtKeywords.setOnEditorActionListener(this);
    }

    public void clickBack(View v) {
        onBackPressed();
    }

    @OnClick(R.id.iv_clean_edit)
    public void delTest(View v) {
        // Setting empty text fires onTextChanged, which then hides the clear button.
        mEtKeywords.setText("");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keywords = mEtKeywords.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            trySearchKeyword(keywords);
        }
        // Returns true for every editor action, so actions other than search are consumed without
        // effect.
        return true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String keywords = mEtKeywords.getText().toString();
        // The clear button shows only while the field holds at least one character, spaces
        // included, because this text is not trimmed.
        mBtnClear.setVisibility(TextUtils.isEmpty(keywords) ? View.GONE : View.VISIBLE);
    }

    public static final void startMe(Activity context) {
        Intent intent = new Intent(context, VolunteerSearchActiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }


    void trySearchKeyword(String keywords) {
        // An empty keyword, including one made only of spaces since the caller trims, shows a hint
        // toast and leaves the current results unchanged.
        if (TextUtils.isEmpty(keywords)) {
            DialogKits.get(this).showToast(R.string.please_type_search_text_hint);
            return;
        }

        ViewKits.hideSoftInput(this);

        FragmentManager fm = getSupportFragmentManager();

        int idx = 0;

        // The lookup tag is the class simple name followed by idx, so with idx 0 it is
        // VolunteerAllActiveListFragment0.
        VolunteerAllActiveListFragment p = (VolunteerAllActiveListFragment)
                fm.findFragmentByTag(VolunteerAllActiveListFragment.class.getSimpleName() + idx);

        if (p == null) {
            p = new VolunteerAllActiveListFragment();
            Bundle bundle = new Bundle();
            // The key "keywords" carries the first search term into the new fragment's arguments.
            bundle.putString("keywords", keywords);
            adapter.changeFragment(0, R.id.frame_list, p, fm, VolunteerAllActiveListFragment.class.getSimpleName(), bundle);
        } else {
            p.setKeywords(keywords);
        }
    }

}
