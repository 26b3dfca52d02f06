/*
 * Builds the request parameters for one page of trip history. The class is itself a string map, so
 * the constructor copies each argument into a public field and also puts it into the map as text.
 * The map entries are set only once, in the constructor, so changing a field later does not change
 * the map.
 */
package com.lorrevan.ubm.ui.triphistory.body;

import java.util.HashMap;

public class UbmHistoryRequest extends HashMap<String, String> {

    public final int DAY_TYPE = 1;
    public final int WEEK_TYPE = 2;
    public final int MONTH_TYPE = 3;

    public String userId;
    public int type;
    public String startTime;
    public int pageIndex;
    /**
     * Field initializers run before the constructor body, so the put of pageSize below always sees
     * 10.
     */
    public int pageSize = 10;

    public UbmHistoryRequest(String userId, int type, String startTime, int pageIndex) {
        this.userId = userId;
        this.type = type;
        this.startTime = startTime;
        this.pageIndex = pageIndex;
        put("userId", userId);
        // Numbers are turned into text by string concatenation, so a type of 2 is stored as "2".
        put("type", type + "");
        put("startTime", startTime);
        put("pageIndex", pageIndex + "");
        put("pageSize", pageSize + "");
    }
}
