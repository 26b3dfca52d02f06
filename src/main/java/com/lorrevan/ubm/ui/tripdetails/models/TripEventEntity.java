/*
 * Room entity for one special driving event in a trip, with its type, icons, start and end
 * timestamps, and coordinates.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "trip_special_table")
public class TripEventEntity implements Serializable {
    public int id;         //事件id
    public int tid;        //该事件触发的时间戳，单位：秒，Linux时间戳
    public int type;
    public String type_text;//特殊事件文字（emergency_break 紧急刹车、serious_left_turn 紧急左转 、serious_right_turn 紧急右转）
    public int is_continuous;
    public String icon_default;
    public String icon_active;
    /**
     * Held as a long, unlike tid, which stores its second count in an int.
     */
    public long start_timestamp; //开始时间
    public long end_timestamp;  //结束时间
    /**
     * Latitude and longitude are held as strings, so callers must parse them before using them as
     * numbers.
     */
    public String start_lat;
    public String start_lng;
    public String end_lat;
    public String end_lng;
    public String desp;             //描述
    public String ctime;
    public String mtime;
}
