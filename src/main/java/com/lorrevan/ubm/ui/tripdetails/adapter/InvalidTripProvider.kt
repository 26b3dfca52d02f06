/*
 * Binds the invalid-trip card. The data binding is attached once per holder, then fetched on each
 * bind and filled with the entity's description and button text. The button opens the in-app web
 * screen.
 */
package com.lorrevan.ubm.ui.tripdetails.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmViewDetailsInvalidTripLayoutBinding
import com.lorrevan.ubm.ui.tripdetails.models.InvalidTripDescEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean
import com.lorrevan.ubm.ui.web.UbmWebActivity

class InvalidTripProvider : BaseItemProvider<TripDetailsBean>() {

    override val itemViewType: Int
        get() = TripDetailsBean.ITEM_INVALID_TRIP

    override val layoutId: Int
        get() = R.layout.ubm_view_details_invalid_trip_layout

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Attaches a binding to the new item view once, so convert can fetch it with getBinding on
        // every later bind.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TripDetailsBean) {
        // Unchecked cast: this throws if an item with this view type is not an
        // InvalidTripDescEntity.
        val bean = item as InvalidTripDescEntity
        val viewDataBinding: UbmViewDetailsInvalidTripLayoutBinding? = DataBindingUtil.getBinding(helper.itemView)
        if (viewDataBinding != null) {
            viewDataBinding.tvDesc.text = bean.desc
            viewDataBinding.tvSettingButton.text = bean.button
            viewDataBinding.tvSettingButton.setOnClickListener {
                viewDataBinding.root.context.startActivity(UbmWebActivity.makeWebIntent(viewDataBinding.root.context))
            }
        }
    }
}
