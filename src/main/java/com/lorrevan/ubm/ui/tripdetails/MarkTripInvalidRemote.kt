package com.lorrevan.ubm.ui.tripdetails

import com.lorrevan.ubm.ui.tripdetails.models.UbmTripMarkerRequest

/**
 * 标记行程无效
 */
internal suspend fun TripResultDetailsVM.markTripInvalidRemote(request: UbmTripMarkerRequest) =
    repo.getUbmTripMarker(request)
