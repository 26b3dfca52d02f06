/*
 * Holds the current passport token. refreshAndUpdateToken asks the subclass for a new token and
 * stores it only when the result is not null.
 */
package com.lorrevan.ubm.api

abstract class UBICredentialProvider(passportToken: String) {
    var passportToken: String = passportToken
        private set

    abstract fun refreshPassportToken(): String?

    fun refreshAndUpdateToken(): String? {
        val newToken = refreshPassportToken()
        if (newToken != null) {
            passportToken = newToken
        }
        return newToken
    }
}
