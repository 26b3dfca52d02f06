/*
 * Tests the web settings activity and the JavaScript bridge it exposes, under Robolectric. Setup
 * points the page address at a loopback URL, binds the permission bridge service and builds the
 * activity, then keeps the shadow of its WebView. Each test calls a bridge method with a callback
 * name, lets the main looper run and reads the last evaluated JavaScript. That JavaScript is a
 * `javascript:` URL that calls the named function with a JSON string, but only if the function
 * exists. The uid and the auto-detect flag live in UbmTracking, so they carry from call to call.
 */
package com.lorrevan.ubm.ui.web

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.webkit.WebView
import app.host.UbmTracking
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.permission.PermissionWizardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class UbmWebActivityTest {

    private lateinit var activity: UbmWebActivity
    private lateinit var webView: ShadowWebView

    @Before
    fun openPage() {
        // Set before the activity is built, because the first URL the WebView loads is this one,
        // as the first test asserts.
        UbmWebActivity.SETTING_URL = "http://127.0.0.1:8080/setting.html"
        val app = RuntimeEnvironment.getApplication()
        // Bound before setup, because the page makes a permission request as it opens, which goes
        // through this bridge.
        example.bindPermissionBridge(app)
        activity = Robolectric.buildActivity(UbmWebActivity::class.java, UbmWebActivity.makeWebIntent(app))
            .setup().get()
        webView = shadowOf(activity.findViewById<WebView>(R.id.web_view_ubm))
    }

    /**
     * The answer is read only after the main looper has run, so an answer delivered through it is
     * seen. A call that evaluates nothing returns the previous answer instead.
     */
    private fun answerOf(call: () -> Unit): String {
        call()
        ShadowLooper.idleMainLooper()
        return webView.lastEvaluatedJavascript
    }

    @Test
    fun loadsTheSettingPageAndTheBridgeAnswersGetUser() {
        assertEquals("http://127.0.0.1:8080/setting.html", webView.lastLoadedUrl)
        // Identity check: the object registered under the name "bridge" is the activity itself.
        assertEquals(true, webView.getJavascriptInterface("bridge") === activity)
        // The uid is saved after the page loaded, so getUser must read it at call time.
        UbmTracking.saveUid("driver-7")
        assertEquals(
            "javascript:if(window.onUser){onUser('{\"uid\":\"driver-7\"}')}",
            answerOf { activity.getUser("onUser") }
        )
        // Only the prefix is checked, since the rest depends on the platform version.
        assertEquals(true, answerOf { activity.getSystemInfo("onInfo") }.contains("\"system\":\"Android_"))
    }

    @Test
    fun switchAutoTogglesAutoDetectionAndGetAutoStatusReportsIt() {
        // Auto-detection starts off here, so the status is 0. Each switchAuto flips the flag and
        // answers the new state: 1, then 0 again.
        assertEquals("javascript:if(window.s){s('{\"code\":0}')}", answerOf { activity.getAutoStatus("s") })
        assertEquals("javascript:if(window.s){s('{\"code\":1}')}", answerOf { activity.switchAuto("s") })
        assertEquals(true, UbmTracking.isAutoDetectEnabled())
        assertEquals("javascript:if(window.s){s('{\"code\":1}')}", answerOf { activity.getAutoStatus("s") })
        assertEquals("javascript:if(window.s){s('{\"code\":0}')}", answerOf { activity.switchAuto("s") })
        assertEquals(false, UbmTracking.isAutoDetectEnabled())
    }

    /**
     * The argument is a JSON string: "sn" names the callback, and "par.componentName" is a
     * flattened "package/class". The other "par" entries arrive as intent extras, such as "from"
     * below.
     */
    private fun openSetting(component: String) = answerOf {
        activity.openSetting("{\"sn\":\"o\",\"par\":{\"componentName\":\"$component\",\"from\":\"web\"}}")
    }

    @Test
    fun openSettingStartsANamedExportedSettingsPageWithItsExtrasOrAnswersZero() {
        val app = RuntimeEnvironment.getApplication()
        val shadowApp = shadowOf(app)
        while (shadowApp.nextStartedActivity != null) Unit // the permission request the page opens with
        // A settings page of the phone, exported as the system's are.
        val settings = ComponentName("com.android.settings", "com.android.settings.BatterySaverSettings")
        // Registered as exported so the package manager resolves it. The SDK's own screens are not
        // exported and are refused.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = settings.packageName
            name = settings.className
            exported = true
        })
        assertEquals("javascript:if(window.o){o('{\"code\":1}')}", openSetting(settings.flattenToString()))
        val started = shadowApp.nextStartedActivity
        assertEquals(settings, started.component)
        assertEquals("web", started.getStringExtra("from"))

        // The SDK's own screens are not exported: the page may not open them.
        assertEquals("javascript:if(window.o){o('{\"code\":0}')}",
            openSetting("${activity.packageName}/${PermissionWizardActivity::class.java.name}"))
        // A "par" with no componentName also answers code 0.
        assertEquals("javascript:if(window.o){o('{\"code\":0}')}", answerOf { activity.openSetting("{\"sn\":\"o\",\"par\":{}}") })
        // Null proves that neither refused call started an activity.
        assertNull(shadowApp.nextStartedActivity)
    }
}
