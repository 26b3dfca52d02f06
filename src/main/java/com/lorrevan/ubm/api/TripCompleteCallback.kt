package com.lorrevan.ubm.api

/**
 * Callback for trip complete
 */
interface TripCompleteCallback : UBICallback
