/*
 * Turns each volunteer-service call into a static method that builds one protocol request, queues
 * it, and returns the ENCancelable handle for that pending call. Each method passes an anonymous
 * RequestDoneCallback to queue. When the request finishes, that callback unpacks the typed
 * response into the plain value the caller asked for and forwards it, together with the IError, to
 * the caller's Callback. The methods share no mutable state, so calls are independent, and any
 * order between related calls, such as loading a topic before replying to it, is up to the caller.
 * A null callback is accepted everywhere: the request is still queued and its outcome is dropped.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActive;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActiveRecord;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapProject;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapTeam;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ActiveDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ActiveDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.AddTopicReplyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.AddTopicRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.BestReplyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.CategoryListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.CategoryListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ConfirmDurationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DelDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRespose;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandToMeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DeptListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DeptListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.EvaluateDemanderRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.LeaveMessageListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.LeaveMessageListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.LiveMessageRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MapProjectsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MapProjectsResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MapTeamsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MapTeamsResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MessageDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MessageDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyActivesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyActivitiesResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyDemandResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyReceivedDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyReceivedDemandResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyServiceDurationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyServiceDurationResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeUrlRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeUrlResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.OrderDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectOngoingActivitiesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectOngoingActivitiesResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectTypeListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectTypeListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.PublishDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ReceiveDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TeamActiveListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TeamMembersRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TeamMembersResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless facade: it has no instance fields and only static methods, so it is never
 * instantiated. Results reach callers in one of three shapes. Some calls pass the response's list
 * or detail directly. Others pass the data found inside the response's result wrapper. Calls whose
 * response type is EmptyResponse pass nothing but the error.
 */
public class EMVolunteerPeace {

    /**
     * Receiver identifier exposed as a public constant. Because it is a static final String set
     * from a literal, it is a compile-time constant, so code that reads it gets the value copied
     * in at compile time and must be recompiled if the value changes.
     */
    public static final String RECEIVER_TIANJIN_HEPING = "1001000000000000";

    /**
     * Request leave message list
     * @param page            Page number
     * @param pageSize        Items per page
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadLeaveMessages(int page, int pageSize, final Callback<List<VPMessage>> callback){
        // page and pageSize go into the request exactly as given; this method does not check them,
        // so any limits come from the request class or the server.
        return new LeaveMessageListRequest(page, pageSize)
                .queue(new RequestDoneCallback<LeaveMessageListRequest, LeaveMessageListResponse>() {

                    @Override
                    public void onRequestDone(LeaveMessageListRequest request, LeaveMessageListResponse response, IError error) {
                        // The same guard appears in every method: with a null callback the request
                        // is still sent and a cancel handle is still returned, but the result is
                        // thrown away.
                        if(callback!=null){
                            // A null response becomes a null list, so the caller must read the
                            // error. When a response does exist, its list is passed even if error
                            // is also non-null, so callers should test error before trusting the
                            // list.
                            callback.onComplete(response==null?null:response.getList(), error);
                        }
                    }
                });
    }

    /**
     * Request message detail
     * @param messageId
     * @param callback
     */
    public static ENCancelable loadMessageDetail(String messageId, final Callback<VPMessageDetail> callback){
        // The message id is a String, forwarded unchanged; the project calls below use int ids
        // instead.
        return new MessageDetailRequest(messageId)
                .queue(new RequestDoneCallback<MessageDetailRequest, MessageDetailResponse>() {
                    @Override
                    public void onRequestDone(MessageDetailRequest request, MessageDetailResponse response, IError error) {
                        if(callback!=null){
                            // Passes the response's detail object directly, without a result
                            // wrapper; a missing response gives a null detail.
                            callback.onComplete(response==null?null:response.getDetail(), error);
                        }
                    }
                });
    }

