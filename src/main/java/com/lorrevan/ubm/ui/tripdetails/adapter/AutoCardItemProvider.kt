/*
 * Renders the auto-record card row of a multi-type list. Each new row gets its data binding
 * attached once. Then, for each item, the row toggles the safe-hidden overlay and loads the card
 * image asynchronously. When the bitmap arrives, the image view is sized to the app screen width
 * minus about 20dp, and its height keeps the bitmap's aspect ratio.
 */
package com.lorrevan.ubm.ui.tripdetails.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmViewDetailsAutoRecordLayoutBinding
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsAutoCard
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean

import app.image.ImageLoader

class AutoCardItemProvider : BaseItemProvider<TripDetailsBean>() {
    override val itemViewType: Int
        get() {
            return TripDetailsBean.ITEM_AUTO_CARD
        }

    override val layoutId: Int
        get() {
            return R.layout.ubm_view_details_auto_record_layout
        }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Binding once when the holder is created lets convert fetch the binding with getBinding;
        // without this, getBinding returns null and the safe calls below skip every update.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TripDetailsBean) {
        // The adapter sends items here by ITEM_AUTO_CARD, and any other bean type with that view
        // type would throw ClassCastException.
        item as TripDetailsAutoCard
        val binding = DataBindingUtil.getBinding<UbmViewDetailsAutoRecordLayoutBinding>(helper.itemView)

        if (item.isSafeShow) {
            binding?.safeHiddenView?.visibility = View.GONE
        } else {
            binding?.safeHiddenView?.visibility = View.VISIBLE
        }

        ImageLoader.loadBitmap(
            context,
            item.url,
            object : ImageLoader.ImageLoadListener {
                override fun onStart() {}
                override fun onReady(bitmap: Bitmap?) {
                    bitmap?.let {
                        resizeBgView(
                            helper.itemView.context,
                            it,
                            binding?.ivAutoBg!!
                        )
                    }
                }

                override fun onFailed() {}
            })
    }

    private fun resizeBgView(
        context: Context,
        bitmap: Bitmap, ivBg: ImageView
    ) {
        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width
        var padding = 0
        try {
            val scale = context.resources.displayMetrics.density
            // Converts 20dp to pixels, rounding to the nearest pixel. At density 2.75,
            // 20*2.75+0.5=55.5 truncates to 55 px.
            padding = (20 * scale + 0.5f).toInt()
        } catch (e: Exception) {
        }

        //适配padding
        val width = ScreenUtils.getAppScreenWidth() - padding
        // Integer arithmetic keeps the aspect ratio. With a 1000x500 bitmap, a 1080 px screen and
        // 55 px of padding, the width is 1025 and the height is 1025*500/1000=512.
        val height = width * bitmapHeight / bitmapWidth
        val params = ivBg.layoutParams
        params.height = height
        params.width = width
        ivBg.layoutParams = params
        ivBg.setImageBitmap(bitmap)
    }
}
