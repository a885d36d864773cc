/*
 * Calls for the public question service: submitting a question, recovering and searching codes,
 * listing sections, streets and questions, and loading a ranking. Every method builds its request
 * and returns the value of queue directly as the cancel handle, so no local variable holds the
 * request. The adapters forward to the caller's Callback only when it is non-null. Most adapters
 * unwrap getResult() from the response and pass null when no response arrived. ranking decides
 * instead on the error rather than on the response.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.politics.QuestionRanking;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.CommitQuestionResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.ForgetCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.ForgetCodeResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.PoliticsCommitQuestionRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.PoliticsSectionListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.PoliticsSectionStreetListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuXianSectionListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionNewsListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionRankingRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionRankingResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SectionListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SectionStreetListResponse;

import java.util.Map;

public class EMPolitics {

    public static ENCancelable commitQuestion(Map<String, String> requestParams, Map<String, String> params, final Callback<CommitQuestionResponse.CommitQuestionResult> callback) {
        // The two maps are passed to the request in this order and are not merged here.
        return new PoliticsCommitQuestionRequest(requestParams, params)
                .queue(new RequestDoneCallback<PoliticsCommitQuestionRequest, CommitQuestionResponse>() {
            @Override
            public void onRequestDone(PoliticsCommitQuestionRequest request, CommitQuestionResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * Only a mobile number is sent. The callback gets the String result, or null with the error
     * when no response came.
     */
    public static ENCancelable forgetCode(String mobile, final Callback<String> callback) {
        return new ForgetCodeRequest(mobile).queue(new RequestDoneCallback<ForgetCodeRequest, ForgetCodeResponse>() {
            @Override
            public void onRequestDone(ForgetCodeRequest request, ForgetCodeResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * areacode picks the district whose section list is loaded, and it reaches the request
     * unchecked.
     */
    public static ENCancelable loadQuXianSectionList(String areacode, final Callback<SectionListResponse.SectionList> callback) {
        return new QuXianSectionListRequest(areacode)
                .queue(new RequestDoneCallback<QuXianSectionListRequest, SectionListResponse>() {
            @Override
            public void onRequestDone(QuXianSectionListRequest request, SectionListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * accountId, company_type and page go to the request as given, and the QuestionList is
     * unwrapped from the response.
     */
    public static ENCancelable loadQuestionList(String accountId, String company_type, int page, final Callback<QuestionListResponse.QuestionList> callback) {
        return new QuestionNewsListRequest(accountId, company_type, page)
                .queue(new RequestDoneCallback<QuestionNewsListRequest, QuestionListResponse>() {
            @Override
            public void onRequestDone(QuestionNewsListRequest request, QuestionListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * Takes no filter, unlike loadQuXianSectionList, yet it yields the same SectionList type.
     */
    public static ENCancelable loadQuestionUnit(final Callback<SectionListResponse.SectionList> callback) {
        return new PoliticsSectionListRequest()
                .queue(new RequestDoneCallback<PoliticsSectionListRequest, SectionListResponse>() {
            @Override
            public void onRequestDone(PoliticsSectionListRequest request, SectionListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * Takes no parameters. The street list comes from getResult() of the response, or is null if
     * none arrived.
     */
    public static ENCancelable loadSectionStreet(final Callback<SectionStreetListResponse.SectionStreetList> callback) {
        return new PoliticsSectionStreetListRequest()
                .queue(new RequestDoneCallback<PoliticsSectionStreetListRequest, SectionStreetListResponse>() {
            @Override
            public void onRequestDone(PoliticsSectionStreetListRequest request, SectionStreetListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
    }

    public static ENCancelable ranking(String groupId, String accountId, final Callback<QuestionRanking> callback) {
        return new QuestionRankingRequest(groupId, accountId)
                .queue(new RequestDoneCallback<QuestionRankingRequest, QuestionRankingResponse>() {
            @Override
            public void onRequestDone(QuestionRankingRequest request, QuestionRankingResponse response, IError error) {
                if (null != callback) {
                    // Here the choice rests on the error. With no error, getResult() is read from
                    // the response; with an error, null is passed whatever the response held.
                    callback.onComplete(null != error ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * unitCode is sent as given. The SearchCodeResult is unwrapped, or is null together with the
     * error when no response came.
     */
    public static ENCancelable searchCode(String unitCode, final Callback<SearchCodeResponse.SearchCodeResult> callback) {
        return new SearchCodeRequest(unitCode).queue(new RequestDoneCallback<SearchCodeRequest, SearchCodeResponse>() {
            @Override
            public void onRequestDone(SearchCodeRequest request, SearchCodeResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult(), error);
                }
            }
        });
    }
}
