/*
 * Holds one data point of the overall trip statistics: a labelled x value with speeds, duration,
 * mileage, score and an embedded event summary.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import androidx.room.Embedded;
import androidx.room.Entity;

import java.io.Serializable;

/**
 * desc 总体表现的ITEM
 **/

@Entity(tableName = "trip_statistic_item")
public class StatisticItem implements Serializable {

    public String x;
    public String x_desc;
    public String avg_speed_in_kilometers_per_hour;
    public String duration;

    public int event_count;

    public String max_speed_in_kilometers_per_hour;
    public String mileage_in_kilometers;
    public int score;
    public String start_time;
    /**
     * The embedded object's fields become columns prefixed with statics_ in this table.
     */
    @Embedded(prefix = "statics_")
    public TripStaticsEventEntity event;
}
