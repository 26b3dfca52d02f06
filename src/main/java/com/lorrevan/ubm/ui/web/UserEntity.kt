/*
 * Wraps a uid string in a Serializable data class with value equality.
 */
package com.lorrevan.ubm.ui.web

import java.io.Serializable

data class UserEntity(val uid: String): Serializable
