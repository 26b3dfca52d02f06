/*
 * Renders the carbon row of the trip details list. The row's data binding is attached when its
 * holder is created. Then convert casts the bean to TripCarbonData and shows its energy value with
 * a g suffix.
 */
package com.lorrevan.ubm.ui.tripdetails.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmViewDetailsCarbonLayoutBinding
import com.lorrevan.ubm.ui.tripdetails.models.TripCarbonData
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean

class CarbonDetailsItemProvider: BaseItemProvider<TripDetailsBean>() {
    override val itemViewType: Int
        get() {
            return TripDetailsBean.ITEM_CARBON
        }

    override val layoutId: Int
        get() {
            return R.layout.ubm_view_details_carbon_layout
        }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TripDetailsBean) {
        item as TripCarbonData
        val binding = DataBindingUtil.getBinding<UbmViewDetailsCarbonLayoutBinding>(helper.itemView)
        // When no binding is attached, the safe calls skip the update. Otherwise an energy of 120
        // is shown as 120g.
        binding?.energyText?.text = "${item.energy}g"
    }
}
