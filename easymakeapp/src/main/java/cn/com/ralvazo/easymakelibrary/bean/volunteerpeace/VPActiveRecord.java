/*
 * Records one activity entry: ID, name and address, a duration string, and start and end times as
 * longs.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPActiveRecord {
    String actId;
    String actName;
    String address;
    /**
     * Duration is text while the times are longs; nothing here derives one from the other.
     */
    String duration;
    long endTime;
    long startTime;

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getAddress() {
        return address;
    }

    public String getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
