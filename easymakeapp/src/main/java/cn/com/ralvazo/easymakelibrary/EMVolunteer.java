/*
 * Wraps each volunteer-related server call in a static method that builds a request object, queues
 * it with an anonymous RequestDoneCallback and returns the ENCancelable from queue so the caller
 * can cancel it. When the request finishes, onRequestDone pulls the payload out of the response,
 * hands it with the error to the caller's Callback, and passes null as the payload whenever the
 * response itself is null. Most payloads come from getResult().getData(), but team lists use
 * getList(), team detail uses getDetail(), and the check-in, attendance and activity calls use
 * getData() directly. queryData sends each EnumQueryType to one lookup method; the
 * department-style lookups convert QueryDeptResult lists into UISingleSelectionKeyValueBean lists
 * and report an empty list as null. The methods share no state, so calls can be made in any order.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.TeamDetail;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckInOrOutRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckInOrOutResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckIsVolunteerRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckIsVolunteerResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckNeedPerfectInformationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckNeedPerfectInformationResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.ExitTeamRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.GetChildDeptRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.GetChildDeptResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinActiveRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinTeamRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinedActivitiesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinedActivitiesResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.MineTeamsListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.MyVolunteerServiceRecordListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.MyVolunteerServiceRecordListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.OngoingActivitiesListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.OngoingActivitiesListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryCareerRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryDeptResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryHighestEducationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryNationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryPoliticalStatusRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryRedCrossUnitRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QuerySpecialServiceRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryVolunteerLabelRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryYouthVolunteerRelationshipRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.RegistVolunteerRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.RegistVolunteerResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.SavedPerfectInformationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.SavedPerfectInformationResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.SearchTeamListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.TeamDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.TeamDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.TeamsListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UploadPhotoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UploadPhotoResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserVolunteerRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserVolunteerResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerActiveDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerActiveDetailResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerActiveMembersRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerActiveMembersResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerAllActiveSearchRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerAllActiveSearchResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerQueryDeptResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerQueryKeyValueResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.WhetherUserAttendedRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.WhetherUserAttendedResult;

import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and a nested enum, with no fields, so every call is independent and
 * the class needs no instance.
 */
public class EMVolunteer {

    /**
     * Names the option lists that queryData can load; each of the nine constants has exactly one
     * case in queryData's switch, which calls the matching method.
     */
    public enum EnumQueryType {
        QUERY_NATION,
        QUERY_POLITICAL_STATUS,
        QUERY_HIGHEST_EDUCATION,
        QUERY_CAREER,
        QUERY_VOLUNTEER_LABEL,
        QUERY_SPECIAL_SERVICE,
        QUERY_YOUTH_VOLUNTEER_RELATIONSHIP,
        QUERY_RED_CROSS_UNIT,
        QUERY_CHILD_DEPT
    }

    /**
     * Package-private and reached through queryData with QUERY_YOUTH_VOLUNTEER_RELATIONSHIP; id
     * selects the parent entry whose children are listed, and the result is converted from
     * QueryDeptResult to the key/value beans used by single-selection dialogs.
     */
    static ENCancelable queryYouthVolunteerRelationship(String id, final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        // A null id is replaced by a fixed default id before the request is built, so the request
        // object never receives null here.
        if (id == null) {
            id = "2000000000000000";
        }
        return new QueryYouthVolunteerRelationshipRequest(id).queue(new
                RequestDoneCallback<QueryYouthVolunteerRelationshipRequest, VolunteerQueryDeptResponse>() {
                    @Override
                    public void onRequestDone(QueryYouthVolunteerRelationshipRequest request,
                                              VolunteerQueryDeptResponse response, IError error) {
                        // A null callback does not stop the request; it is still queued, and its
                        // result is simply dropped when it arrives.
                        if (callback != null) {
                            List<QueryDeptResult> all = null;
                            // response is null when the request produced no response; all then
                            // stays null and only the error reaches the caller.
                            if (response != null) {
                                all = response.getResult().getData();
                            }
                            List<UISingleSelectionKeyValueBean> list = null;
                            // An empty result list is treated like a missing one, so a server
                            // reply of [] reaches the caller as null rather than as an empty list;
                            // callers must check for null, not for isEmpty().
                            if (all != null && all.size() != 0) {
                                // createList turns each QueryDeptResult into a
                                // UISingleSelectionKeyValueBean, which is the element type every
                                // queryData caller receives.
                                list = UISingleSelectionKeyValueBean.createList(all);
                            }
                            // The error is forwarded unchanged alongside whatever list was built,
                            // so the caller decides success from the error and the list together.
                            callback.onComplete(list, error);
                        }
                    }
                });
    }

