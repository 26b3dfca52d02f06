/*
 * Carries one trip identifier string as an immutable, equality-comparable value.
 */
package com.lorrevan.ubm.data

data class TripIdMsg(val tripId: String)
