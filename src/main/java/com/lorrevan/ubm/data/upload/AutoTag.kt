/*
 * Pairs the two integers autoStart and autoEnd into one immutable value with value-based equality.
 */
package com.lorrevan.ubm.data.upload

data class AutoTag(val autoStart: Int, val autoEnd: Int) {
}
