package com.lorrevan.ubm.api

/**
 * Callback for disable SDK
 */
interface DisableSDKCallback : UBICallback
