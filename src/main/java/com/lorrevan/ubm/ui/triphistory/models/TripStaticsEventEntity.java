/*
 * Groups the event safety factors of a trip with their total count. The factor list is converted
 * to and from one JSON column by the declared converters.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import androidx.room.Entity;
import androidx.room.TypeConverters;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "trip_statics_event")
@TypeConverters(value = {TripStatisticConverters.class})
public class TripStaticsEventEntity implements Serializable {

    public List<TripEventSafeFactorEntity> event_statistics;
    public int event_count;
}
