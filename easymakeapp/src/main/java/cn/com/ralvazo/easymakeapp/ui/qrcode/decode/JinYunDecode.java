/*
 * Handles strings that begin with the fixed scan prefix and fit its pattern as a whole: a path, a
 * bus query value and a trailing req flag. With req 0, the path prefix picks the action: load a
 * cloud channel or a news item and open it, or open the detail screen directly with bus as the id.
 * The load paths show a progress dialog, keep the cancelable request for release, and post their
 * result to the main thread.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudChannelsActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JinYunDecode extends QueueHandler<String> {

    ENCancelable                 request;
    /**
     * Cleared while a cloud-channel load is pending and set again in its callback, so repeated
     * scans start no second cloud load until the first finishes.
     */
    private boolean cloud   = true;
    Handler                      handler = new Handler(Looper.getMainLooper());

    /**
     * Returns group 1 of the first match of rgex in soap, or an empty string when nothing matches;
     * the loop body returns on its first pass.
     */
    public static String getSubUtilSimple(String soap, String rgex) {
        Pattern pattern = Pattern.compile(rgex);
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            return m.group(1);
        }
        return "";
    }

    @Override
    protected boolean _handle(final Context context, String mqCode) {
        final Pattern pattern = Pattern.compile("^(" + "https://scan.example" +
                ")([\\d\\D]{1,})(\\?bus=[\\d\\D]{1,})(&req=[1,0])");
        final Matcher matcher = pattern.matcher(mqCode);
        // matches() needs the whole string to fit, so the req flag must be the final character.
        if (!matcher.matches()) {
            return false;
        }
        mqCode = mqCode.substring("https://scan.example".length());
        String bus = getSubUtilSimple(mqCode, "bus=(.*?)&");
        String login = mqCode.substring(mqCode.indexOf("req=") + 4);
        if ("0".equals(login)) {
            if (mqCode.startsWith("/cloudmain/app/120")) {//云栏目
                if (CommonKits.checkNetWork(context) && cloud) {
                    cloud = false;
                    requestCloud(context, bus);
                }
                // The code is claimed even when the network check fails or a cloud load is already
                // pending, so no later handler gets it.
                return true;
            } else if (mqCode.startsWith("/newsdetail/app/133")) {//文章
                if (CommonKits.checkNetWork(context)) {

                    requestNews(context, bus);
                }
                return true;

            } else if (mqCode.startsWith("/jynumain/app/133")) {//金云栏目
                JinYunDetailActivity.startMe(context, bus);
                return true;
            }

        } else if ("1".equals(login)) {
            return false;
        }
        return false;
    }

    @Override
    protected void release() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    void requestCloud(final Context context, String id) {
        DialogKits.get(context).showProgressDialog(null);
        request = CloudUpModel.loadCloudDetail(id, new Callback<UIChannel>() {
            @Override
            public void onComplete(final UIChannel channel, IError error) {
                cloud = true;
                request = null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogKits.get(context).dismissProgress();
                        if (error == null) {
                            CloudChannelsActivity.startMe(context, channel);
                        } else {
                            ErrorKits.showError(context, error);
                        }
                    }
                });

            }
        });
    }

    void requestNews(final Context context, String id) {
        DialogKits.get(context).showProgressDialog(null);
        request = NewsModel.get().loadNewsDetail(id, null, new Callback<UINews>() {
            @Override
            public void onComplete(final UINews news, IError error) {
                request = null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogKits.get(context).dismissProgress();
                        if (error == null) {
                            NewsKits.openNewsDetail(context, news);
                        } else {
                            ErrorKits.showError(context, error);

                        }
                    }
                });

            }
        });

    }
}
