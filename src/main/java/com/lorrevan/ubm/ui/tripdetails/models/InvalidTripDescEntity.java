/*
 * Abnormal-trip text, with a title, description and button label, shown as an invalid-trip list
 * item.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "invalid_trip_desc")
public class InvalidTripDescEntity extends TripDetailsBean{

    public InvalidTripDescEntity(){
        super.setItemType(ITEM_INVALID_TRIP);
    }
    public String title;

    /**
     * Read from and written to the JSON key "desp".
     */
    @SerializedName("desp")
    public String desc;

    public String button;
}
