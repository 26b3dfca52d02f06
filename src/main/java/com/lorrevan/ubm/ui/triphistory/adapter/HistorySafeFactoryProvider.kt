/*
 * Ties the ITEM_SAFE_FACTOR view type to the safe-factor summary layout. Each new holder's view is
 * bound to data binding on creation, so a binding object exists for that row once
 * TripHisSumAdapter shows it.
 */
package com.lorrevan.ubm.ui.triphistory.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.triphistory.models.TripSummaryBean

class HistorySafeFactoryProvider : BaseItemProvider<TripSummaryBean>() {
    override val itemViewType: Int = TripSummaryBean.ITEM_SAFE_FACTOR
    override val layoutId: Int = R.layout.ubm_view_sum_safe_factor_layout

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TripSummaryBean) {
    }

}
