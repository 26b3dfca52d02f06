/*
 * Process-wide holder for the map's custom style, read from an asset file by prepare(), and for a
 * clipped screenshot bitmap shared between screens. mapStyleOptions stays null until prepare runs.
 * setLocalBitmap stores a cropped bitmap, and clearBitmap recycles and drops it.
 */
package com.lorrevan.ubm.ui.tripdetails.maphelper

import android.content.Context
import android.graphics.Bitmap
import com.amap.api.maps.model.CustomMapStyleOptions
import com.blankj.utilcode.util.ImageUtils
import java.io.IOException

class GdMapController {
    companion object {
        @JvmStatic
        val instance: GdMapController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GdMapController()
        }
    }

    var mapStyleOptions: CustomMapStyleOptions? = null
        private set
    private val mapStyleName = "style.data"
    @Volatile
    var bitmap: Bitmap? = null

    fun getLocalBitmap(): Bitmap? {
        return bitmap
    }

    private fun initMapStyle(context: Context) {
        mapStyleOptions = CustomMapStyleOptions()
        setMapCustomStyleFile(context)
    }

    private fun setMapCustomStyleFile(context: Context) {
        // An IOException from open reaches the caller of prepare. A failed read is only printed
        // and leaves options that carry no style data.
        val inputStream = context.assets.open(mapStyleName)
        try {
            val b = ByteArray(inputStream.available())
            inputStream.read(b)
            mapStyleOptions?.apply {
                styleData = b
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun prepare(context: Context) {
        initMapStyle(context)
    }

    // Keeps the bitmap without its bottom 30dp.
    fun setLocalBitmap(context: Context, bitmap: Bitmap) {
        val x = 0
        val y = 0
        val w = bitmap.width
        var h = bitmap.height
        // At density 3.0: 30*3+0.5 = 90.5, giving 90 px, so a 1080x2000 shot becomes 1080x1910. If
        // reading the density fails, nothing is cut.
        val bottomCut = try {
            (30 * context.resources.displayMetrics.density + 0.5f).toInt()
        } catch (e: Exception) {
            0
        }
        h -= bottomCut
        this.bitmap = ImageUtils.clip(bitmap, x, y, w, h)
    }

    fun clearBitmap() {
        // After recycle the old bitmap's pixels are freed, so any holder of that reference must
        // stop drawing it.
        if (bitmap != null) {
            bitmap?.recycle()
            bitmap = null
        }
    }
}
