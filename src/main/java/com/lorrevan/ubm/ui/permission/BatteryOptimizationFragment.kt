/*
 * Asks for the app to be exempt from battery optimization, and treats the exemption as held below
 * API 23, where the check does not exist. requestPermission opens the system request screen. The
 * label is then updated through the inherited onResume when the user returns, not through
 * onGranted.
 */
package com.lorrevan.ubm.ui.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RomUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BatteryOptimizationFragment : AbstractPermissionFragment() {

    override fun onResume() {
        super.onResume()
        // 小米机型延迟1秒后再刷新按钮状态
        if (RomUtils.isXiaomi()) {
            // Bound to the view lifecycle, so the delayed refresh is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1000)
                updateButtonText()
            }
        }
    }

    override fun permissionTitle() = "忽略电池优化"

    override fun permissionDesc() = "UBI需要忽略电池优化才能正常工作，请点击下方按钮，并在弹出的对话框中点击 确定或者在跳转的页面打开忽略电池优化开关~~"

    override fun permissionGranted(): Boolean {
        // isIgnoringBatteryOptimizations exists only from API 23 (M).
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager =
                requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)
        } else {
            true
        }
    }

    @SuppressLint("BatteryLife")
    override fun requestPermission(onGranted: () -> Unit) {
        // Below API 23 there is nothing to request, and permissionGranted already reports true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        // If starting the activity throws, for example because nothing handles the action, the
        // error is only printed and the label stays unchanged.
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                .setData(Uri.parse("package:${requireContext().packageName}"))
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPermissionTabName(): String = "电池优化"
}
