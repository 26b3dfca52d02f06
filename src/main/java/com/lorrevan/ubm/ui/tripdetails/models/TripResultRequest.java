/*
 * Request parameters as a string map. The constructor stores userId, tripId and polling both in
 * fields and as map entries under the same names, and later changes to the fields do not update
 * the map.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import java.util.HashMap;

public class TripResultRequest extends HashMap<String, String> {

    public String userId;
    public String tripId;
    public String polling;

    public TripResultRequest(String userId, String tripId, String polling) {
        this.userId = userId;
        this.tripId = tripId;
        this.polling = polling;

        put("userId" , userId);
        put("tripId" , this.tripId);
        put("polling" , polling);
    }
}
