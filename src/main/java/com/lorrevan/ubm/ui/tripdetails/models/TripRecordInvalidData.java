/*
 * List item of type ITEM_NOT_BY_USER holding a trip id, a URL and two integer marking fields.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

public class TripRecordInvalidData extends TripDetailsBean {

    public TripRecordInvalidData(){
        super.setItemType(ITEM_NOT_BY_USER);
    }
    public String tripId;

    public String not_driver_url = "";

    public int mark_button;

    public int not_driver_mark;
}
