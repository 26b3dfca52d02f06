/*
 * Carries a bridge request: a callback name sn and the JSON object whose keys describe an activity
 * to launch.
 */
package com.lorrevan.ubm.ui.web

import com.google.gson.JsonObject

import java.io.Serializable

data class OpenSetting(var sn: String? = null, var par: JsonObject? = null) : Serializable
