/*
 * Holds a team's name, ID and map coordinates as strings, parsing the coordinates to doubles on
 * every get.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPMapTeam {

    String teamName;
    String teamId;
    String latitude;

    public double getLatitude() {
        // If latitude is null or unparsable the exception is caught and 117.2 is returned, so
        // callers always get a number.
        double l = 117.2;
        try {
            l = Double.valueOf(latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    public double getLongitude() {
        // Same fallback pattern with 39.13; a malformed longitude gives 39.13 instead of an error.
        double l = 39.13;
        try {
            l = Double.valueOf(longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    String longitude;
}
