/*
 * Holds a member's name, state, photo and user ID as strings; TeamDetail uses this type for both
 * its creator and its member list.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

public class ActiveMember {

    String trueName;
    String state;
    String photo;
    String userId;

    public String getPhoto() {
        return photo;
    }

    public String getState() {
        return state;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getUserId() {
        return userId;
    }
}
