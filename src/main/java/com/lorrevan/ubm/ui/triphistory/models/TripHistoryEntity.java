/*
 * Models one trip in the history list, with its start and end points, distance, duration, score
 * and status. It is also a list item whose display type is fixed at construction. Both embedded
 * points share PointLocation's field names, so the history_start_ and history_end_ prefixes keep
 * their columns apart in the table.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 行程列表  以及总体统计，总里数，等消息汇总 实体类
 */

@Entity(tableName = "trip_history_list", indices = {@Index(value = "id")})
public class TripHistoryEntity extends TripSummaryBean implements Serializable {

    // The id is not generated, so each trip must arrive with its own id. A second trip with the
    // same id breaks the primary key.
    @PrimaryKey
    public int id;
    public String ctime;

    @Embedded(prefix = "history_end_")
    public PointLocation end_point;

    public int energy;
    public String start_poi;
    public String end_poi;
    public int event_count;

    //里程数
    public double mileage_in_meters;

    //行驶时长
    public String duration;

    public double mileage_in_kilometre;
    public int not_driver;
    public int score;

    @Embedded(prefix = "history_start_")
    public PointLocation start_point;

    public String start_time;
    //行驶时间
    public int duration_in_minutes;
    public String trip_id;

    public int is_normal;

    public int is_need_poi;

    public String uid;
    public String vid;

    public int status;

    public String localTypeAndStartTime;


    public TripHistoryEntity() {
        // Every history entry renders as a history card unless setItemType changes it later.
        this.setItemType(ITEM_HISTORY_CARD);
    }
}
