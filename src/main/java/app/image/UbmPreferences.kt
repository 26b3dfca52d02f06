/*
 * Reads string values from the private "UBM_SP_KEY" shared preferences, which are opened with the
 * host tracking context when the object initializes.
 */
package app.image

import android.content.Context
import android.content.SharedPreferences
import app.host.UbmTracking

object UbmPreferences {
	
	val accessor = PrefsAccessor()
	val preferences: SharedPreferences = UbmTracking.getContext().getSharedPreferences("UBM_SP_KEY", Context.MODE_PRIVATE)
	
	class PrefsAccessor {
		fun getPref(key: String, defaultValue: String): String {
			// The elvis fallback returns a non-null string even if getString yields null.
			return preferences.getString(key, defaultValue) ?: defaultValue
		}
	}
	
}
