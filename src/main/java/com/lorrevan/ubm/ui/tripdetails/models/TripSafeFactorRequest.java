/*
 * Request parameter map that holds only the userId, kept both as a field and as a map entry.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import java.util.HashMap;

public class TripSafeFactorRequest extends HashMap<String, String> {

    public String userId;

    public TripSafeFactorRequest(String userId) {
        this.userId = userId;

        put("userId" , userId);

    }
}
