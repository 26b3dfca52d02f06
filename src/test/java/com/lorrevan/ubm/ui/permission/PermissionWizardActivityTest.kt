/*
 * Drives PermissionWizardActivity under Robolectric. The tests cover its tabs and first page, and
 * the result code it returns on back or home depending on which location permissions are granted.
 * They also check that on Android 9 foreground location is enough, and that PermissionContract
 * launches the wizard. Permissions granted on the shadow application stay granted for the rest of
 * a test, so each test opens a new activity after changing them and then reads the resumed page's
 * button text.
 */
package com.lorrevan.ubm.ui.permission

import android.Manifest
import android.app.Activity
import android.os.Build
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lorrevan.ubm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class PermissionWizardActivityTest {

    /**
     * The activity is built from makeIntent and taken through create, start and resume. The main
     * looper is then idled, so the pager's first fragment is attached and resumed before a test
     * looks for it.
     */
    private fun openWizard(): PermissionWizardActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(
            PermissionWizardActivity::class.java,
            PermissionWizardActivity.makeIntent(app)
        ).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun tabsShowEachPermissionPageWithItsTitleAndDescription() {
        val activity = openWizard()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_permission)
        // Tab texts are compared in index order, so reordering the pages changes this list.
        assertEquals(listOf("位置权限", "电池优化"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        val pager = activity.findViewById<ViewPager2>(R.id.view_pager_permission)
        // Only the page the pager shows is resumed; ViewPager2 keeps off-screen fragments below
        // resumed.
        val page = activity.supportFragmentManager.fragments.first { it.isResumed }.requireView()
        assertEquals(0, pager.currentItem)
        assertEquals("获取位置权限", page.findViewById<TextView>(R.id.text_view_permission_name).text)
        assertEquals(true, page.findViewById<TextView>(R.id.text_view_permission_desc).text.startsWith("UBI需要位置权限"))
        assertEquals(activity.getString(R.string.request_permission), page.findViewById<TextView>(R.id.button_permission).text)
    }

    @Test
    fun backReturnsDeniedUntilEveryLocationPermissionIsGranted() {
        val denied = openWizard()
        // With no permission granted, back sets PERMISSION_DENIED and finishes the activity.
        denied.onBackPressed()
        assertEquals(PermissionWizardActivity.PERMISSION_DENIED, shadowOf(denied).resultCode)
        assertEquals(true, denied.isFinishing)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // On the test's default SDK, fine and coarse location alone still give PERMISSION_DENIED;
        // background location is needed too.
        val foregroundOnly = openWizard()
        foregroundOnly.onBackPressed()
        assertEquals(PermissionWizardActivity.PERMISSION_DENIED, shadowOf(foregroundOnly).resultCode)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // With all three location permissions granted, the first page's button shows the granted
        // text.
        val granted = openWizard()
        assertEquals(
            granted.getString(R.string.permission_granted),
            granted.supportFragmentManager.fragments.first { it.isResumed }.requireView()
                .findViewById<TextView>(R.id.button_permission).text
        )
        // The home (up) item also returns a result, here PERMISSION_GRANTED.
        shadowOf(granted).clickMenuItem(android.R.id.home)
        assertEquals(PermissionWizardActivity.PERMISSION_GRANTED, shadowOf(granted).resultCode)
    }

    @Test
    fun beforeAndroid10ForegroundLocationIsEnough() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is overwritten by reflection to take the Android 9 branch. finally restores it,
        // because the static field would otherwise stay changed for later tests in the same
        // sandbox.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            // With foreground location only, the check on its own already reports granted on this
            // SDK.
            assertEquals(true, PermissionWizard.checkPermissionGranted(RuntimeEnvironment.getApplication()))
            val wizard = openWizard()
            assertEquals(wizard.getString(R.string.permission_granted), wizard.supportFragmentManager.fragments
                .first { it.isResumed }.requireView().findViewById<TextView>(R.id.button_permission).text)
            wizard.onBackPressed()
            assertEquals(PermissionWizardActivity.PERMISSION_GRANTED, shadowOf(wizard).resultCode)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun contractOpensTheWizardAndHandsBackItsResultCode() {
        val contract = PermissionContract()
        // The contract takes Unit as input and targets PermissionWizardActivity by class name.
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), Unit)
        assertEquals(PermissionWizardActivity::class.java.name, intent.component!!.className)
        // parseResult turns the activity's RESULT_FIRST_USER code into PERMISSION_GRANTED without
        // needing a result intent.
        assertEquals(PermissionWizardActivity.PERMISSION_GRANTED, contract.parseResult(Activity.RESULT_FIRST_USER, null))
    }
}
