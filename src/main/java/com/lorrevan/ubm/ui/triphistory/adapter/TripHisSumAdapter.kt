/*
 * Builds a mixed trip-summary list: four providers cover the top, safe-factor, subtitle and
 * trip-card rows, and LoadMoreModule adds paging.
 */
package com.lorrevan.ubm.ui.triphistory.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lorrevan.ubm.ui.triphistory.models.TripSummaryBean

class TripHisSumAdapter() : BaseProviderMultiAdapter<TripSummaryBean>(), LoadMoreModule {

    init {
        addItemProvider(HistoryBasicTopProvider())
        addItemProvider(HistorySafeFactoryProvider())
        addItemProvider(HistorySubTitle())
        addItemProvider(HistoryItemCardProvider())
    }

    override fun getItemType(data: List<TripSummaryBean>, position: Int): Int {
        // Out-of-range positions fall back to the trip-card type instead of throwing.
        if (data.size <= position || position < 0) {
            return TripSummaryBean.ITEM_HISTORY_CARD
        }
        return data[position].itemType
    }
}
