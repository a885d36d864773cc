/*
 * Shows the fixed activity_volunteer_fail layout; setupLayout adds no behaviour, so the screen is
 * only that layout plus what BaseActivity supplies.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class VolunteerFailActivity extends BaseActivity {
    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_fail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

    }

}
