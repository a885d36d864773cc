/*
 * Pairs a presenter that loads report types and sends one report with a view that receives the
 * type list and the outcome of the send.
 */
package com.drabetro.client.ui.mine.report;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.ReportType;

import java.util.List;

/**
 * Reporting content: the report types and sending a report.
 */
public class ReportInfoContract {
    public interface IReportInfoPresent extends IBasePresenter<IReportInfoView> {
        void getReportTypeList();

        void editReportInfo(String name, String contact, String content, int groupId, String reportId, int reportType, String reportTitle);
    }

    public interface IReportInfoView extends IBaseView {
        void onGetReportTypeListResult(List<ReportType> dataList);

        /**
         * The view receives the server's parsed answer as jsonObject, beside the success flag, so
         * it can read more than the outcome.
         */
        void onResult(boolean success, JSONObject jsonObject);
    }
}
