/*
 * Binds the safe-driving-factor card of trip details. convert hands the item's event statistics to
 * filterNoUseData, which keeps the entries with a positive count, sums those counts into the total
 * label and derives a column count. setGalleryItems then shows the kept entries in a grid with
 * that many columns. When nothing is kept, the whole card is hidden instead.
 */
package com.lorrevan.ubm.ui.tripdetails.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmViewDetailsSafeFactorItemLayoutBinding
import com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import com.lorrevan.ubm.ui.triphistory.adapter.GalleryAdapter
import com.lorrevan.ubm.ui.triphistory.models.TripEventSafeFactorEntity

class SafeItemProvider : BaseItemProvider<TripDetailsBean>() {

    /**
     * 计算安全驾驶因子总数，并且同时过滤掉不符合rowcount的数据显示。
     */
    private fun filterNoUseData(
        binding: UbmViewDetailsSafeFactorItemLayoutBinding,
        events: List<TripEventSafeFactorEntity>
    ) {
        val list = ArrayList<TripEventSafeFactorEntity>()
        var sumSafeCount = 0 //安全驾驶数
        var rowCount = 0 //安全因子个数
        for (entity in events) {
            // Entries with num zero or below are neither shown nor counted. For nums 2, 0 and 3,
            // the list holds two entries, the total is 5 and rowCount is 2.
            if (entity.num.toInt() > 0) {
                list.add(entity)
                sumSafeCount += entity.num.toInt()
                rowCount++
            }
        }
        // Maps the kept count to the grid width: 1 to 4 stay as they are, 5 or 6 become 3 columns,
        // 7 or more become 4, and 0 stays 0.
        if (rowCount !in 1..4) {
            if (rowCount == 5 || rowCount == 6) {
                rowCount = 3
            } else if (rowCount > 6) {
                rowCount = 4
            }
        }
        // 驾驶因子个数
        binding.tvSafeNum.text = "$sumSafeCount"

        if (rowCount == 0 || list.isEmpty()) {
            binding.root.visibility = View.GONE
            binding.rootLayout.visibility = View.GONE
        } else {
            // Both views are set back to visible because a reused holder may have been hidden by
            // an earlier bind.
            binding.root.visibility = View.VISIBLE
            binding.rootLayout.visibility = View.VISIBLE
            setGalleryItems(binding, list, rowCount)
        }
    }

    private fun setGalleryItems(
        binding: UbmViewDetailsSafeFactorItemLayoutBinding,
        events: List<TripEventSafeFactorEntity>, rowCount: Int
    ) {
        if (events.isEmpty() || rowCount == 0) return
        // rowCount is the span count, so it sets how many columns the vertical grid has.
        val gridLayoutManager = GridLayoutManager(context, rowCount)
        binding.recycleview.layoutManager = gridLayoutManager
        val galleryAdapter = GalleryAdapter(binding.recycleview.context, rowCount)
        val recycleView = binding.recycleview
        recycleView.adapter = galleryAdapter
        recycleView.isNestedScrollingEnabled = false
        galleryAdapter.setList(events)
    }

    override val itemViewType: Int
        get() = TripDetailsBean.ITEM_SAFE_FACTOR

    override val layoutId: Int
        get() = R.layout.ubm_view_details_safe_factor_item_layout

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TripDetailsBean) {
        val bean = item as TripResultEntity
        val events = bean.event_statistics
        val viewDataBinding: UbmViewDetailsSafeFactorItemLayoutBinding? = DataBindingUtil.getBinding(helper.itemView)
        if (viewDataBinding != null) {
            // The click proxy is only set when the host is TripResultDetailsActivity; otherwise
            // the binding keeps whatever it had before.
            if (context is TripResultDetailsActivity) {
                viewDataBinding.clickProxy = TripResultDetailsActivity.ClickProxyHandler(context)
            }

            // 过滤
            filterNoUseData(viewDataBinding, events)

            LogUtils.dTag("SafeItemProvider")
        }
    }
}
