/*
 * Multi-type adapter for the trip details list. Each registered provider declares an itemViewType,
 * and getItemType returns the item's itemType so that the matching provider binds it.
 */
package com.lorrevan.ubm.ui.tripdetails.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean

class TripResultDetailsAdapter :BaseProviderMultiAdapter<TripDetailsBean>(){

    init {
        addItemProvider(InvalidTripProvider())
        addItemProvider(SafeItemProvider())
        addItemProvider(BasicItemProvider())
        addItemProvider(CarbonDetailsItemProvider())
        addItemProvider(TripLineChartItemProvider())
        addItemProvider(TripNotByUserItemProvider())
        addItemProvider(AutoCardItemProvider())

        // Registers these view ids for the adapter's child click callbacks.
        addChildClickViewIds(R.id.iv_qa_invalid)
        addChildClickViewIds(R.id.tv_setting_button)
    }
    override fun getItemType(data: List<TripDetailsBean>, position: Int): Int {
        // An out-of-range position falls back to the safe-factor type.
        return if (data.size>position && position>=0){
            data[position].itemType
        }else{
            TripDetailsBean.ITEM_SAFE_FACTOR
        }
    }
}
