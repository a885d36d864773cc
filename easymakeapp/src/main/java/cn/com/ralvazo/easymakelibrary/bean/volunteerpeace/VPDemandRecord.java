/*
 * Holds one record with activity ID, name and address, an int stage, and start and end times as
 * longs.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPDemandRecord {
    String actId;

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getAddress() {
        return address;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStage() {
        return stage;
    }

    public long getStartTime() {
        return startTime;
    }

    String actName;
    String address;
    long endTime;
    /**
     * A plain int with no constants defined here; an unset stage reads as 0.
     */
    int stage;
    long startTime;
}
