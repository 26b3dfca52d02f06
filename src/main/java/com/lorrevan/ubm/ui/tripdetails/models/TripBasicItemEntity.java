/*
 * List item of type ITEM_BASIC_INFO carrying a trip's summary: duration, distance, average speed,
 * start time, start and end place names, and driving tags.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import java.util.List;

public class TripBasicItemEntity extends TripDetailsBean{

    public TripBasicItemEntity(){
        super.setItemType(ITEM_BASIC_INFO);
    }
    public boolean isShowGradient;
    public String duration;

    public double mileage_in_kilometre;
    public double avg_speed_in_kilometers_per_hour;

    public String start_time;

    public String start_poi;

    public String end_poi;

    public List<DrivingTagEntity> driving_tags;
}
