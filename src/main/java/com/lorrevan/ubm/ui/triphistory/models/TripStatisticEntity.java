/*
 * Models the stored trip statistics for one user and one statistic type. The StatisticItem list is
 * kept as one JSON column through TripSummaryConvert.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.io.Serializable;
import java.util.List;

/**
 * The unique uid and type pair lets an insert with OR REPLACE overwrite the earlier statistics for
 * that pair.
 */
@Entity(tableName = "trip_statistic", indices = {@Index(value = {"uid", "type"}, unique = true)})
@TypeConverters(value = {TripSummaryConvert.class})
public class TripStatisticEntity extends TripSummaryBean implements Serializable {

    // An id of 0 tells SQLite to pick a new id on insert.
    @PrimaryKey(autoGenerate = true)
    public long id;
    public List<StatisticItem> list;

    public int default_x = 0;
    public boolean isDefault = false;

    public int default_type;
    public String total_mileage_in_kilometers;

    public String uid;
    public String type;
}
