/*
 * Request parameter map with userId, tripId and type. The type field is an int, but its map entry
 * is its decimal string, so 2 becomes "2".
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import java.util.HashMap;

public class UbmTripMarkerRequest extends HashMap<String, String> {

    public String userId;
    public String tripId;
    public int type;

    public UbmTripMarkerRequest(String userId, String tripId, int type) {
        this.userId = userId;
        this.tripId = tripId;
        this.type = type;

        put("userId" , userId);
        put("tripId" , tripId);
        put("type" , type + "");
    }
}
