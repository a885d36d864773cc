package com.drabetro.client.ui.mine.report;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.ReportType;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of reporting: loads the report types and sends a report. Results after detachView
 * are dropped.
 */
public class ReportInfoPresent extends BasePresenter<ReportInfoContract.IReportInfoView> implements ReportInfoContract.IReportInfoPresent {

    public ReportInfoPresent(Context context) {
        super(context);
    }

    /**
     * The types are the data list of a code 0 answer; anything else reaches the view as null.
     */
    @Override
    public void getReportTypeList() {
        get(APIConfig.API_REPORT_TYPE_LIST, new Params(), response -> {
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 0) {
                    view.onGetReportTypeListResult(JSON.parseArray(jsonObject.getString("data"), ReportType.class));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.onGetReportTypeListResult(null);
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
        view.showLoading();
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT, json.toJSONString(), String.class, CmsSubscriber.forward(context, this::answer));
    }

    private void answer(String response) {
        if (view == null) {
            return;
        }
        view.hideLoading();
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
        view.onResult(jsonObject.getIntValue("code") == 0 && jsonObject.containsKey("code"), jsonObject);
    }
}
