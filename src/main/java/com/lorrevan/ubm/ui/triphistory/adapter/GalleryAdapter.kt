/*
 * Shows safe-factor entries as equal-width cards, each with a type label and a number. The card
 * width is computed once in init from the screen width and the item count. It is then applied to
 * each holder's layout params when the holder is created, so that many cards fit side by side
 * across the screen.
 */
package com.lorrevan.ubm.ui.triphistory.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.image.DimensionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmItemCardSafeFactorLayoutBinding
import com.lorrevan.ubm.ui.triphistory.models.TripEventSafeFactorEntity

class GalleryAdapter(context: Context, itemCount: Int) :
    BaseQuickAdapter<TripEventSafeFactorEntity, BaseDataBindingHolder<UbmItemCardSafeFactorLayoutBinding>>(
        R.layout.ubm_item_card_safe_factor_layout
    ) {

    private var mItemWidthSize = 0

    init {
        //单个条目宽度
        mItemWidthSize = (ScreenUtils.getAppScreenWidth() - DimensionUtils.converter.dpToPx(
            context,
            56f
        ) - (itemCount - 1) * DimensionUtils.converter.dpToPx(context, 8f)) / itemCount
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseDataBindingHolder<UbmItemCardSafeFactorLayoutBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        val lp: ViewGroup.LayoutParams = viewHolder.itemView.layoutParams
        lp.width = mItemWidthSize
        viewHolder.itemView.layoutParams = lp
    }

    override fun convert(
        holder: BaseDataBindingHolder<UbmItemCardSafeFactorLayoutBinding>,
        item: TripEventSafeFactorEntity
    ) {
        val factoryBind = holder.dataBinding
        if (factoryBind != null) {
            factoryBind.tvSafeFactorType.text = item.type_text
            factoryBind.tvSafeFactorNum.text = item.num
        }
    }
}