    /**
     * Ask for project list by type and administrative division
     * @param projectType     Project type id
     * @param administrativeDivision Administrative division
     * @param page            Page number
     * @param pageSize        Items per page
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadProjectList(int projectType, int administrativeDivision, int page, int pageSize, final Callback<List<ProjectListResponse.ProjectListResult>> callback){
        // The two numeric filters and the paging pair reach ProjectListRequest in the same order
        // as this method's parameters, so reordering either list must be done on both sides.
        return new ProjectListRequest(projectType, administrativeDivision, page, pageSize)
                .queue(new RequestDoneCallback<ProjectListRequest, ProjectListResponse>() {
                    @Override
                    public void onRequestDone(ProjectListRequest request, ProjectListResponse response, IError error) {
                        if(callback!=null){
                            // Project, notice, demand, category and topic responses nest their
                            // payload: getResult() and then getData() reach it. The null test here
                            // covers only the response object itself.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * Ask for detail of a project
     * @param id             ProjectId id
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadProjectDetail(int id, final Callback<ProjectDetailResponse.ProjectDetailResult> callback){
        // Unlike the paged calls, this takes just the integer project id.
        return new ProjectDetailRequest(id)
                .queue(new RequestDoneCallback<ProjectDetailRequest, ProjectDetailResponse>() {
                    @Override
                    public void onRequestDone(ProjectDetailRequest request, ProjectDetailResponse response, IError error) {
                        if(callback!=null){
                            // Delivers a single ProjectDetailResult rather than a list, unpacked
                            // through the same result-then-data chain.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * Ask for ongoing activities of a project
     * @param id              Project id
     * @param page            Page number
     * @param pageSize        Items per page
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadProjectActivities(int id, int page, int pageSize, final Callback<List<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>> callback){
        // The project id picks whose ongoing activities are listed, and page and pageSize are
        // forwarded with it unchanged.
        return new ProjectOngoingActivitiesRequest(id, page, pageSize)
                .queue(new RequestDoneCallback<ProjectOngoingActivitiesRequest, ProjectOngoingActivitiesResponse>() {
                    @Override
                    public void onRequestDone(ProjectOngoingActivitiesRequest request, ProjectOngoingActivitiesResponse response, IError error) {
                        if(callback!=null){
                            // The caller gets the unpacked list of activity results, or null when
                            // no response came back.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }
    /**
     * Get project type list
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadProjectTypeList(final Callback<List<ProjectTypeListResponse.ProjectTypeListResult>> callback){
        // There are no arguments and nothing is cached here, so each call queues a fresh request
        // for the whole type list.
        return new ProjectTypeListRequest()
                .queue(new RequestDoneCallback<ProjectTypeListRequest, ProjectTypeListResponse>() {
                    @Override
                    public void onRequestDone(ProjectTypeListRequest request, ProjectTypeListResponse response, IError error) {
                        if(callback!=null){
                            // A null response means no list; otherwise the data list inside the
                            // result is handed on, along with the error.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 公告列表
     * @param page            Page number
     * @param pageSize        Items per page
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadNoticeList(int page, int pageSize, final Callback<List<NoticeResponse.NoticeResult>> callback){
        // Notice paging follows the other list calls: page and pageSize are forwarded without
        // adjustment.
        return new NoticeRequest(page, pageSize)
                .queue(new RequestDoneCallback<NoticeRequest, NoticeResponse>() {
                    @Override
                    public void onRequestDone(NoticeRequest request, NoticeResponse response, IError error) {
                        if(callback!=null){
                            // Yields NoticeResult items from inside the result wrapper, or null
                            // with the error on failure.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 公告链接
     * @param noticeId        Notice id
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadNoticeUrl(String noticeId, final Callback<NoticeUrlResponse.NoticeUrlResult> callback){
        // The notice id is passed unchanged into the request that fetches its link.
        return new NoticeUrlRequest(noticeId)
                .queue(new RequestDoneCallback<NoticeUrlRequest, NoticeUrlResponse>() {
                    @Override
                    public void onRequestDone(NoticeUrlRequest request, NoticeUrlResponse response, IError error) {
                        if(callback!=null){
                            // The callback gets a NoticeUrlResult object, not a bare String, so
                            // callers read the link out of that object.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * Get my service duration
     * @param callback  A callback for load result.
     */
    public static ENCancelable loadMyServiceDuration(final Callback<Long> callback){
        // No arguments are passed to this request.
        return new MyServiceDurationRequest()
                .queue(new RequestDoneCallback<MyServiceDurationRequest, MyServiceDurationResult.MyServiceDurationResponse>() {
                    @Override
                    public void onRequestDone(MyServiceDurationRequest request, MyServiceDurationResult.MyServiceDurationResponse response, IError error) {
                        if(callback!=null){
                            // This is the only method that turns a missing response into 0 instead
                            // of null. A failed request and a real duration of zero therefore
                            // carry the same value, and only the error tells them apart. The value
                            // is boxed into the Long the callback expects.
                            callback.onComplete(response==null? 0L:response.getDuration(), error);
                        }
                    }
                });
    }

