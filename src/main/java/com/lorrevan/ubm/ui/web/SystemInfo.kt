/*
 * Device details that getSystemInfo serialises to JSON and returns to the web page.
 */
package com.lorrevan.ubm.ui.web

import java.io.Serializable

data class SystemInfo(
    val brand: String,
    val model: String,
    val version: String,
    val system: String,
    val romVersion: String
) : Serializable
