/*
 * Groups a user id, a trip id and vid into one immutable value.
 */
package com.lorrevan.ubm.data.model

data class TripInfo (val userId: String,  val tripId: String, val vid: String)
