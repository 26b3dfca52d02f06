/*
 * Room row for one trip result, which can also serve as a trip-details list item through its base
 * class. Plain fields map to columns. The start point, end point and abnormal-trip text are
 * flattened into prefixed columns. The list fields are stored as JSON text through the converters
 * listed below.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.lorrevan.ubm.ui.triphistory.models.PointLocation;
import com.lorrevan.ubm.ui.triphistory.models.TripEventSafeFactorEntity;
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * The unique index on trip_id and userId allows one row per user per trip. Inserting a row with an
 * existing pair fails unless the insert's conflict strategy says otherwise.
 */
@Entity(tableName = "trip_result",
        indices = { @Index(value = { "trip_id", "userId" }, unique = true)
})
@TypeConverters(value = {
        TripEventConverters.class,
        TripStatisticConverters.class,
        DrivingTagConverters.class,
        TripDriverTagConverters.class
})
public class TripResultEntity extends TripDetailsBean{

    // Local key generated by Room, separate from the trip_id string.
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String trip_id;

    public int vid;

    public String userId;

    public int score;
    public int level;
    public int is_normal;
    public int event_count;
    public double mileage_in_kilometre;
    public double  duration_in_minutes;
    public double max_speed_in_kilometers_per_hour;
    public double avg_speed_in_kilometers_per_hour;

    public String start_time;
    public String route_oss_key;

    public int is_need_poi;

    @Embedded(prefix = "start_")
    public PointLocation start_point;

    @Embedded(prefix = "end_")
    public PointLocation end_point;

    @Embedded(prefix = "invalid_")
    public InvalidTripDescEntity abnormal_trip_text;
    public List<DrivingTagEntity> driving_tags;

    public List<TripDriverTag> tags;

    public String start_poi;
    public String end_poi;

    public int brake_num;
    public int throttle_num;
    public int corner_num;

    // Starts as an empty list. The event converter stores an empty list as null, so this field can
    // be null after a read.
    public List<TripEventEntity> events = new ArrayList<>();
    public List<TripEventSafeFactorEntity> event_statistics;

    public String duration;
    public long duration_in_seconds;
    public String coordinates;

    public String not_driver_url;

    public int mark_button;
    public int not_driver_mark;

    public int energy;
    public String jump_url = "";

    public boolean auto_record_should_show;

    public String img = "";
}
