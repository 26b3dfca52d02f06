/*
 * Runs a tabbed wizard that walks the user through the location and battery-optimization
 * permission pages, then reports back whether permissions are in place. onCreate binds the layout
 * and then calls setupViewPager, which builds the adapter and lets TabLayoutMediator label each
 * tab from that same adapter's fragments. Both the up button and back press go through
 * finishActivity, which asks PermissionWizard.checkPermissionGranted and returns
 * PERMISSION_GRANTED or PERMISSION_DENIED as the result code. Callers start it with makeIntent and
 * read that code.
 */
package com.lorrevan.ubm.ui.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.ActivityPermissionWizardBinding

/**
 *  Permission initialization wizard
 */
class PermissionWizardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPermissionWizardBinding

    inner class PermissionPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        /**
         * Built once per adapter; the array order sets both the page order and the tab order,
         * since createFragment and the tab labels index the same array.
         */
        val permissionFragments: Array<AbstractPermissionFragment> = arrayOf(
            LocationPermissionFragment(),
            BatteryOptimizationFragment()
        )

        override fun getItemCount(): Int = permissionFragments.size

        override fun createFragment(position: Int): AbstractPermissionFragment =
            permissionFragments[position]
    }

    @Keep
    companion object {

        /**
         * These are the result codes passed to setResult; 0 matches Activity.RESULT_CANCELED and 1
         * matches RESULT_FIRST_USER.
         */
        const val PERMISSION_DENIED = 0

        const val PERMISSION_GRANTED = 1

        fun makeIntent(context: Context): Intent {
            return Intent(context, PermissionWizardActivity::class.java)
        }
    }

    private fun finishActivity() {
        // The check runs at exit time, so a permission granted from system settings also counts,
        // whatever the pages reported.
        setResult(
            if (PermissionWizard.checkPermissionGranted(this)) {
                PERMISSION_GRANTED
            } else {
                PERMISSION_DENIED
            }
        )
        finish()
    }

    private fun setupViewPager() {
        // Keeps pages up to two away from the current one attached, which with two pages keeps
        // both alive.
        binding.viewPagerPermission.offscreenPageLimit = 2
        val adapter = PermissionPagerAdapter(this)
        binding.viewPagerPermission.adapter = adapter
        TabLayoutMediator(
            binding.tabPermission,
            binding.viewPagerPermission
        ) { tab, position ->
            tab.text = adapter.permissionFragments[position].getPermissionTabName()
        }.attach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "权限申请"

        // binding must be assigned here before setupViewPager reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_wizard)
        setupViewPager()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishActivity()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back press sets the result the same way as the up button.
     */
    override fun onBackPressed() {
        finishActivity()
    }
}
