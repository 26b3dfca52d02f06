/*
 * Trip-details list item with card URLs, trip ID and a show flag, tagged ITEM_AUTO_CARD at
 * construction.
 */
package com.lorrevan.ubm.ui.tripdetails.models

class TripDetailsAutoCard : TripDetailsBean() {
    var url = ""
    var jumpUrl = ""
    var tripId = ""
    var isSafeShow: Boolean = false

    init {
        setItemType(ITEM_AUTO_CARD)
    }
}
