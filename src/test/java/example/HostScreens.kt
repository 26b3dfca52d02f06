package example

import android.app.Application
import android.widget.TextView
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.permission.PermissionWizardActivity
import com.lorrevan.ubm.ui.web.UbmWebActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The host opens the permission wizard and the web page, as a host app's screens would. */
fun openPermissionWizard(app: Application) {
    val wizard = Robolectric.buildActivity(
        PermissionWizardActivity::class.java, PermissionWizardActivity.makeIntent(app)
    ).setup().get()
    ShadowLooper.idleMainLooper()
    val page = wizard.supportFragmentManager.fragments.first { it.isResumed }.requireView()
    println("host: wizard page: ${page.findViewById<TextView>(R.id.text_view_permission_name).text}")
    wizard.onBackPressed()
    println("host: wizard result code = ${shadowOf(wizard).resultCode}")
}

fun openWebPage(app: Application, pageUrl: String) {
    UbmWebActivity.SETTING_URL = pageUrl
    val web = Robolectric.buildActivity(UbmWebActivity::class.java, UbmWebActivity.makeWebIntent(app))
        .setup().get()
    val webView = shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view_ubm))
    println("host: web page loaded ${webView.lastLoadedUrl}")
    web.getUser("onUser")
    ShadowLooper.idleMainLooper()
    println("host: bridge answered ${webView.lastEvaluatedJavascript}")
}
