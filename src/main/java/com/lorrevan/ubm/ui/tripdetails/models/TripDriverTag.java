/*
 * Room entity for one driver tag: an integer type and its URL.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "trip_driver_type")
public class TripDriverTag implements Serializable {
    public int type;
    public String url;
}
