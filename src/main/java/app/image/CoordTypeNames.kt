package app.image

/**
 * The names of AMap's CoordinateConverter.CoordType, in its order; index 1 is "GPS" (WGS-84). The
 * map helpers read it under three names.
 */
object CoordTypeNames {
    val typeNames = arrayOf("BAIDU", "GPS", "MAPBAR", "MAPABC", "SOSOMAP", "ALIYUN", "GOOGLE")
    val names get() = typeNames
    val coordTypes get() = typeNames
}
