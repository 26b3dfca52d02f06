/*
 * Binds the card shown for a trip not made by the user. The binding is attached once per holder
 * and fetched on each bind, and only the setting button's visibility changes, based on the item's
 * mark_button.
 */
package com.lorrevan.ubm.ui.tripdetails.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmViewDetailsNotByUserLayoutBinding
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean
import com.lorrevan.ubm.ui.tripdetails.models.TripRecordInvalidData

class TripNotByUserItemProvider: BaseItemProvider<TripDetailsBean>(){

    override val itemViewType: Int
        get() = TripDetailsBean.ITEM_NOT_BY_USER

    override val layoutId: Int
        get() = R.layout.ubm_view_details_not_by_user_layout

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Attaches the binding once per holder so that getBinding in convert finds it.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TripDetailsBean) {
        // Unchecked cast: this throws if an item with this view type is not a
        // TripRecordInvalidData.
        val bean = item as TripRecordInvalidData
        val itemViewBinding: UbmViewDetailsNotByUserLayoutBinding? = DataBindingUtil.getBinding(helper.itemView)

        // Only mark_button 0 hides the setting button; other values show it, also on a reused
        // holder. A null binding changes nothing.
        itemViewBinding?.tvSettingButton?.visibility = if (bean.mark_button == 0) View.GONE else View.VISIBLE
    }
}
