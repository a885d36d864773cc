/*
 * Builds the volunteer home screen as a two-column grid of image tiles, one per VolunteerItem, and
 * sends each tap through the checks that item asks for before opening its target activity.
 * initItemData fixes the tiles and their flags. initItemView lays them out in rows of two inside
 * mLineVolunteerItem. The click handler runs the login check, then checkVolunteer, which may call
 * ServiceKits.checkVolunteer and EMVolunteer.loadVolunteerInfo in turn. Loaded volunteer info is
 * saved to VolunteerManager and decides whether the target opens with the team or the personal
 * type extra. Setup also starts the location permission check.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.LocationManager;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.easymakelibrary.user.VolunteerManager;

import java.util.ArrayList;
import java.util.List;

public class VPHomeActivity extends BaseActivity {

    @BindView(R.id.line_volunteer_item)
    LinearLayout mLineVolunteerItem;

    private List<VolunteerItem> items;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_heping_home;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        initItems();
        LocationManager.instance().checkPermissionAndStartLocation(this, null, null);
    }

    /**
     * initItemData has to run first because initItemView iterates over items.
     */
    private void initItems() {
        initItemData();
        initItemView();
    }

    //初始化数据
    private void initItemData() {
        // Ten tiles in display order; the four-argument constructor leaves the info-load and team
        // checks false, and only VPTeamActivity requires a team volunteer.
        items = new ArrayList<>();
        items.add(new VolunteerItem(R.drawable.icon_vol_main_needhelp, VPNeedHelpActivity.class, true, true));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_itohelp, VPItoHelpActivity.class, true, true, true, false));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_proview, VPProviewActivity.class, false, false));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_map, VPMapActivity.class, false, false));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_myhelp, VPMyHelpActivity.class, true, true, true, false));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_myjilu, VPMyServiceRecordActivity.class, true, true));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_news, VPNewsActivity.class, false, false));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_feed, VPFeedActivity.class, true, true));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_team, VPTeamActivity.class, true, true, true, true));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_bbb, VPBbbActivity.class, true, true, true, false));
    }

    //初始化视图
    private void initItemView() {
        // Tile width is half of the screen width minus 26dp: on a 1080px screen at density 3, 1080
        // - 78 = 1002, so each tile is 501px wide.
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
        float width = getResources().getDisplayMetrics().widthPixels - gap;
        int _width = (int) (width / 2.0f);
        int _height = 0;
        int _gap = 0;
        LinearLayout line = null;
        for (int i = 0; i < items.size(); i++) {
            final VolunteerItem item = items.get(i);
            // _gap is reset to 8dp for every tile. An even index uses it as the new row's top
            // margin and then zeroes it, so the first tile in a row has no left margin and the
            // second gets 8dp.
            _gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            // Even indices start a new row, so ten items make five rows; line is never null below
            // because index 0 always creates it.
            if (i % 2 == 0) {
                line = new LinearLayout(this);
                line.setOrientation(LinearLayout.HORIZONTAL);
                line.setGravity(Gravity.CENTER_HORIZONTAL);
                final LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineLp.topMargin = _gap;
                mLineVolunteerItem.addView(line, lineLp);
                _gap = 0;
            }
            final ImageView imageView = new ImageView(this);
            imageView.setImageResource(item.getBackgroundImg());
            // The first eight tiles, the first four rows, use a 232:482 height-to-width ratio and
            // the rest use 219:482; for a 501px tile that is 241px and 227px, with integer
            // division rounding down.
            if (i < 8) {
                _height = _width * 232 / 482;
            } else {
                _height = _width * 219 / 482;
            }

            final LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(_width, _height);
            imageLp.leftMargin = _gap;
            line.addView(imageView, imageLp);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items without the login check open directly and skip checkVolunteer whatever
                    // their needCheckVolunteer flag; in the list above those items also have it
                    // false.
                    if (item.isNeedLoginCheck()) {
                        // A false result from checkLogin stops the chain here.
                        if (checkLogin()) {
                            checkVolunteer(item);
                        }
                    } else {
                        startActivity(new Intent(VPHomeActivity.this, item.getJumpActivity()));
                    }
                }
            });
        }
    }

    /**
     * Without needCheckVolunteer the target opens at once; otherwise everything else runs only
     * inside the ServiceKits callback.
     */
    private void checkVolunteer(final VolunteerItem item) {
        if (item.isNeedCheckVolunteer()) {
            ServiceKits.checkVolunteer(this, false, true, new ServiceKits.ServiceCallback() {
                @Override
                public void callback() {
                    if (item.isNeedLoadVolunteerInfo()) {
                        EMVolunteer.loadVolunteerInfo(createCallback(new Callback<VolunteerInfoResponse.VolunteerInfoResult>() {
                            @Override
                            public void onComplete(VolunteerInfoResponse.VolunteerInfoResult result, IError error) {
                                if (error != null) {
                                    ErrorKits.showError(VPHomeActivity.this, error, getString(R.string.err_not_network));
                                } else {
                                    // On every successful load the info is saved before any
                                    // navigation decision.
                                    VolunteerManager.instance().saveVolunteerInfo(result);
                                    // Team leaders always open with the team type, even on items
                                    // that require a team volunteer; for other volunteers those
                                    // items only show a toast, and the rest open with the personal
                                    // type.
                                    if (result.isTeamLeader()) {
                                        volunteerTypeJump(item.getJumpActivity(), true);
                                    } else {
                                        if (item.isNeedCheckIsTeamVolunteer()) {
                                            DialogKits.get(VPHomeActivity.this).showToast(R.string.volunteer_type_personal_hint);
                                        } else {
                                            volunteerTypeJump(item.getJumpActivity(), false);
                                        }
                                    }
                                }
                            }
                        }));
                    } else {
                        startActivity(new Intent(VPHomeActivity.this, item.getJumpActivity()));
                    }
                }
            });
        } else {
            startActivity(new Intent(VPHomeActivity.this, item.getJumpActivity()));
        }
    }

    public static final Integer VOLUNTEER_TYPE_PERSONAL = 1;
    public static final Integer VOLUNTEER_TYPE_TEAM = 2;

    /**
     * The "type" extra carries VOLUNTEER_TYPE_TEAM (2) for team leaders and
     * VOLUNTEER_TYPE_PERSONAL (1) otherwise.
     */
    private void volunteerTypeJump(Class activityClass, boolean isTeam) {
        final Intent intent = new Intent(this, activityClass);
        intent.putExtra("type", isTeam ? VOLUNTEER_TYPE_TEAM : VOLUNTEER_TYPE_PERSONAL);
        startActivity(intent);
    }

    /**
     * One tile: its image, its target activity, and the checks its click runs; flags the
     * four-argument constructor does not set stay false.
     */
    class VolunteerItem {
        int backgroundImg;
        Class jumpActivity;
        //Activity前是否调用义工切换
        boolean needCheckVolunteer;
        //Activity前是否调用登录检查
        boolean needLoginCheck;
        //Activity前是否获取义工信息
        boolean needLoadVolunteerInfo;
        //Activity前是否检查为组织义工
        boolean needCheckIsTeamVolunteer;

        public VolunteerItem(int backgroundImg, Class jumpActivity, boolean needCheckVolunteer, boolean needLoginCheck) {
            this.backgroundImg = backgroundImg;
            this.jumpActivity = jumpActivity;
            this.needCheckVolunteer = needCheckVolunteer;
            this.needLoginCheck = needLoginCheck;
        }

        public VolunteerItem(int backgroundImg, Class jumpActivity, boolean needCheckVolunteer, boolean needLoginCheck, boolean needLoadVolunteerInfo, boolean needCheckIsTeamVolunteer) {
            this.backgroundImg = backgroundImg;
            this.jumpActivity = jumpActivity;
            this.needCheckVolunteer = needCheckVolunteer;
            this.needLoginCheck = needLoginCheck;
            this.needLoadVolunteerInfo = needLoadVolunteerInfo;
            this.needCheckIsTeamVolunteer = needCheckIsTeamVolunteer;
        }

        public int getBackgroundImg() {
            return backgroundImg;
        }

        public Class getJumpActivity() {
            return jumpActivity;
        }

        public boolean isNeedCheckVolunteer() {
            return needCheckVolunteer;
        }

        public boolean isNeedLoginCheck() {
            return needLoginCheck;
        }

        public boolean isNeedLoadVolunteerInfo() {
            return needLoadVolunteerInfo;
        }

        public boolean isNeedCheckIsTeamVolunteer() {
            return needCheckIsTeamVolunteer;
        }
    }

    /**
     * Opens the home screen from any activity without expecting a result.
     */
    public static final void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, VPHomeActivity.class));
    }
}
