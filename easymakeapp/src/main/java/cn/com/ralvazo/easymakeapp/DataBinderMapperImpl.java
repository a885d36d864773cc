/*
 * Maps Android layout resource ids and layout tag strings to the generated data-binding classes
 * for this module's twenty bound layouts. A static SparseIntArray turns each R.layout id into a
 * local index from 1 to 20. getDataBinder switches on that index, checks that the root view's tag
 * equals the expected "layout/<name>_0" string, and constructs the matching binding. getLayoutId
 * goes the other way, from tag string to R.layout id, and convertBrIdToString turns a binding
 * variable index into its name. Layouts that are not in the tables yield null or 0 rather than an
 * error.
 */
package cn.com.ralvazo.easymakeapp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.com.ralvazo.easymakeapp.databinding.ActivityLoginBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.ActivityLoginNewBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpItoHelpDetailBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpNeedHelpBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpProviewDetailBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.ItemTopicDetailBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.LayoutVolTeamDetailBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.ListItemActivityItemBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.ListItemCommentBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.ListItemVolunteerTeamMemberBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.QuxianFragmentLiveDetailBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.QuxianListItemLiveBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.VpActivityConfirmDurationBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.VpActivityMessageDetailBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.VpLayoutActiveDetailBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemActiveBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemLeaveMessageBindingImpl;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemMemberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;
  private static final int LAYOUT_ACTIVITYLOGINNEW = 2;
  private static final int LAYOUT_ACTIVITYVPITOHELPDETAIL = 3;
  private static final int LAYOUT_ACTIVITYVPNEEDHELP = 4;
  private static final int LAYOUT_ACTIVITYVPPROVIEWDETAIL = 5;
  private static final int LAYOUT_FRAGMENTRADIODETAIL = 6;
  private static final int LAYOUT_ITEMTOPICDETAIL = 7;
  private static final int LAYOUT_LAYOUTVOLTEAMDETAIL = 8;
  private static final int LAYOUT_LAYOUTVPITOHELPDETAIL = 9;
  private static final int LAYOUT_LISTITEMACTIVITYITEM = 10;
  private static final int LAYOUT_LISTITEMCOMMENT = 11;
  private static final int LAYOUT_LISTITEMVOLUNTEERTEAMMEMBER = 12;
  private static final int LAYOUT_QUXIANFRAGMENTLIVEDETAIL = 13;
  private static final int LAYOUT_QUXIANLISTITEMLIVE = 14;
  private static final int LAYOUT_VPACTIVITYCONFIRMDURATION = 15;
  private static final int LAYOUT_VPACTIVITYMESSAGEDETAIL = 16;
  private static final int LAYOUT_VPLAYOUTACTIVEDETAIL = 17;
  private static final int LAYOUT_VPLISTITEMACTIVE = 18;
  private static final int LAYOUT_VPLISTITEMLEAVEMESSAGE = 19;
  private static final int LAYOUT_VPLISTITEMMEMBER = 20;
  /**
   * Keyed by R.layout id and valued by the local index above. The capacity of 20 equals the number
   * of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);
  static {
    // Filled once at class load. Every layout listed here also needs a case in getDataBinder's
    // switch and a tag entry in InnerLayoutIdLookup; without them it would be a known id that
    // still gives a null binding or an unknown tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vp_ito_help_detail, LAYOUT_ACTIVITYVPITOHELPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vp_need_help, LAYOUT_ACTIVITYVPNEEDHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vp_proview_detail, LAYOUT_ACTIVITYVPPROVIEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_detail, LAYOUT_FRAGMENTRADIODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_detail, LAYOUT_ITEMTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vol_team_detail, LAYOUT_LAYOUTVOLTEAMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vp_ito_help_detail, LAYOUT_LAYOUTVPITOHELPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_activity_item, LAYOUT_LISTITEMACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_comment, LAYOUT_LISTITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_volunteer_team_member, LAYOUT_LISTITEMVOLUNTEERTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quxian_fragment_live_detail, LAYOUT_QUXIANFRAGMENTLIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quxian_list_item_live, LAYOUT_QUXIANLISTITEMLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vp_activity_confirm_duration, LAYOUT_VPACTIVITYCONFIRMDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vp_activity_message_detail, LAYOUT_VPACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vp_layout_active_detail, LAYOUT_VPLAYOUTACTIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vp_list_item_active, LAYOUT_VPLISTITEMACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vp_list_item_leave_message, LAYOUT_VPLISTITEMLEAVEMESSAGE);
    // Last of the twenty entries; the table and the constants correspond one to one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vp_list_item_member, LAYOUT_VPLISTITEMMEMBER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data-binding library's base-adapter mapper as the only dependency of this mapper.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Looks the index up in InnerBrLookup, and SparseArray.get returns null for an absent key; for
    // example 5 gives "result" and 40 gives null.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id that is not in the table yields 0, which skips the switch and reaches return
    // null; for example R.layout.list_item_comment yields 11.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value is one of this module's layouts, because the table holds only 1 to 20.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read, and every case below accepts just the one tag string
      // ending in "_0".
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag cannot match any expected string, so it is rejected before the switch with
        // its own message.
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with one exact string and then either constructs that layout's
      // binding or throws IllegalArgumentException naming the layout and the tag it received. With
      // no default branch, an index without a case would fall through to return null.
      switch(localizedLayoutId) {
        // Example: R.layout.activity_login maps to 1. A tag of "layout/activity_login_0" builds
        // ActivityLoginBindingImpl, while any other non-null tag throws.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINNEW: {
          if ("layout/activity_login_new_0".equals(tag)) {
            return new ActivityLoginNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPITOHELPDETAIL: {
          if ("layout/activity_vp_ito_help_detail_0".equals(tag)) {
            return new ActivityVpItoHelpDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vp_ito_help_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPNEEDHELP: {
          if ("layout/activity_vp_need_help_0".equals(tag)) {
            return new ActivityVpNeedHelpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vp_need_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPPROVIEWDETAIL: {
          if ("layout/activity_vp_proview_detail_0".equals(tag)) {
            return new ActivityVpProviewDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vp_proview_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIODETAIL: {
          if ("layout/fragment_radio_detail_0".equals(tag)) {
            return new FragmentRadioDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPICDETAIL: {
          if ("layout/item_topic_detail_0".equals(tag)) {
            return new ItemTopicDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOLTEAMDETAIL: {
          if ("layout/layout_vol_team_detail_0".equals(tag)) {
            return new LayoutVolTeamDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vol_team_detail is invalid. Received: " + tag);
        }
        // Its name resembles LAYOUT_ACTIVITYVPITOHELPDETAIL, but this is a separate layout with
        // its own tag string and binding class.
        case  LAYOUT_LAYOUTVPITOHELPDETAIL: {
          if ("layout/layout_vp_ito_help_detail_0".equals(tag)) {
            return new LayoutVpItoHelpDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vp_ito_help_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACTIVITYITEM: {
          if ("layout/list_item_activity_item_0".equals(tag)) {
            return new ListItemActivityItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_activity_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMENT: {
          if ("layout/list_item_comment_0".equals(tag)) {
            return new ListItemCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVOLUNTEERTEAMMEMBER: {
          if ("layout/list_item_volunteer_team_member_0".equals(tag)) {
            return new ListItemVolunteerTeamMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_volunteer_team_member is invalid. Received: " + tag);
        }
        case  LAYOUT_QUXIANFRAGMENTLIVEDETAIL: {
          if ("layout/quxian_fragment_live_detail_0".equals(tag)) {
            return new QuxianFragmentLiveDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quxian_fragment_live_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_QUXIANLISTITEMLIVE: {
          if ("layout/quxian_list_item_live_0".equals(tag)) {
            return new QuxianListItemLiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quxian_list_item_live is invalid. Received: " + tag);
        }
        case  LAYOUT_VPACTIVITYCONFIRMDURATION: {
          if ("layout/vp_activity_confirm_duration_0".equals(tag)) {
            return new VpActivityConfirmDurationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vp_activity_confirm_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_VPACTIVITYMESSAGEDETAIL: {
          if ("layout/vp_activity_message_detail_0".equals(tag)) {
            return new VpActivityMessageDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vp_activity_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VPLAYOUTACTIVEDETAIL: {
          if ("layout/vp_layout_active_detail_0".equals(tag)) {
            return new VpLayoutActiveDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vp_layout_active_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VPLISTITEMACTIVE: {
          if ("layout/vp_list_item_active_0".equals(tag)) {
            return new VpListItemActiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vp_list_item_active is invalid. Received: " + tag);
        }
        case  LAYOUT_VPLISTITEMLEAVEMESSAGE: {
          if ("layout/vp_list_item_leave_message_0".equals(tag)) {
            return new VpListItemLeaveMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vp_list_item_leave_message is invalid. Received: " + tag);
        }
        // Index 20 is the last one; the constants run from 1 to 20 with no gaps, and each has a
        // case here.
        case  LAYOUT_VPLISTITEMMEMBER: {
          if ("layout/vp_list_item_member_0".equals(tag)) {
            return new VpListItemMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vp_list_item_member is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no root to read a tag from, so null comes back before the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no binding is built for any layout. Even a known
      // layout with a tag therefore ends in null, and the only other outcome is the missing-tag
      // exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps straight to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key, and the check turns that into 0 so the unboxing
    // cannot throw. "layout/list_item_comment_0" returns R.layout.list_item_comment, while
    // "layout/list_item_comment_1" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: its table is built only when convertBrIdToString first touches it, because a
   * nested class initializes on first use.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 30 covers the 29 entries at indices 0 to 28.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Index 0 holds "_all"; the other entries are variable names keyed by index, with no gaps up
      // to 28.
      sKeys.put(0, "_all");
      sKeys.put(1, "jie");
      sKeys.put(2, "smsCode");
      sKeys.put(3, "isTeam");
      sKeys.put(4, "duration");
      sKeys.put(5, "result");
      sKeys.put(6, "memberList");
      sKeys.put(7, "record");
      sKeys.put(8, "member");
      sKeys.put(9, "startTime");
      sKeys.put(10, "reply");
      sKeys.put(11, "value");
      sKeys.put(12, "selected");
      sKeys.put(13, "news");
      sKeys.put(14, "qu");
      sKeys.put(15, "sex");
      sKeys.put(16, "active");
      sKeys.put(17, "holder");
      sKeys.put(18, "imgCode");
      sKeys.put(19, "team");
      sKeys.put(20, "message");
      sKeys.put(21, "fragment");
      sKeys.put(22, "phone");
      sKeys.put(23, "name");
      sKeys.put(24, "comment");
      sKeys.put(25, "detail");
      sKeys.put(26, "endTime");
      sKeys.put(27, "topicDetail");
      sKeys.put(28, "age");
    }
  }

  /**
   * Also a holder, loaded on the first getLayoutId call that has a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key is the exact tag string that getDataBinder tests for, so the two places must
      // change together. The values are the R.layout ids, which is the reverse direction of
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_new_0", R.layout.activity_login_new);
      sKeys.put("layout/activity_vp_ito_help_detail_0", R.layout.activity_vp_ito_help_detail);
      sKeys.put("layout/activity_vp_need_help_0", R.layout.activity_vp_need_help);
      sKeys.put("layout/activity_vp_proview_detail_0", R.layout.activity_vp_proview_detail);
      sKeys.put("layout/fragment_radio_detail_0", R.layout.fragment_radio_detail);
      sKeys.put("layout/item_topic_detail_0", R.layout.item_topic_detail);
      sKeys.put("layout/layout_vol_team_detail_0", R.layout.layout_vol_team_detail);
      sKeys.put("layout/layout_vp_ito_help_detail_0", R.layout.layout_vp_ito_help_detail);
      sKeys.put("layout/list_item_activity_item_0", R.layout.list_item_activity_item);
      sKeys.put("layout/list_item_comment_0", R.layout.list_item_comment);
      sKeys.put("layout/list_item_volunteer_team_member_0", R.layout.list_item_volunteer_team_member);
      sKeys.put("layout/quxian_fragment_live_detail_0", R.layout.quxian_fragment_live_detail);
      sKeys.put("layout/quxian_list_item_live_0", R.layout.quxian_list_item_live);
      sKeys.put("layout/vp_activity_confirm_duration_0", R.layout.vp_activity_confirm_duration);
      sKeys.put("layout/vp_activity_message_detail_0", R.layout.vp_activity_message_detail);
      sKeys.put("layout/vp_layout_active_detail_0", R.layout.vp_layout_active_detail);
      sKeys.put("layout/vp_list_item_active_0", R.layout.vp_list_item_active);
      sKeys.put("layout/vp_list_item_leave_message_0", R.layout.vp_list_item_leave_message);
      // The twentieth entry; the key set matches the twenty switch cases one to one.
      sKeys.put("layout/vp_list_item_member_0", R.layout.vp_list_item_member);
    }
  }
}
