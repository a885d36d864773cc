/*
 * Search screen for volunteer teams that finds its views by hand in setupLayout rather than
 * through bindings. Typing toggles the clear button, and the keyboard search action sends the
 * trimmed text to trySearchKeyword. That method installs a new page loader for those keywords on
 * the result list and reloads it, so each search replaces the previous query.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

public class VolunteerSearchTeamActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    EditText mEtKeywords;
    View mBtnClear;
    VolunteerTeamListView mLvResult;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_search_team;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // These lookups must run before the listeners below are attached, since each listener uses
        // the fields.
        mEtKeywords = (EditText) findViewById(R.id.et_keywords);
        mBtnClear = findViewById(R.id.iv_clean_edit);
        mLvResult = (VolunteerTeamListView) findViewById(R.id.lv_result);

        mEtKeywords.addTextChangedListener(this);
        mEtKeywords.setOnEditorActionListener(this);

        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtKeywords.setText("");
            }
        });
    }

    public void clickBack(View v) {
        onBackPressed();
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

    @Override
    public boolean sbIsLight() {
        return true;
    }


    void trySearchKeyword(final String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            // Empty input, or input of only spaces since the caller trims, shows a toast and keeps
            // the previous results.
            DialogKits.get(this).showToast("请输入内容");
            return;
        }

        ViewKits.hideSoftInput(this);

        // The anonymous loader captures the final keywords, so every page it fetches, later pages
        // included, uses this search's text until the next search installs another loader.
        mLvResult.setLoader(new VolunteerTeamListView.TeamListLoader() {
            @Override
            public ENCancelable load(int pageIndex, final Callback<List<Team>> callback) {
                // Passes the list view's page index and a fixed 10 on to the team search;
                // createCallback wraps the list's callback before the request runs.
                return EMVolunteer.searchTeamList(keywords, pageIndex, 10, createCallback(callback));
            }

            @Override
            public boolean supportMore() {
                // Returns true for every search, telling the list view that further pages can be
                // requested.
                return true;
            }
        });
        // reload is called after setLoader, so the newly installed query is the one that gets
        // loaded.
        mLvResult.reload();
    }

}
