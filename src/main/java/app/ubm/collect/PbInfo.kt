package app.ubm.collect

/**
 * Data class, so two instances are equal when both tripId and path match.
 */
data class PbInfo(val tripId: String, val path: String)
