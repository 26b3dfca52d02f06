/*
 * Converts dp values to whole pixels using the display density of the given context.
 */
package app.image

import android.content.Context

object DimensionUtils {
	
	val converter = DimensionConverter()
	
	class DimensionConverter {
		
		/**
		 * dp值转px值
		 */
		fun dpToPx(context: Context, dp: Float): Int {
			// Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625
			// gives 26.25 + 0.5, which becomes 26.
			return try {
				// 获取设备屏幕密度
				val density = context.resources.displayMetrics.density
				(dp * density + 0.5f).toInt()
			} catch (e: Exception) {
				0 // 转换失败返回0
			}
		}
		
	}
	
}
