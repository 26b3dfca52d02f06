/*
 * Holds color ints that are parsed from hex strings when the object first initializes.
 */
package app.image

import android.graphics.Color

object ShadowColors {

    var shadowColor: Int = 0

    // 描边(文字)颜色 0xFF000000 (100%)
    private var strokeColor: Int;

    init {
        shadowColor = Color.parseColor("#26000000")
        strokeColor = Color.parseColor("#FF000000")
    }


}
