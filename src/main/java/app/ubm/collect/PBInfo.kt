package app.ubm.collect

/**
 * Data class, so two instances are equal when both tripID and path match.
 */
data class PBInfo(val tripID: String, val path: String)
