/*
 * Routes in-app service links and gates the volunteer area. originJump reads the action and data
 * query parameters from a URL and hands them to jumpActivity. jumpActivity decodes data
 * (URL-decoded, then Base64, then JSON), records analytics, and opens the screen for a known
 * action or shows a hint dialog for an unknown one. The volunteer path runs two asynchronous
 * checks in order: checkVolunteer asks EMVolunteer whether the user is a volunteer, and for
 * volunteers loadVolunteerInfo then asks whether information must be completed before the
 * ServiceCallback runs. One progress dialog spans both checks and is dismissed in whichever branch
 * ends the chain.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudChannelsActivity;
import cn.com.ralvazo.easymakeapp.ui.service.IllegalFundRaisingActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PerfectInformationActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.RegistVolunteerActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.VolunteerHomeActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPHomeActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 处理一些专题和服务的跳转
 * <p>
 */
public class ServiceKits {

    /**
     * 注册成功后是否只关闭注册页面
     */
    public static final String KEY_ONLY_CLOSE_ACTIVITY_AFTER_REGIST = "onlyCloseActivityAfterRegist";

    /**
     * Default entry point: a volunteer whose information is complete lands on
     * VolunteerHomeActivity, and onlyCloseActivityAfterRegist is passed as false.
     */
    public static void checkVolunteer(final BaseActivity activity, final boolean closeMe) {
        checkVolunteer(activity, closeMe, false, new ServiceCallback() {
            @Override
            public void callback() {
                VolunteerHomeActivity.startMe(activity);
            }
        });
    }

    /**
     * 检查是否为志愿者
     *
     * @param activity
     * @param onlyCloseActivityAfterRegist 注册成功后是否只关闭注册页面
     * @param closeMe                      当前activity是否关闭
     */
    public static void checkVolunteer(final BaseActivity activity, final boolean closeMe, final boolean onlyCloseActivityAfterRegist) {
        // Same destination as the two-argument form, but the post-registration flag is passed
        // through to registration or information completion.
        checkVolunteer(activity, closeMe, onlyCloseActivityAfterRegist, new ServiceCallback() {
            @Override
            public void callback() {
                VolunteerHomeActivity.startMe(activity);
            }
        });
    }

    /**
     * Shows the progress dialog before the network check and leaves it open for volunteers, so it
     * also covers loadVolunteerInfo, which dismisses it.
     */
    public static void checkVolunteer(final BaseActivity activity, final boolean closeMe, final boolean onlyCloseActivityAfterRegist, final ServiceCallback callback) {

        DialogKits.get(activity).showProgressDialog(null);
        EMVolunteer.checkIsVolunteer(activity.createCallback(new Callback<Boolean>() {
            @Override
            public void onComplete(Boolean isVolunteer, IError error) {
                if (error == null) {
                    if (isVolunteer) {
                        //志愿者，检查是否需要完善信息
                        ServiceKits.loadVolunteerInfo(activity, closeMe, onlyCloseActivityAfterRegist, callback);
                    } else {
                        //非志愿者
                        DialogKits.get(activity).dismissProgress();
                        // Passes the current user's phone from UserCenter together with the
                        // post-registration flag.
                        RegistVolunteerActivity.startMe(activity, UserCenter.getUser().getPhone(), onlyCloseActivityAfterRegist);
                    }
                    // closeMe finishes the caller only after a successful check, once the next
                    // screen has been started; on error the caller stays open.
                    if (closeMe) {
                        activity.finish();
                    }

                } else {
                    DialogKits.get(activity).dismissProgress();
                    // err_not_network is the fallback text handed to ErrorKits together with the
                    // error.
                    ErrorKits.showError(activity, error, activity.getString(R.string.err_not_network));

                }
            }
        }));
    }


