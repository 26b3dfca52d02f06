/*
 * Holds an unfinished trip's ids, owner, creation time and status as a summary list item.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import java.io.Serializable;

public class TripUnfinishedEntity extends TripSummaryBean implements Serializable {
    public String id;
    public String trip_id;
    public String uid;
    public String ctime;

    public int status;
}