    /**
     * The key/value response already holds UISingleSelectionKeyValueBean items, so unlike the
     * department lookups no createList conversion or empty-list check happens; an empty list
     * reaches the caller as an empty list.
     */
    static ENCancelable queryNation(final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        return new QueryNationRequest().queue(new RequestDoneCallback<QueryNationRequest, VolunteerQueryKeyValueResponse>() {
            @Override
            public void onRequestDone(QueryNationRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (callback != null) {
                    List<UISingleSelectionKeyValueBean> list = null;
                    if (response != null) {
                        // The data list is passed on as returned by the response, without copying
                        // or filtering.
                        list = response.getResult().getData();
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    /**
     * Loads the political-status options with the same pattern as queryNation: no id, no
     * conversion, null only when the response is null.
     */
    static ENCancelable queryPoliticalStatus(final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        return new QueryPoliticalStatusRequest().queue(new RequestDoneCallback<QueryPoliticalStatusRequest, VolunteerQueryKeyValueResponse>() {
            @Override
            public void onRequestDone(QueryPoliticalStatusRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (callback != null) {
                    List<UISingleSelectionKeyValueBean> list = null;
                    if (response != null) {
                        list = response.getResult().getData();
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }


    /**
     * Loads the highest-education options; same key/value pattern as queryNation, reached through
     * queryData with QUERY_HIGHEST_EDUCATION.
     */
    static ENCancelable queryHighestEducation(final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        return new QueryHighestEducationRequest().queue(new RequestDoneCallback<QueryHighestEducationRequest, VolunteerQueryKeyValueResponse>() {
            @Override
            public void onRequestDone(QueryHighestEducationRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (callback != null) {
                    List<UISingleSelectionKeyValueBean> list = null;
                    if (response != null) {
                        list = response.getResult().getData();
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }


    /**
     * Loads the career options; same key/value pattern as queryNation, reached through queryData
     * with QUERY_CAREER.
     */
    static ENCancelable queryCareer(final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        return new QueryCareerRequest().queue(new RequestDoneCallback<QueryCareerRequest, VolunteerQueryKeyValueResponse>() {
            @Override
            public void onRequestDone(QueryCareerRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (callback != null) {
                    List<UISingleSelectionKeyValueBean> list = null;
                    if (response != null) {
                        list = response.getResult().getData();
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    /**
     * Public, unlike the lookups above, so it can be called directly as well as through queryData
     * with QUERY_VOLUNTEER_LABEL; it follows the same key/value pattern.
     */
    public static ENCancelable queryVolunteerLabel(final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        return new QueryVolunteerLabelRequest().queue(new RequestDoneCallback<QueryVolunteerLabelRequest, VolunteerQueryKeyValueResponse>() {
            @Override
            public void onRequestDone(QueryVolunteerLabelRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (callback != null) {
                    List<UISingleSelectionKeyValueBean> list = null;
                    if (response != null) {
                        list = response.getResult().getData();
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    /**
     * Public like queryVolunteerLabel and callable directly or through queryData with
     * QUERY_SPECIAL_SERVICE; an empty list is passed through as is.
     */
    public static ENCancelable querySpecialService(final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        return new QuerySpecialServiceRequest().queue(new RequestDoneCallback<QuerySpecialServiceRequest, VolunteerQueryKeyValueResponse>() {
            @Override
            public void onRequestDone(QuerySpecialServiceRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (callback != null) {
                    List<UISingleSelectionKeyValueBean> list = null;
                    if (response != null) {
                        list = response.getResult().getData();
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    /**
     * Same shape as queryYouthVolunteerRelationship, with its own request type and its own default
     * id; it is reached through queryData with QUERY_RED_CROSS_UNIT, which forwards queryData's
     * id.
     */
    static ENCancelable queryRedCrossUnit(String id, final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        // A null id falls back to this method's own fixed default id, which differs from the
        // defaults used by the youth-relationship and child-department lookups.
        if (id == null) {
            id = "4000000000000000";
        }
        return new QueryRedCrossUnitRequest(id).queue(new RequestDoneCallback<QueryRedCrossUnitRequest, VolunteerQueryDeptResponse>() {
            @Override
            public void onRequestDone(QueryRedCrossUnitRequest request, VolunteerQueryDeptResponse response, IError error) {
                if (callback != null) {
                    List<QueryDeptResult> all = null;
                    if (response != null) {
                        all = response.getResult().getData();
                    }
                    List<UISingleSelectionKeyValueBean> list = null;
                    // As in the youth-relationship lookup, an empty list from the server becomes
                    // null before it reaches the callback.
                    if (all != null && all.size() != 0) {
                        list = UISingleSelectionKeyValueBean.createList(all);
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    /**
     * Loads the current volunteer's information as one VolunteerInfoResult object; the request
     * takes no arguments.
     */
    public static ENCancelable loadVolunteerInfo(final Callback<VolunteerInfoResponse.VolunteerInfoResult> callback) {
        return new VolunteerInfoRequest().queue(new RequestDoneCallback<VolunteerInfoRequest, VolunteerInfoResponse>() {
            @Override
            public void onRequestDone(VolunteerInfoRequest request, VolunteerInfoResponse response, IError error) {
                if (callback != null) {
                    VolunteerInfoResponse.VolunteerInfoResult result = null;
                    if (response != null) {
                        result = response.getResult().getData();
                    }
                    callback.onComplete(result, error);
                }
            }
        });
    }

    /**
     * Loads the teams the current user belongs to; the list is read with getList() rather than
     * getResult().getData(), the same accessor searchTeamList uses on the shared TeamsListResponse
     * type.
     */
    public static ENCancelable loadMyTeamList(final Callback<List<Team>> callback) {
        return new MineTeamsListRequest().queue(new RequestDoneCallback<MineTeamsListRequest, TeamsListResponse>() {
            @Override
            public void onRequestDone(MineTeamsListRequest request, TeamsListResponse response, IError error) {
                if (callback != null) {
                    List<Team> list = null;
                    if (response != null) {
                        list = response.getList();
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }
    /**
     * Registers a volunteer from a map of form fields handed straight to RegistVolunteerRequest;
     * the callback receives the response's string data, or null when there is no response.
     */
    public static ENCancelable registVolunteer(Map<String, String> params, final Callback<String> callback) {
        return new RegistVolunteerRequest(params).queue(new RequestDoneCallback<RegistVolunteerRequest, RegistVolunteerResponse>() {
            @Override
            public void onRequestDone(RegistVolunteerRequest request, RegistVolunteerResponse response, IError error) {
                if (callback != null) {
                    String result = null;
                    if (response != null) {
                        result = response.getResult().getData();
                    }
                    callback.onComplete(result, error);
                }
            }
        });
    }

    /**
     * Searches all activities by theme; activityTheme, pageIndex and pageSize go unchanged into
     * the request, and each call returns one page as a list.
     */
    public static ENCancelable loadVolunteerAllActiveSearch(String activityTheme, int pageIndex, int pageSize,
                                                            final Callback<List<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>> callback) {
        return new VolunteerAllActiveSearchRequest(activityTheme, pageIndex, pageSize).queue(new
                RequestDoneCallback<VolunteerAllActiveSearchRequest, VolunteerAllActiveSearchResponse>() {
                    @Override
                    public void onRequestDone(VolunteerAllActiveSearchRequest request, VolunteerAllActiveSearchResponse response, IError error) {
                        if (callback != null) {
                            List<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult> result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Loads one page of the activities the user has joined; paging values are passed through
     * without checks, so their range rules live in the request or the server.
     */
    public static ENCancelable loadJoinedActiveList(int pageIndex, int pageSize,
                                                    final Callback<List<JoinedActivitiesResponse.JoinedActivitiesResult>> callback) {
        return new JoinedActivitiesRequest(pageIndex, pageSize).queue(new
                RequestDoneCallback<JoinedActivitiesRequest, JoinedActivitiesResponse>() {
                    @Override
                    public void onRequestDone(JoinedActivitiesRequest request, JoinedActivitiesResponse response, IError error) {
                        if (callback != null) {
                            List<JoinedActivitiesResponse.JoinedActivitiesResult> result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Saves the user's profile fields through the nine-field constructor of
     * SavedPerfectInformationRequest; the payload reaches the caller as an untyped Object.
     */
    public static ENCancelable savePerfectInformation(String userRealname, String userSex, String userNation, String userBirthday,
                                                      String userDegree, String userPoliticalStatus, String userCareer, String userJoinTime, String volunteerLabelId,
                                                      final Callback<Object> callback) {
        return new SavedPerfectInformationRequest(userRealname, userSex, userNation, userBirthday, userDegree,
                userPoliticalStatus, userCareer, userJoinTime, volunteerLabelId).queue(new
                RequestDoneCallback<SavedPerfectInformationRequest, SavedPerfectInformationResponse>() {
                    @Override
                    public void onRequestDone(SavedPerfectInformationRequest request, SavedPerfectInformationResponse response, IError error) {
                        if (callback != null) {
                            Object result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Overload that also sends volunteerServiceItemId through the ten-field constructor of
     * SavedPerfectInformationRequest; its completion handling is the same as the nine-field
     * version.
     */
    public static ENCancelable savePerfectInformation(String userRealname, String userSex, String userNation, String userBirthday,
                                                      String userDegree, String userPoliticalStatus, String userCareer, String userJoinTime, String volunteerLabelId, String volunteerServiceItemId,
                                                      final Callback<Object> callback) {
        return new SavedPerfectInformationRequest(userRealname, userSex, userNation, userBirthday, userDegree,
                userPoliticalStatus, userCareer, userJoinTime, volunteerLabelId, volunteerServiceItemId).queue(new
                RequestDoneCallback<SavedPerfectInformationRequest, SavedPerfectInformationResponse>() {
                    @Override
                    public void onRequestDone(SavedPerfectInformationRequest request, SavedPerfectInformationResponse response, IError error) {
                        if (callback != null) {
                            Object result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Asks whether the user still has to complete the profile; the Boolean is null when there is
     * no response, so callers need to tell null apart from false before unboxing.
     */
    public static ENCancelable checkNeedPerfectInformation(final Callback<Boolean> callback) {
        return new CheckNeedPerfectInformationRequest().queue(new
                RequestDoneCallback<CheckNeedPerfectInformationRequest, CheckNeedPerfectInformationResponse>() {
                    @Override
                    public void onRequestDone(CheckNeedPerfectInformationRequest request, CheckNeedPerfectInformationResponse response, IError error) {
                        if (callback != null) {
                            Boolean result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Asks whether the current user is a registered volunteer; as in checkNeedPerfectInformation,
     * a missing response yields null, not false.
     */
    public static ENCancelable checkIsVolunteer(final Callback<Boolean> callback) {
        return new CheckIsVolunteerRequest().queue(new
                RequestDoneCallback<CheckIsVolunteerRequest, CheckIsVolunteerResponse>() {
                    @Override
                    public void onRequestDone(CheckIsVolunteerRequest request, CheckIsVolunteerResponse response, IError error) {
                        if (callback != null) {
                            Boolean result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Loads one page of ongoing activities; pageIndex and pageSize go straight into
     * OngoingActivitiesListRequest.
     */
    public static ENCancelable loadOngoingVolunteerActivitiesList(int pageIndex, int pageSize,
                                                                  final Callback<List<OngoingActivitiesListResponse.OngoingActivityResult>> callback) {
        return new OngoingActivitiesListRequest(pageIndex, pageSize).queue(new
                RequestDoneCallback<OngoingActivitiesListRequest, OngoingActivitiesListResponse>() {
                    @Override
                    public void onRequestDone(OngoingActivitiesListRequest request, OngoingActivitiesListResponse response, IError error) {
                        if (callback != null) {
                            List<OngoingActivitiesListResponse.OngoingActivityResult> result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Loads the current user's volunteer record as a single UserVolunteerResult, or null when
     * there is no response.
     */
    public static ENCancelable loadUserVolunteer(final Callback<UserVolunteerResponse.UserVolunteerResult> callback) {
        return new UserVolunteerRequest().queue(new
                RequestDoneCallback<UserVolunteerRequest, UserVolunteerResponse>() {
                    @Override
                    public void onRequestDone(UserVolunteerRequest request, UserVolunteerResponse response, IError error) {
                        if (callback != null) {
                            UserVolunteerResponse.UserVolunteerResult result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Loads one page of the user's service records with the same paging pass-through as the other
     * list loaders.
     */
    public static ENCancelable loadVolunteerServiceRecordList(int pageIndex, int pageSize,
                                                              final Callback<List<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult>> callback) {
        return new MyVolunteerServiceRecordListRequest(pageIndex, pageSize).queue(new
                RequestDoneCallback<MyVolunteerServiceRecordListRequest, MyVolunteerServiceRecordListResponse>() {
                    @Override
                    public void onRequestDone(MyVolunteerServiceRecordListRequest request, MyVolunteerServiceRecordListResponse response, IError error) {
                        if (callback != null) {
                            List<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult> result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }


    /**
     * Single entry point for option lists: type picks the loader and id is used only by the
     * red-cross, youth-relationship and child-department cases, which pass it on and fall back to
     * their default ids when it is null; the other six cases ignore id. type must not be null,
     * because switching on a null enum throws NullPointerException.
     */
    public static ENCancelable queryData(EnumQueryType type, String id, final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        switch (type) {
            case QUERY_NATION:
                return queryNation(callback);
            case QUERY_RED_CROSS_UNIT:
                return queryRedCrossUnit(id, callback);
            case QUERY_CAREER:
                return queryCareer(callback);
            case QUERY_HIGHEST_EDUCATION:
                return queryHighestEducation(callback);
            case QUERY_POLITICAL_STATUS:
                return queryPoliticalStatus(callback);
            case QUERY_SPECIAL_SERVICE:
                return querySpecialService(callback);
            case QUERY_VOLUNTEER_LABEL:
                return queryVolunteerLabel(callback);
            case QUERY_YOUTH_VOLUNTEER_RELATIONSHIP:
                return queryYouthVolunteerRelationship(id, callback);
            // QUERY_CHILD_DEPT routes id to getChildDept as its keywords argument, so a null id
            // takes that method's default.
            case QUERY_CHILD_DEPT:
                return getChildDept(id, callback);
            // Every constant has a case above, so this branch returns null only for a value
            // outside them; in that case no request is made and the callback is never called.
            default:
                return null;

        }
    }

    /**
     * Loads a team's detail by teamId; the detail is read with getDetail() rather than through
     * getResult().
     */
    public static ENCancelable loadTeamDetail(String teamId, final Callback<TeamDetail> callback) {
        return new TeamDetailRequest(teamId).queue(new RequestDoneCallback<TeamDetailRequest, TeamDetailResponse>() {
            @Override
            public void onRequestDone(TeamDetailRequest request, TeamDetailResponse response, IError error) {
                if (callback != null) {
                    TeamDetail detail = null;
                    if (response != null) {
                        detail = response.getDetail();
                    }
                    callback.onComplete(detail, error);
                }
            }
        });
    }

    /**
     * Leaves the given team; the EmptyResponse carries no payload, so the callback always receives
     * null data and the error is the only sign of the outcome.
     */
    public static ENCancelable exitTeam(String teamId, final Callback<Void> callback) {
        return new ExitTeamRequest(teamId).queue(new RequestDoneCallback<ExitTeamRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(ExitTeamRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
    }

    /**
     * Applies to join a team; the callback again gets null data and only the error.
     */
    public static ENCancelable joinTeam(String teamId, boolean isPublic, String applyMessage, final Callback<Void> callback) {
        // isPublic is sent as the string "1" for true and "0" for false, for example joinTeam(id,
        // true, msg, cb) builds JoinTeamRequest(id, "1", msg).
        return new JoinTeamRequest(teamId, isPublic?"1":"0", applyMessage).queue(new RequestDoneCallback<JoinTeamRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(JoinTeamRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
    }

    /**
     * Checks a member in or out of an activity; the response returns the updated CheckMember
     * through getData() directly, without getResult().
     */
    public static ENCancelable checkInOrOut(String activityId, String memberId, boolean checkin, final Callback<CheckMember> callback) {
        // checkin is encoded as the int 1 for check-in and 2 for check-out, so checkInOrOut(a, m,
        // false, cb) sends 2.
        return new CheckInOrOutRequest(activityId, memberId, checkin?1:2).queue(new
                RequestDoneCallback<CheckInOrOutRequest, CheckInOrOutResult.CheckInOrOutResponse>() {
                    @Override
                    public void onRequestDone(CheckInOrOutRequest request, CheckInOrOutResult.CheckInOrOutResponse response, IError error) {
                        if (callback != null) {
                            CheckMember result = null;
                            if (response != null) {
                                result = response.getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Loads one activity's detail by activeId; the VolunteerActive comes from the nested response
     * type's getData().
     */
    public static ENCancelable loadActiveDetail(String activeId, final Callback<VolunteerActive> callback) {
        return new VolunteerActiveDetailRequest(activeId).queue(new
                RequestDoneCallback<VolunteerActiveDetailRequest, VolunteerActiveDetailResult.VolunteerActiveDetailResponse>() {
                    @Override
                    public void onRequestDone(VolunteerActiveDetailRequest request, VolunteerActiveDetailResult.VolunteerActiveDetailResponse response, IError error) {
                        if (callback != null) {
                            VolunteerActive result = null;
                            if (response != null) {
                                result = response.getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Loads the members of an activity; the list is read with getList() on the nested response
     * type.
     */
    public static ENCancelable loadActiveMembers(String activeId, final Callback<List<ActiveMember>> callback) {
        return new VolunteerActiveMembersRequest(activeId).queue(new
                RequestDoneCallback<VolunteerActiveMembersRequest, VolunteerActiveMembersResult.VolunteerActiveMembersResponse>() {
                    @Override
                    public void onRequestDone(VolunteerActiveMembersRequest request, VolunteerActiveMembersResult.VolunteerActiveMembersResponse response, IError error) {
                        if (callback != null) {
                            List<ActiveMember> list = null;
                            if (response != null) {
                                list = response.getList();
                            }
                            callback.onComplete(list, error);
                        }
                    }
                });
    }

    /**
     * Despite its capitalised name this is a static method that queues a UserSignRequest for
     * userId and returns its ENCancelable; unlike its siblings it hands back the whole response
     * object instead of extracting data from it.
     */
    public static ENCancelable UserSignRequest(String userId, final Callback<Object> callback) {
        return new UserSignRequest(userId).queue(new
                RequestDoneCallback<UserSignRequest, UserSignResponse>() {
                    @Override
                    public void onRequestDone(UserSignRequest request, UserSignResponse response, IError error) {
                        if (callback != null) {
                            // The conditional yields response in both branches, so the callback
                            // receives the raw UserSignResponse, or null when there is none, typed
                            // as Object.
                            callback.onComplete(response == null ? null : response, error);
                        }
                    }
                });
    }

    /**
     * Loads one page of sign records; pageIndex and pageSize go straight into UserSignListRequest.
     */
    public static ENCancelable userSignList(int pageIndex, int pageSize,final Callback<List<UserSignListResponse.UserSignListResult>> callback) {
        return new UserSignListRequest(pageIndex, pageSize).queue(new
                RequestDoneCallback<UserSignListRequest, UserSignListResponse>() {
                    @Override
                    public void onRequestDone(UserSignListRequest request, UserSignListResponse response, IError error) {
                        if (callback != null) {
                            List<UserSignListResponse.UserSignListResult> result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Searches teams by keywords with paging; it shares TeamsListResponse and getList() with
     * loadMyTeamList, so both deliver List<Team>.
     */
    public static ENCancelable searchTeamList(String keywords, int pageIndex, int pageSize,
                                                            final Callback<List<Team>> callback) {
        return new SearchTeamListRequest(keywords, pageIndex, pageSize).queue(new
                RequestDoneCallback<SearchTeamListRequest, TeamsListResponse>() {
                    @Override
                    public void onRequestDone(SearchTeamListRequest request, TeamsListResponse response, IError error) {
                        if (callback != null) {
                            List<Team> list = null;
                            if (response != null) {
                                list = response.getList();
                            }
                            callback.onComplete(list, error);
                        }
                    }
                });
    }

    /**
     * Asks whether userId attended activity activeId; the answer arrives as a CheckMember from the
     * nested response's getData(), or null when there is no response.
     */
    public static ENCancelable whetherUserAttended(String activeId, String userId,final Callback<CheckMember> callback) {
        return new WhetherUserAttendedRequest(activeId, userId).queue(new
                RequestDoneCallback<WhetherUserAttendedRequest, WhetherUserAttendedResult.WhetherUserAttendedResponse>() {
                    @Override
                    public void onRequestDone(WhetherUserAttendedRequest request, WhetherUserAttendedResult.WhetherUserAttendedResponse response, IError error) {
                        if (callback != null) {
                            CheckMember result = null;
                            if (response != null) {
                                result = response.getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Uploads a photo from photoPath under photoName; the callback receives the UploadPhotoResult,
     * or null when the response is missing.
     */
    public static ENCancelable uploadPhoto(String photoPath, String photoName, final Callback<UploadPhotoResponse.UploadPhotoResult> callback) {
        return new UploadPhotoRequest(photoPath, photoName).queue(new
                RequestDoneCallback<UploadPhotoRequest, UploadPhotoResponse>() {
                    @Override
                    public void onRequestDone(UploadPhotoRequest request, UploadPhotoResponse response, IError error) {
                        if (callback != null) {
                            UploadPhotoResponse.UploadPhotoResult result = null;
                            if (response != null) {
                                result = response.getResult().getData();
                            }
                            callback.onComplete(result, error);
                        }
                    }
                });
    }

    /**
     * Loads child departments of the entry named by keywords; it is public and also reached
     * through queryData with QUERY_CHILD_DEPT.
     */
    public static ENCancelable getChildDept(String keywords, final Callback<List<UISingleSelectionKeyValueBean>> callback) {
        // A null keywords value is replaced by this method's own fixed default id before the
        // request is built.
        if (keywords == null) {
            keywords = "1000000000000000";
        }
        // Unlike the other department lookups, the callback handling is split into a success path
        // that returns early and a shared fallback, so onComplete runs exactly once per
        // completion.
        return new GetChildDeptRequest(keywords).queue(new RequestDoneCallback<GetChildDeptRequest, GetChildDeptResponse>() {
            @Override
            public void onRequestDone(GetChildDeptRequest request, GetChildDeptResponse response, IError error) {
                // The response is checked together with the callback so that getResult() is only
                // reached when a response exists.
                if (callback != null && response != null) {
                    List<QueryDeptResult> list = response.getResult().getData();
                    // Only a non-empty list is converted; null or [] falls through to the fallback
                    // below, matching the empty-as-null rule of the other department lookups.
                    if (list != null && list.size() != 0) {
                        List<UISingleSelectionKeyValueBean> result = UISingleSelectionKeyValueBean.createList(list);
                        callback.onComplete(result, error);
                        // Returning here keeps the fallback below from calling onComplete a second
                        // time with null.
                        return;
                    }
                }

                // Reached when the response is null or the list is null or empty; the caller gets
                // null data with the error, for example a reply of [] gives onComplete(null,
                // error).
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
    }

    /**
     * Joins an activity using the validate string as the only request argument; the EmptyResponse
     * is ignored, so the callback gets null data and only the error.
     */
    public static ENCancelable joinActive(String validate, final Callback<Void> callback) {
        return new JoinActiveRequest(validate).queue(new RequestDoneCallback<JoinActiveRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(JoinActiveRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
    }
}
