package com.lorrevan.ubm.ui.web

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
        UbmWebActivity.SETTING_URL = "http://127.0.0.1:8080/setting.html"
        val app = RuntimeEnvironment.getApplication()
        example.bindPermissionBridge(app)
        activity = Robolectric.buildActivity(UbmWebActivity::class.java, UbmWebActivity.makeWebIntent(app))
            .setup().get()
        webView = shadowOf(activity.findViewById<WebView>(R.id.web_view_ubm))
    }

    private fun answerOf(call: () -> Unit): String {
        call()
        ShadowLooper.idleMainLooper()
        return webView.lastEvaluatedJavascript
    }

    @Test
    fun loadsTheSettingPageAndTheBridgeAnswersGetUser() {
        assertEquals("http://127.0.0.1:8080/setting.html", webView.lastLoadedUrl)
        assertEquals(true, webView.getJavascriptInterface("bridge") === activity)
        UbmTracking.saveUid("driver-7")
        assertEquals(
            "javascript:if(window.onUser){onUser('{\"uid\":\"driver-7\"}')}",
            answerOf { activity.getUser("onUser") }
        )
        assertEquals(true, answerOf { activity.getSystemInfo("onInfo") }.contains("\"system\":\"Android_"))
    }

    @Test
    fun switchAutoTogglesAutoDetectionAndGetAutoStatusReportsIt() {
        assertEquals("javascript:if(window.s){s('{\"code\":0}')}", answerOf { activity.getAutoStatus("s") })
        assertEquals("javascript:if(window.s){s('{\"code\":1}')}", answerOf { activity.switchAuto("s") })
        assertEquals(true, UbmTracking.isAutoDetectEnabled())
        assertEquals("javascript:if(window.s){s('{\"code\":1}')}", answerOf { activity.getAutoStatus("s") })
        assertEquals("javascript:if(window.s){s('{\"code\":0}')}", answerOf { activity.switchAuto("s") })
        assertEquals(false, UbmTracking.isAutoDetectEnabled())
    }

    @Test
    fun openSettingStartsTheNamedComponentWithItsExtrasOrAnswersZero() {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        while (shadowApp.nextStartedActivity != null) Unit // the permission request the page opens with
        val component = "${activity.packageName}/${PermissionWizardActivity::class.java.name}"
        val answer = answerOf {
            activity.openSetting("{\"sn\":\"o\",\"par\":{\"componentName\":\"$component\",\"from\":\"web\"}}")
        }
        assertEquals("javascript:if(window.o){o('{\"code\":1}')}", answer)
        val started = shadowApp.nextStartedActivity
        assertEquals(PermissionWizardActivity::class.java.name, started.component!!.className)
        assertEquals("web", started.getStringExtra("from"))

        assertEquals("javascript:if(window.o){o('{\"code\":0}')}", answerOf { activity.openSetting("{\"sn\":\"o\",\"par\":{}}") })
        assertNull(shadowApp.nextStartedActivity)
    }
}