    /**
     * 发布需求
     * @param builder   Builder of the demand to publish
     * @param callback  A callback for load result.
     */
    public static ENCancelable publishDemand(PublishDemandRequest.Builder builder, final Callback<Void> callback){
        // The caller prepares the demand on the builder, and build() runs here at call time. A
        // null builder therefore throws before anything is queued and before the callback can be
        // reached.
        return builder.build()
                .queue(new RequestDoneCallback<PublishDemandRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(PublishDemandRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // EmptyResponse carries no payload, so the value is always null and
                            // the error is the caller's only sign of how publishing went.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 需求详情
     * @param demandId  需求id
     * @param callback  A callback for load result.
     */
    public static ENCancelable loadDemandDetail(String demandId, final Callback<DemandDetailRespose.DemandDetailResult> callback){
        // Fetches one demand by its String id; the response type is DemandDetailRespose, spelled
        // as declared.
        return new DemandDetailRequest(demandId)
                .queue(new RequestDoneCallback<DemandDetailRequest, DemandDetailRespose>() {
                    @Override
                    public void onRequestDone(DemandDetailRequest request, DemandDetailRespose response, IError error) {
                        if(callback!=null){
                            // The DemandDetailResult inside the result wrapper is delivered, or
                            // null when the response is missing.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 需求列表
     * @param page            Page number
     * @param pageSize        Items per page
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadDemandList(int page, int pageSize, final Callback<List<DemandListResponse.DemandListResult>> callback){
        // Both paging values are forwarded as received into DemandListRequest.
        return new DemandListRequest(page, pageSize)
                .queue(new RequestDoneCallback<DemandListRequest, DemandListResponse>() {
                    @Override
                    public void onRequestDone(DemandListRequest request, DemandListResponse response, IError error) {
                        if(callback!=null){
                            // Gives DemandListResult items, the same element type that
                            // loadDemandToMe delivers.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 与我相关
     * @param page            Page number
     * @param pageSize        Items per page
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadDemandToMe(int page, int pageSize, final Callback<List<DemandListResponse.DemandListResult>> callback){
        // Builds its own DemandToMeRequest but decodes the reply as the same DemandListResponse
        // that loadDemandList uses. Both calls therefore hand callers DemandListResult items, and
        // one list display can serve both.
        return new DemandToMeRequest(page, pageSize)
                .queue(new RequestDoneCallback<DemandToMeRequest, DemandListResponse>() {
                    @Override
                    public void onRequestDone(DemandToMeRequest request, DemandListResponse response, IError error) {
                        if(callback!=null){
                            // Unpacks the data list the same way as loadDemandList.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 接单
     * @param orderId
     * @param id
     * @param ability
     * @param callback     A callback for load result.
     */
    public static ENCancelable orderTaking(String orderId, String id, String ability, final Callback<Void> callback){
        // orderId, id and ability are all Strings and reach ReceiveDemandRequest in this order.
        // Swapping two of them still compiles but sends the wrong values.
        return new ReceiveDemandRequest(orderId, id, ability)
                .queue(new RequestDoneCallback<ReceiveDemandRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(ReceiveDemandRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // Only the error is reported; taking the order yields no data here.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 我的需求
     * @param type            Demand type
     * @param page            Page number
     * @param pageSize        Items per page
     * @param callback        A callback for load result.
     */
    public static ENCancelable loadMyDemand(int type, int page, int pageSize, final Callback<List<MyDemandResponse.MyDemandResult>> callback){
        // type is an int filter sent ahead of the paging pair, in parameter order.
        return new MyDemandRequest(type, page, pageSize)
                .queue(new RequestDoneCallback<MyDemandRequest, MyDemandResponse>() {
                    @Override
                    public void onRequestDone(MyDemandRequest request, MyDemandResponse response, IError error) {
                        if(callback!=null){
                            // Yields MyDemandResult items unpacked from the result wrapper.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 下单
     * @param orderId
     * @param count
     * @param name
     * @param phone
     * @param callback     A callback for load result.
     */
    public static ENCancelable orderDemand(String orderId, int count, String name, String phone, final Callback<Void> callback){
        // count is the one int among four values; name and phone are Strings forwarded without any
        // format check here.
        return new OrderDemandRequest(orderId, count, name, phone)
                .queue(new RequestDoneCallback<OrderDemandRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(OrderDemandRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // As with the other EmptyResponse calls, the caller learns the outcome
                            // only from the error argument.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 确认时长
     * @param orderId
     * @param type
     * @param userIds
     * @param startTime
     * @param endTime
     * @param duration
     * @param desc
     * @param callback     A callback for load result.
     */
    public static ENCancelable confirmDuration(String orderId, int type, ArrayList<String> userIds, long startTime, long endTime, int duration, String desc, final Callback<Void> callback){
        // The seven values go into ConfirmDurationRequest as given. This method does not check
        // that startTime comes before endTime, that duration matches the span between them, or
        // that userIds is non-empty.
        return new ConfirmDurationRequest(orderId, type, userIds, startTime, endTime, duration, desc)
                .queue(new RequestDoneCallback<ConfirmDurationRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(ConfirmDurationRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // A null value is always passed; confirmation success or failure is
                            // carried only by error.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 取消需求
     * @param orderId
     * @param callback     A callback for load result.
     */
    public static ENCancelable delDemand(String orderId, final Callback<Void> callback){
        // Only the order id is needed to build the cancel request.
        return new DelDemandRequest(orderId)
                .queue(new RequestDoneCallback<DelDemandRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(DelDemandRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // No payload comes back, so null is sent with the error.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 评价
     * @param orderId
     * @param stars
     * @param desc
     * @param callback     A callback for load result.
     */
    public static ENCancelable evaluateDemander(String orderId, int stars, String desc, final Callback<Void> callback){
        // stars is an int forwarded without any range check in this method, alongside the
        // free-text desc.
        return new EvaluateDemanderRequest(orderId, stars, desc)
                .queue(new RequestDoneCallback<EvaluateDemanderRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(EvaluateDemanderRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // Reports only the error; the evaluation returns nothing to the
                            // caller.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 分类列表
     * @param callback     A callback for load result.
     */
    public static ENCancelable loadCategoryList(final Callback<List<CategoryListResponse.CategoryListResult>> callback){
        // Takes no arguments and keeps no cache, so every call fetches the category list again.
        return new CategoryListRequest()
                .queue(new RequestDoneCallback<CategoryListRequest, CategoryListResponse>() {
                    @Override
                    public void onRequestDone(CategoryListRequest request, CategoryListResponse response, IError error) {
                        if(callback!=null){
                            // Delivers CategoryListResult items from the result wrapper, or null
                            // if the response is absent.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 留言板列表
     * @param isBest
     * @param categoryId
     * @param page
     * @param pageSize
     * @param callback
     */
    public static ENCancelable loadTopicList(String isBest, String categoryId, int page, int pageSize, final Callback<List<TopicListResponse.TopicListResult>> callback){
        // isBest and categoryId are Strings, so these filters travel as text rather than as a
        // boolean or a number.
        return new TopicListRequest(isBest, categoryId, page, pageSize)
                .queue(new RequestDoneCallback<TopicListRequest, TopicListResponse>() {
                    @Override
                    public void onRequestDone(TopicListRequest request, TopicListResponse response, IError error) {
                        if(callback!=null){
                            // Topic entries are unpacked from the result wrapper, as in the other
                            // wrapped list calls.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 留言板详情
     * @param topicId    传递相应留言板ID
     * @param callback
     */
    public static ENCancelable loadTopicDetail(String topicId, final Callback<TopicDetailResponse.TopicDetailResult> callback){
        // The topic id is a String, passed straight to TopicDetailRequest.
        return new TopicDetailRequest(topicId)
                .queue(new RequestDoneCallback<TopicDetailRequest, TopicDetailResponse>() {
                    @Override
                    public void onRequestDone(TopicDetailRequest request, TopicDetailResponse response, IError error) {
                        if(callback!=null){
                            // Delivers one TopicDetailResult, or null when there is no response.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 留言板回帖列表
     * @param toppicId    主题贴ID
     * @param page
     * @param pageSize
     * @param callback
     */
    public static ENCancelable loadTopicReplyList(String toppicId, int page, int pageSize, final Callback<List<TopicReplyResponse.TopicReplyResult>> callback){
        // The replies of one topic are paged with page and pageSize; the parameter name toppicId
        // is kept as declared.
        return new TopicReplyRequest(toppicId, page, pageSize)
                .queue(new RequestDoneCallback<TopicReplyRequest, TopicReplyResponse>() {
                    @Override
                    public void onRequestDone(TopicReplyRequest request, TopicReplyResponse response, IError error) {
                        if(callback!=null){
                            // Yields TopicReplyResult items, or null alongside the error.
                            callback.onComplete(response==null?null:response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 添加留言板
     * @param category
     * @param title
     * @param content
     * @param imgJson
     * @param callback
     */
    public static ENCancelable addTopic(String category, String title, String content, String imgJson, final Callback<Void> callback){
        // Images travel as a single imgJson String next to category, title and content; composing
        // that String is left to the caller.
        return new AddTopicRequest(category, title, content, imgJson)
                .queue(new RequestDoneCallback<AddTopicRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(AddTopicRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // The new topic is not returned; only the error reaches the callback.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 添加留言板回复
     * @param toppicid
     * @param content
     * @param imgJson
     * @param callback
     */
    public static ENCancelable addTopicReply(String toppicid, String content, String imgJson, final Callback<Void> callback){
        // The reply takes the topic id plus content and an imgJson String, in the same form
        // addTopic uses.
        return new AddTopicReplyRequest(toppicid, content, imgJson)
                .queue(new RequestDoneCallback<AddTopicReplyRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(AddTopicReplyRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // As with addTopic, only the error is reported back.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 标记留言板为最佳回复
     * @param toppicid
     * @param replyid
     * @param userid
     * @param callback
     */
    public static ENCancelable bestReply(String toppicid, String replyid, String userid, final Callback<Void> callback){
        // Needs the topic, the reply and the user id together; all three are Strings passed in
        // this order, so a wrong order is not caught at compile time.
        return new BestReplyRequest(toppicid, replyid, userid)
                .queue(new RequestDoneCallback<BestReplyRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(BestReplyRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // Marking a best reply returns no data, so null goes to the callback
                            // with the error.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 所有部门
     * @param parentId
     * @param keyword
     * @param callback
     */
    public static ENCancelable loadDeptList(String parentId, String keyword, final Callback<List<VPDept>> callback){
        // parentId and keyword are forwarded together in one request.
        return new DeptListRequest(parentId, keyword)
                .queue(new RequestDoneCallback<DeptListRequest, DeptListResponse>() {
                    @Override
                    public void onRequestDone(DeptListRequest request, DeptListResponse response, IError error) {
                        if(callback!=null){
                            // The response's list of VPDept beans is passed directly, with no
                            // result wrapper.
                            callback.onComplete(response==null? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 查询项目地图列表
     * @param locationX
     * @param locationY
     * @param limitRaduis
     * @param callback
     */
    public static ENCancelable loadMapProjects(double locationX, double locationY, int limitRaduis, final Callback<List<VPMapProject>> callback){
        // The two coordinates are doubles and the radius an int, all passed as given; liveMessage
        // takes its coordinates as Strings instead.
        return new MapProjectsRequest(locationX, locationY, limitRaduis)
                .queue(new RequestDoneCallback<MapProjectsRequest, MapProjectsResponse>() {
                    @Override
                    public void onRequestDone(MapProjectsRequest request, MapProjectsResponse response, IError error) {
                        if(callback!=null){
                            // VPMapProject items come straight from the response's list.
                            callback.onComplete(response==null?null:response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 查询雷锋小站队伍地图列表
     * @param locationX
     * @param locationY
     * @param limitRaduis
     * @param callback
     */
    public static ENCancelable loadMapTeams(double locationX, double locationY, int limitRaduis, final Callback<List<VPMapTeam>> callback){
        // Same arguments and flow as loadMapProjects, but the request and response are the team
        // variants.
        return new MapTeamsRequest(locationX, locationY, limitRaduis)
                .queue(new RequestDoneCallback<MapTeamsRequest, MapTeamsResponse>() {
                    @Override
                    public void onRequestDone(MapTeamsRequest request, MapTeamsResponse response, IError error) {
                        if(callback!=null){
                            // Yields VPMapTeam items, or null when the response is missing.
                            callback.onComplete(response==null?null:response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 活动详情
     * @param activeId
     * @param callback
     */
    public static ENCancelable loadActionDetail(String activeId, final Callback<VPActive> callback){
        // Builds an ActiveDetailRequest from the String activeId.
        return new ActiveDetailRequest(activeId)
                .queue(new RequestDoneCallback<ActiveDetailRequest, ActiveDetailResponse>() {
                    @Override
                    public void onRequestDone(ActiveDetailRequest request, ActiveDetailResponse response, IError error) {
                        if(callback!=null){
                            // The response's VPActive detail is passed straight through; the extra
                            // parentheses have no effect.
                            callback.onComplete(response==null?null:(response.getDetail()), error);
                        }
                    }
                });
    }

    /**
     * 雷锋一条街推送接口
     * @param lat       纬度
     * @param lng       经度
     * @param message   内容
     */
    public static ENCancelable liveMessage(String lat, String lng, String message, final Callback<Void> callback){
        // lat and lng are Strings, unlike the double coordinates of the map queries, and are
        // forwarded without conversion.
        return new LiveMessageRequest(lat, lng, message)
                .queue(new RequestDoneCallback<LiveMessageRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(LiveMessageRequest request, EmptyResponse response, IError error) {
                        if(callback!=null){
                            // Sending the message yields no data, so the callback gets null and
                            // the error.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 我的活动列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public static ENCancelable loadMyActives(int page, int pageSize, final Callback<List<VPActiveRecord>> callback){
        // The request and response classes are named differently, but together they deliver a list
        // of VPActiveRecord.
        return new MyActivesRequest(page, pageSize)
                .queue(new RequestDoneCallback<MyActivesRequest, MyActivitiesResponse>() {
                    @Override
                    public void onRequestDone(MyActivesRequest request, MyActivitiesResponse response, IError error) {
                        if(callback!=null){
                            // The list comes directly from the response, with no result wrapper.
                            callback.onComplete(response==null?null:(response.getList()), error);
                        }
                    }
                });
    }

    /**
     * 某组织的活动列表
     * @param orgId
     * @param page
     * @param pageSize
     * @param callback
     */
    public static ENCancelable loadTeamActives(int orgId,int page, int pageSize, final Callback<List<VPDemandRecord>> callback){
        // orgId is an int here, while loadTeamMembers takes its team id as a String. The reply is
        // decoded as MyReceivedDemandResponse, the type loadMyReceivedDemand also uses, so team
        // activities arrive as VPDemandRecord items.
        return new TeamActiveListRequest(orgId, page, pageSize)
                .queue(new RequestDoneCallback<TeamActiveListRequest, MyReceivedDemandResponse>() {
                    @Override
                    public void onRequestDone(TeamActiveListRequest request, MyReceivedDemandResponse response, IError error) {
                        if(callback!=null){
                            // Passes the VPDemandRecord list, or null when no response arrived.
                            callback.onComplete(response==null?null:(response.getList()), error);
                        }
                    }
                });
    }

    /**
     * 我的下单列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public static ENCancelable loadMyReceivedDemand(int page, int pageSize, final Callback<List<VPDemandRecord>> callback){
        // Paging values are forwarded unchanged into MyReceivedDemandRequest.
        return new MyReceivedDemandRequest(page, pageSize)
                .queue(new RequestDoneCallback<MyReceivedDemandRequest, MyReceivedDemandResponse>() {
                    @Override
                    public void onRequestDone(MyReceivedDemandRequest request, MyReceivedDemandResponse response, IError error) {
                        if(callback!=null){
                            // Same element type as loadTeamActives, so both can feed the same
                            // record display.
                            callback.onComplete(response==null?null:(response.getList()), error);
                        }
                    }
                });
    }

    /**
     * 队伍成员列表
     * @param teamId
     * @param callback
     */
    public static ENCancelable loadTeamMembers(String teamId, Callback<List<VPTeamMember>> callback){
        // callback here lacks the final modifier used in the other methods. The anonymous class
        // can still read it because it is never reassigned, which Java 8 and later accept as
        // effectively final.
        return new TeamMembersRequest(teamId)
                .queue(new RequestDoneCallback<TeamMembersRequest, TeamMembersResponse>() {
                    @Override
                    public void onRequestDone(TeamMembersRequest request, TeamMembersResponse response, IError error) {
                        if(callback!=null){
                            // VPTeamMember items come straight from the response's list, or null
                            // with the error.
                            callback.onComplete(response==null?null:response.getList(), error);
                        }
                    }
                });
    }
}
