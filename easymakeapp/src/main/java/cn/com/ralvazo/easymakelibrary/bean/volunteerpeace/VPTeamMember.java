/*
 * Holds a team member's user ID, user name, true name and image as strings, exposed only through
 * getters.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPTeamMember {

    String userId;
    String userName;

    public String getImage() {
        return image;
    }

    public String getTrueName() {
        return trueName;
    }

    String trueName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    String image;

}
