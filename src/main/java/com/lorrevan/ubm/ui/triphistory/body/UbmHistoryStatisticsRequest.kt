/*
 * Builds a string map of userId and type once at construction, storing the type as decimal text.
 */
package com.lorrevan.ubm.ui.triphistory.body

data class UbmHistoryStatisticsRequest(var userId: String, var type: Int) : java.util.HashMap<String, String>() {
    init {
        put("userId",userId);
        put("type","$type");
    }
}
