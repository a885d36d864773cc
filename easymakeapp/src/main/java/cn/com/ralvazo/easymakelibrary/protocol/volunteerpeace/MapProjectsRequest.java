/*
 * Requests the projects within limitRaduis of a map point. The three values are sent as text
 * parameters. The same three names are listed in CheckSumKeys, so the checksum covers exactly what
 * initParams puts in.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 地图上某坐标周围 limitRaduis 范围内的项目
 */
@CheckSumKeys({"locationX", "locationY", "limitRaduis"})
public class MapProjectsRequest extends VolunteerPeaceRequest<MapProjectsRequest, MapProjectsResponse> {
    private double locationX;
    private double locationY;
    private int limitRaduis;

    public MapProjectsRequest(double locationX, double locationY, int limitRaduis) {
        this.locationX = locationX;
        this.locationY = locationY;
        this.limitRaduis = limitRaduis;
    }

    @Override
    protected String api() {
        // This path is appended to the volunteer service base by the parent request.
        return "Api!mapProjects.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // String.valueOf gives the plain decimal form for normal coordinates, so 120.15 becomes
        // "120.15".
        params.put("locationX", String.valueOf(locationX));
        params.put("locationY", String.valueOf(locationY));
        // The key names must stay identical to those in CheckSumKeys, or the checksum will not
        // match the sent parameters.
        params.put("limitRaduis", String.valueOf(limitRaduis));
    }
}
