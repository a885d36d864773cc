/*
 * Hosts one editor fragment, for either the nickname or the email, chosen by the page-type extra.
 * The fragment is added under the tag "EditUserInfo". When the action bar's save button is
 * clicked, the activity looks that fragment up by tag and calls its OnCommit.onCommit. Whichever
 * fragment is shown must therefore implement OnCommit.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.wode.EditEmailFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.wode.EditNameFragment;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class NicknameEmailEditActivity extends BaseActivity {

    /**
     * These constants serve both as page-type values passed to startActivity and as the screen and
     * fragment titles.
     */
    public static final String EDIT_NAME = "修改昵称";
    public static final String EDIT_EMAIL = "修改邮箱";
    private static final String PAGE_TYPE = "type";

    public static void startActivity(Context context, String pageType) {
        Intent intent = new Intent();
        intent.setClass(context, NicknameEmailEditActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_nickname_email_edit;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        String pageType = getIntent().getStringExtra(PAGE_TYPE);
        JinYunActionBar actionBar = (JinYunActionBar) findViewById(R.id.ab_nm_em_edit);
        // Any value other than EDIT_NAME, including a missing extra, opens the email editor.
        if (TextUtils.equals(EDIT_NAME, pageType)) {
            actionBar.initBackAndConfirmActionBar(EDIT_NAME, "保存");
            setContentFragment(EditNameFragment.initInstance(EDIT_NAME));
        } else {
            actionBar.initBackAndConfirmActionBar(EDIT_EMAIL, "保存");
            setContentFragment(EditEmailFragment.initInstance(EDIT_EMAIL));
        }
        findViewById(R.id.tv_action_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the tagged fragment to implement OnCommit, and the fragment
                // must already be added when save is clicked.
                OnCommit fragmentByTag = (OnCommit) getSupportFragmentManager().findFragmentByTag("EditUserInfo");
                fragmentByTag.onCommit();
            }
        });
    }

    private void setContentFragment(BaseFragment fragment) {
        // After the activity is recreated, the fragment manager already holds the tagged fragment.
        // Returning early avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentByTag("EditUserInfo") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_content, fragment, "EditUserInfo");
        fragmentTransaction.commit();
    }


    /**
     * Implemented by the editor fragments. onCommit receives the save click from the action bar.
     */
    public interface OnCommit {
        void onCommit();
    }
}
