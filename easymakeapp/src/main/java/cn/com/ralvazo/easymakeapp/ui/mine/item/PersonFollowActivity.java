/*
 * Shows the activity_person_follow layout; setupLayout does no further setup, so the screen is
 * exactly what the layout defines.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class PersonFollowActivity extends BaseActivity {

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_person_follow;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

    }
}
