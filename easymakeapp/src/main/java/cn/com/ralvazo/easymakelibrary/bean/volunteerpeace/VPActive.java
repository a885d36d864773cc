/*
 * Holds one activity with ID, name, user, address and description as strings, and start and end
 * times as longs.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPActive {
    String actId;
    String actName;
    String actUser;
    String address;
    /**
     * The getter below keeps this spelling, so the field and getDescriptioin must change together.
     */
    String descriptioin;
    /**
     * Longs, so an absent time reads as 0; this class does no unit conversion.
     */
    long endTime;
    long startTime;

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getActUser() {
        return actUser;
    }

    public String getAddress() {
        return address;
    }

    public String getDescriptioin() {
        return descriptioin;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
