/*
 * Room entity for one driving tag: an integer tag code and the link string that goes with it.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "trip_driving_tag")
public class DrivingTagEntity implements Serializable {
    public int driving_tag;
    public String driving_tag_link;
}
