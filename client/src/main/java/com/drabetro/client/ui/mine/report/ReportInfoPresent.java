package com.drabetro.client.ui.mine.report;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.ReportType;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of reporting: loads the report types and sends a report. Results after detachView
 * are dropped.
 */
public class ReportInfoPresent implements ReportInfoContract.IReportInfoPresent {
    private Context context;
    private ReportInfoContract.IReportInfoView reportView;

    public ReportInfoPresent(Context context) {
        this.context = context;
    }

    /**
     * The types are the data list of a code 0 answer; anything else reaches the view as null.
     */
    @Override
    public void getReportTypeList() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_TYPE_LIST, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (reportView == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.getIntValue("code") == 0) {
                        reportView.onGetReportTypeListResult(JSON.parseArray(jsonObject.getString("data"), ReportType.class));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reportView.onGetReportTypeListResult(null);
            }

            @Override
            public void onFailure(String message) {
                if (reportView != null) {
                    reportView.onGetReportTypeListResult(null);
                }
            }
        });
    }

    /**
     * The view always gets an object carrying "message": the answer itself, or one made from an
     * answer that is not JSON.
     */
    @Override
    public void editReportInfo(String name, String contact, String content, int groupId, String reportId, int reportType, String reportTitle) {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("contact", contact);
        json.put("content", content);
        json.put("group_id", groupId);
        json.put("report_id", reportId);
        json.put("report_type", reportType);
        json.put("report_title", reportTitle);
        reportView.showLoading();
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT, json.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                answer(s);
            }

            @Override
            public void onFailure(String message) {
                answer(message);
            }
        });
    }

    private void answer(String response) {
        if (reportView == null) {
            return;
        }
        reportView.hideLoading();
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(response);
        } catch (Exception e) {
            jsonObject = null;
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
            jsonObject.put("message", response);
        }
        reportView.onResult(jsonObject.getIntValue("code") == 0 && jsonObject.containsKey("code"), jsonObject);
    }

    @Override
    public void attachView(ReportInfoContract.IReportInfoView view) {
        reportView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        reportView = null;
    }
}
