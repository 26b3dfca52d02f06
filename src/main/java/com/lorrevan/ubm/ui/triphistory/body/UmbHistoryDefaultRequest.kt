/*
 * Builds a string map holding only userId, filled once at construction.
 */
package com.lorrevan.ubm.ui.triphistory.body

data class UmbHistoryDefaultRequest(var userId: String) : java.util.HashMap<String, String>() {
    init {
        put("userId",userId);
    }
}