    /**
     * Handles one action from originJump; data is optional and only the zytj.main branch reads it.
     */
    private static void jumpActivity(BaseActivity activity, String action, String data) {
        JSONObject obj = null;
        try {
            String data1 = URLDecoder.decode(data, "UTF-8");
            byte[] jsonBytes = Base64.decode(data1, Base64.DEFAULT);
            String json = new String(jsonBytes);
            obj = new JSONObject(json);
            // obj stays null when data is null or fails URL, Base64 or JSON decoding; a missing
            // serviceId throws only after obj is assigned, so obj is kept in that case.
            obj.getString("serviceId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (action) {

            case "politics.ffjz":
                AnalyticsKits.onEvent(activity, "click_raiseReport");
                EMStatistics.readNews("036952089");
                IllegalFundRaisingActivity.startMe(activity);
                break;
            case "zytj.main":
                AnalyticsKits.onEvent(activity, "click_volunteerTianjin");
                EMStatistics.readNews("036952113");
                // This branch needs decoded data, so nothing opens without obj. An empty
                // categoryId leads to the volunteer check, gated first by network and then by
                // login; a present categoryId opens that cloud channel directly.
                if (AppStyle.supportVolunteer() && obj != null) {
                    String categoryId = obj.optString("categoryId");
                    if (TextUtils.isEmpty(categoryId)) {
                        if (CommonKits.checkNetWork(activity)) {
                            if (activity.checkLogin()) {
                                checkVolunteer(activity, false);
                            }
                        }
                    } else {
                        CloudChannelsActivity.startMe(activity, categoryId, "");
                    }
                }
                break;
            case "zyhp.main":
                AnalyticsKits.onEvent(activity, "click_volunteerHeping");
                EMStatistics.readNews("036952114");
                // Only needs volunteer support; data is not used here.
                if (AppStyle.supportVolunteer()) {
                    VPHomeActivity.startMe(activity);
                }
                break;
            default:
                // Any unrecognised action shows the app_update_hint text in a one-button dialog
                // whose button just dismisses it.
                DialogKits.get(activity)
                        .showConfirmDialog(activity.getString(R.string.app_update_hint), activity.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

        }
    }


    /**
     * Second step of the volunteer check, public so callers that already know the user is a
     * volunteer can start here; it dismisses the progress dialog in every branch.
     */
    public static void loadVolunteerInfo(final BaseActivity activity, final boolean closeMe, final boolean onlyCloseActivityAfterRegist, final ServiceCallback callback) {
        EMVolunteer.checkNeedPerfectInformation(activity.createCallback(new Callback<Boolean>() {
            @Override
            public void onComplete(Boolean needPerfectInformation, IError error) {
                DialogKits.get(activity).dismissProgress();
                if (error == null) {
                    if (needPerfectInformation) {
                        //没有完善信息，先完善
                        PerfectInformationActivity.startMe(activity, onlyCloseActivityAfterRegist);
                    } else {
                        //已完善信息，直接跳转
                        if (callback != null) {
                            // With a null callback, a volunteer with complete information gets no
                            // new screen, though closeMe still finishes the caller.
                            callback.callback();
                        }
                    }
                    // Same closeMe rule as checkVolunteer: the caller finishes only when there was
                    // no error.
                    if (closeMe) {
                        activity.finish();
                    }
                } else {
                    ErrorKits.showError(activity, error, activity.getString(R.string.regist_failed_hint));
                }
            }
        }));
    }


    /**
     * Runs once the user is known to be a volunteer with complete information.
     */
    public interface ServiceCallback {
        void callback();
    }

    /**
     * Returns true whenever the URL has a non-empty action, even an unknown one, because the hint
     * dialog counts as handling it; a URL with only a data parameter returns false.
     */
    public static boolean originJump(BaseActivity activity, String originUrl) {
        if (TextUtils.isEmpty(originUrl))
            return false;
        Uri uri = Uri.parse(originUrl);
        String action = uri.getQueryParameter("action");
        if (!TextUtils.isEmpty(action)) {
            // getQueryParameter decodes the value once; jumpActivity then URL-decodes it again
            // before Base64.
            jumpActivity(activity, action, uri.getQueryParameter("data"));
            return true;
        }
        return false;
    }
}
