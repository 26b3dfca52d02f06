/*
 * Renders one trip-history card in TripHisSumAdapter's list. The holder's view is bound to data
 * binding when it is created, and convert later fetches that binding to fill start time, score,
 * addresses and mileage. It then picks a display state: abnormal trips and trips flagged
 * not_driver show an icon and "--" in place of the score and event count.
 */
package com.lorrevan.ubm.ui.triphistory.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmLayoutTripItemBinding
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity
import com.lorrevan.ubm.ui.triphistory.models.TripSummaryBean

class HistoryItemCardProvider : BaseItemProvider<TripSummaryBean>() {

    override val itemViewType: Int = TripSummaryBean.ITEM_HISTORY_CARD
    override val layoutId: Int = R.layout.ubm_layout_trip_item

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TripSummaryBean) {
        // Only TripHistoryEntity items may carry ITEM_HISTORY_CARD. Any other TripSummaryBean here
        // throws ClassCastException.
        val entity = item as TripHistoryEntity
        val tripItemBind =
            DataBindingUtil.getBinding<UbmLayoutTripItemBinding>(helper.itemView)
        tripItemBind?.apply {
            tvTripStart.text = entity.start_time
            tvRiskTxt.text = entity.score.toString()
            tripHisAddress.setData(entity.start_poi, entity.end_poi)
            tripHisAddress.setTextSize(14)
            tvTripKM.text = entity.mileage_in_kilometre.toString()
        }
        // Holders are recycled, so each branch below sets every visibility it relies on instead of
        // trusting the previous trip's state.
        tripItemBind?.ubmRlRiskInfo?.visibility = View.VISIBLE
        tripItemBind?.riskFrame?.visibility = View.GONE
        // Any is_normal other than 1 counts as abnormal: the risk icon with the under_six image
        // replaces the score text and level.
        if (entity.is_normal != 1) {
            tripItemBind?.let {
                it.tvRiskIcon.visibility = View.VISIBLE
                it.tvRiskTxt.visibility = View.GONE
                it.icLevelText.visibility = View.GONE
                it.tvHisTimes.text = "--"
                it.tvRiskIcon.setImageResource(R.drawable.under_six)
            }
        } else {
            //明细详情加载显示
            tripItemBind?.riskFrame?.setData(entity)
            tripItemBind?.let {
                it.tvRiskIcon.visibility = View.GONE
                it.tvRiskTxt.visibility = View.VISIBLE
                it.icLevelText.visibility = View.VISIBLE
                it.tvHisTimes.text = entity.event_count.toString()
            }
            // not_driver == 1 overrides the normal state just set, swapping the score for the
            // invalid stamp.
            if (entity.not_driver == 1) {
                tripItemBind?.let {
                    it.tvRiskIcon.visibility = View.VISIBLE
                    it.tvRiskTxt.visibility = View.GONE
                    it.icLevelText.visibility = View.GONE
                    it.tvHisTimes.text = "--"
                    it.tvRiskIcon.setImageResource(R.drawable.trip_invalid_stamp)
                }
            }

        }
    }

}
