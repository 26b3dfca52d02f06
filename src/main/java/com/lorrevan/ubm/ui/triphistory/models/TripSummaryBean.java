/*
 * Base for every row shown in the trip summary list. The adapter reads getItemType to pick a row
 * layout, and the constants name those layouts. Subclasses either set their type in a constructor
 * or have it set by the caller. Otherwise it stays 0, which matches none of the constants.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * desc 本类为行程统计对象基类
 **/
public class TripSummaryBean implements MultiItemEntity {

    public static final int ITEM_BASIC_TOP = 1001;
    public static final int ITEM_SAFE_FACTOR = 1002;
    public static final int ITEM_UPLOAD_TRIP = 1003;
    public static final int ITEM_SUBTITLE = 1004;
    public static final int ITEM_HISTORY_CARD = 1005;

    /**
     * The empty-state type sits in the 2000 range, apart from the 1000-range content types.
     */
    public static final int ITEM_EMPTY_DATA = 2001;

    /**
     * Rows start visible, and the statistic DAO saves and restores this flag together with number
     * and itemType.
     */
    public boolean isVisible = true;
    public int number;
    private int itemType;

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * This is the only way to set the type, since the field is private. The statistic DAO calls it
     * when it restores a row.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean getVisible() {
        return isVisible;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
