/*
 * Callable object that returns a new, empty TripDetailsBean list on every invoke.
 */
package com.lorrevan.ubm.ui.tripdetails

import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean

@Suppress("FunctionName")
internal object DetailsDataInitializer : () -> ArrayList<TripDetailsBean> {

    override fun invoke(): ArrayList<TripDetailsBean> {
        return arrayListOf()
    }
}
