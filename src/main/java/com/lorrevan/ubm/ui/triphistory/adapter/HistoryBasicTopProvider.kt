/*
 * Ties the ITEM_BASIC_TOP view type to the basic drive layout, so TripHisSumAdapter renders any
 * item of that type with this row.
 */
package com.lorrevan.ubm.ui.triphistory.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.triphistory.models.TripSummaryBean

class HistoryBasicTopProvider() : BaseItemProvider<TripSummaryBean>() {
    override val itemViewType: Int = TripSummaryBean.ITEM_BASIC_TOP
    override val layoutId: Int = R.layout.ubm_view_item_drive_basic_layout

    override fun convert(helper: BaseViewHolder, item: TripSummaryBean) {
    }

}
