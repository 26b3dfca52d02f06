/*
 * Holds the chosen statistic, date grouping and start time, all as strings.
 */
package com.lorrevan.ubm.ui.triphistory.models

data class TripSumSelectedResult(
    val selectedType: String,
    val dateType: String,
    val startTime: String,
    )
