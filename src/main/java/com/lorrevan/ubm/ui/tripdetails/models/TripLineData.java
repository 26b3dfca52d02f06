/*
 * List item of type ITEM_CHART_LINE that carries a trip's route points, the peak point, the
 * top-speed text and prepared chart data for the line-chart row.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import com.lorrevan.ubm.data.model.RoutePoint;
import com.lorrevan.ubm.ui.charting.data.LineData;

import java.util.List;

public class TripLineData extends TripDetailsBean {
    public String tripId;

    public List<RoutePoint> routePoints;
    public RoutePoint maxPoint; //最大点

    public String highSpeed;   //最高车速**千米/小时（+\-速度差(可负值))
    public LineData lineData;
    public long duration_in_seconds;

    public TripLineData(){
        super.setItemType(ITEM_CHART_LINE);
    }

    /**
     * Prints every field, including the whole routePoints list, so the output grows with the
     * length of the route.
     */
    @Override
    public String toString() {
        return "TripLineData{" +
                "tripId='" + tripId + '\'' +
                ", routePoints=" + routePoints +
                ", maxPoint=" + maxPoint +
                ", highSpeed='" + highSpeed + '\'' +
                ", lineData=" + lineData +
                ", duration_in_seconds=" + duration_in_seconds +
                '}';
    }
}
