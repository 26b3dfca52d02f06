/*
 * Holds one event URL string as an immutable data value.
 */
package com.lorrevan.ubm.ui.tripdetails.models

data class EventDesc(
    val event_url: String,
)
