/*
 * Describes one safety factor of a trip: its icon, numeric type, label, unit and count text.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "trip_event_safe_factor")
public class TripEventSafeFactorEntity implements Serializable {
    public String icon;
    public int type;
    public String type_text;
    public String type_unit;
    public String num;
}
