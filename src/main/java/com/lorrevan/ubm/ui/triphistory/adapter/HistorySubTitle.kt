/*
 * Ties the ITEM_SUBTITLE view type to the history subtitle layout, so TripHisSumAdapter shows this
 * row for any item of that type.
 */
package com.lorrevan.ubm.ui.triphistory.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.triphistory.models.TripSummaryBean

class HistorySubTitle() : BaseItemProvider<TripSummaryBean>() {
    override val itemViewType: Int = TripSummaryBean.ITEM_SUBTITLE
    override val layoutId: Int = R.layout.ubm_view_item_drive_history_subtitle_layout
    override fun convert(helper: BaseViewHolder, item: TripSummaryBean) {

    }

}
