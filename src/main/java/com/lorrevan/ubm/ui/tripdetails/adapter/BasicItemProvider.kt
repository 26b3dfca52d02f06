/*
 * Renders the basic trip info row. It shows the start and end places, tiles for duration, mileage
 * and average speed, an optional gradient, a reformatted start time and driving tag images. Each
 * row is bound to data binding when its holder is created. The convert method casts the bean to
 * TripBasicItemEntity and fills the views. The start time is rewritten from yyyy-MM-dd HH:mm into
 * a year-month-day form with Chinese date characters. An empty start time leaves the layout's
 * existing text in place.
 */
package com.lorrevan.ubm.ui.tripdetails.adapter

import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmViewDetailsBasicItemLayoutBinding
import com.lorrevan.ubm.ui.tripdetails.models.TripBasicItemEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean

class BasicItemProvider : BaseItemProvider<TripDetailsBean>() {
    override val itemViewType: Int
        get() {
            return TripDetailsBean.ITEM_BASIC_INFO
        }

    override val layoutId: Int
        get() {
            return R.layout.ubm_view_details_basic_item_layout
        }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TripDetailsBean) {
        item as TripBasicItemEntity
        val binding = DataBindingUtil.getBinding<UbmViewDetailsBasicItemLayoutBinding>(helper.itemView)
        binding?.let {
            binding.basicItem = item
            binding.poiView.setData(item.start_poi, item.end_poi)
            // Duration gets an empty unit string, while mileage and average speed get unit strings
            // from resources.
            binding.durationView.setData(
                item.duration,
                "",
                StringUtils.getString(R.string.trip_details_drive_duration)
            )
            binding.mileageView.setData(
                item.mileage_in_kilometre.toString(),
                StringUtils.getString(R.string.km_unit),
                StringUtils.getString(R.string.trip_details_drive_length)
            )
            binding.avgSpeedView.setData(
                item.avg_speed_in_kilometers_per_hour.toString(),
                StringUtils.getString(R.string.km_per_hour),
                StringUtils.getString(R.string.trip_details_average_speed)
            )

            if (item.isShowGradient) {
                binding.gradientView.visibility = View.VISIBLE
                val layoutParams = binding.contentLayout.layoutParams as RelativeLayout.LayoutParams
                val context = helper.itemView.context
                var padding = 0
                try {
                    val density = context.resources.displayMetrics.density
                    // When the gradient shows, the content gets a bottom margin of about 16dp. At
                    // density 3, 16*3+0.5=48.5 truncates to 48 px.
                    padding = (16 * density + 0.5f).toInt()
                } catch (e: Exception) {
                }
                layoutParams.setMargins(0, 0, 0, padding)
                binding.contentLayout.layoutParams = layoutParams
            }
            // The start_time field must be non-null here, or the !! operator throws
            // NullPointerException. An empty start_time yields an empty string, which leaves the
            // existing text unchanged.
            val s = transferDataFormat(item.start_time!!)
            if (s.isNotEmpty()) {
                binding.startTimeText.text = s
            }

            // Every tag with a non-empty link loads into the same image view. Glide replaces an
            // earlier request for the same target, so the last such tag's image is the one that
            // stays.
            item.driving_tags?.forEach { drivingTagEntity ->
                val drivingTag = drivingTagEntity.driving_tag_link
                if (drivingTag.isNotEmpty()) {
                    Glide.with(binding.drivingTagImage)
                        .asBitmap()
                        .load(drivingTagEntity.driving_tag_link)
                        .apply(RequestOptions().fitCenter())
                        .into(binding.drivingTagImage)
                }
            }

            // Logs the tag alone, with no message.
            LogUtils.dTag(TAG)
        }
    }

    /**
     * Parses the yyyy-MM-dd HH:mm form and prints month and day without zero padding, so month 03
     * and day 07 print as 3 and 7. If parsing or formatting throws, the stack trace is printed and
     * the input string is returned unchanged.
     */
    private fun transferDataFormat(startDate: String): String {
        var s = startDate
        if (s.isNotEmpty()) {
            try {
                val date = TimeUtils.string2Date(s, "yyyy-MM-dd HH:mm")
                s = TimeUtils.date2String(date, "yyyy年M月d日 HH:mm")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            s = ""
        }
        return s
    }

    companion object {
        private const val TAG = "BasicItemProvider"
    }
}
