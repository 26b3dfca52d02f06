/*
 * Base for the trip-details list items. The adapter library reads getItemType through
 * MultiItemEntity to pick a row layout, and each subclass shown sets its code in its constructor.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TripDetailsBean implements MultiItemEntity , Serializable {

    /**
     * Stays 0, which matches none of the codes below, until setItemType is called.
     */
    private int itemType;

    /**
     * Codes are grouped by hundreds, so a new item kind needs a value not used here.
     */
    public final static int ITEM_INVALID_TRIP = 100;
    public final static int ITEM_DRIVE_DETAIL_BASIC = 101;
    public final static int ITEM_SAFE_FACTOR = 102;
    public final static int ITEM_AUTO_CARD = 103;
    public final static int ITEM_BASIC_INFO = 104;
    public final static int ITEM_CARBON = 105;

    public final static int ITEM_DANGER_SPEED = 201;

    public final static int ITEM_CHART_LINE = 301;

    public final static int ITEM_NOT_BY_USER = 401;


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
