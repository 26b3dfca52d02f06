/*
 * List item of type ITEM_CARBON carrying an energy value and a jump URL.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

public class TripCarbonData extends TripDetailsBean {
    public int energy;
    public String jump_url;


    public TripCarbonData(){
        super.setItemType(ITEM_CARBON);
    }
}
