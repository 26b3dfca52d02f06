/*
 * Holds a latitude, longitude and timestamp, all kept as strings.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "point_location")
public class PointLocation implements Serializable {
    public String lat;
    public String lng;
    public String timestamp;
}
