/*
 * Shows one trip's safety-factor summary. The view inflates its layout into itself when
 * constructed. setData then picks one entry of the trip statistic, writes its event count and
 * passes its event statistics to filterNoUseData, which keeps only entries whose num is positive.
 * The kept entries fill a grid whose column count depends on how many were kept; the grid starts
 * hidden and tapping the details text shows or hides it.
 */
package com.lorrevan.ubm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lorrevan.ubm.databinding.UbmViewSumSafeFactorLayoutBinding
import com.lorrevan.ubm.ui.triphistory.adapter.GalleryAdapter
import com.lorrevan.ubm.ui.triphistory.models.TripEventSafeFactorEntity
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity

class TripSumFactorView : RelativeLayout {

    private lateinit var mContext: Context

    var binding: UbmViewSumSafeFactorLayoutBinding? = null

    constructor(context: Context):super(context){
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        mContext = context
        initView()
    }

    private fun initView(){
        // Every constructor calls this, so binding is set before any data arrives; attachToRoot is
        // true, so the layout's root becomes a child of this view.
        binding = UbmViewSumSafeFactorLayoutBinding.inflate(LayoutInflater.from(mContext), this, true)
    }

    /**
     * column ends up equal to useList.size, because both count the same entries whose num is
     * positive.
     */
    private fun filterNoUseData(list: List<TripEventSafeFactorEntity>) {
        var column = 0
        var useList = mutableListOf<TripEventSafeFactorEntity>()
        var items = list.map {
            if (it.num.toInt() > 0) {
                useList.add(it)
                it.num.toInt()
            } else {
                0
            }
        }
        items.forEach {
            if(it>0) column++
        }
        // Grid column count derived from the number of non-zero factors
        val col = when (column) {
            in 1..4 -> {
                column
            }
            // For example, 6 kept entries give 3 columns (two full rows) and 9 give 4; counts from
            // 1 to 4 fit on one row.
            5, 6 -> {
                3
            }
            in 7..Int.MAX_VALUE -> {
                4
            }
            else -> {
                // Reached only when column is 0, meaning no entry is positive; this hides all
                // three views.
                0
            }
        }
        if(col==0|| useList.isEmpty()){
            binding?.recyclerView?.visibility = View.GONE
            binding?.showDetailsText?.visibility = View.GONE
            binding?.expandIcon?.visibility = View.GONE
        }else{
            // The grid stays collapsed even when there is data, until the user taps the details
            // text.
            binding?.recyclerView?.visibility = View.GONE
            binding?.showDetailsText?.visibility = View.VISIBLE
            binding?.expandIcon?.visibility = View.VISIBLE
            setGalleryItems(useList,col)
            // The listener is replaced on each call, so repeated setData calls do not stack
            // toggles.
            binding?.showDetailsText?.setOnClickListener {
                if(binding?.recyclerView?.visibility==View.VISIBLE){
                    binding?.recyclerView?.visibility = View.GONE
                }else{
                    binding?.recyclerView?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setGalleryItems(list: MutableList<TripEventSafeFactorEntity>, col: Int) {
        if (list.isNotEmpty() && col != 0) {
            val layoutManager = GridLayoutManager(context, col)
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.run {
                val galleryAdapter = GalleryAdapter(context, col)
                adapter = galleryAdapter
                isNestedScrollingEnabled = false
                galleryAdapter.setList(list)
            }
        }
    }


    fun setData(data: TripStatisticEntity,position: Int){
        data.list?.run {
            // An out-of-range position returns without touching any view, so the previous content
            // stays on screen.
            if(position >= size)return
            val item = this[position]
            item?.run {
                event?.run {
                    val list = event_statistics
                    // A null statistics list skips the filter, so the grid state from an earlier
                    // call is left unchanged.
                    if(list != null){
                        filterNoUseData(list.toMutableList())
                    }
                }
                // This runs even when event is null, as long as the item itself exists.
                binding?.safeNumText?.text = event_count.toString()
            }
        }
    }

}
