/*
 * Groups a user ID, a vid and a trip ID into one immutable value with value-based equality.
 */
package com.lorrevan.ubm.data.model

data class TripModel(val userId: String, val vid: String, val tripId: String) {
}
