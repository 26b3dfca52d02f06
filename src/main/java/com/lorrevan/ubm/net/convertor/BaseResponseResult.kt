/*
 * Error envelope parsed on fallback; missing JSON fields keep these defaults.
 */
package com.lorrevan.ubm.net.convertor

data class BaseResponseResult(
    val code: Int = -1,
    val msg: String = "",
)
