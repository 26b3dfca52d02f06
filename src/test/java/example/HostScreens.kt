package example

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.permission.PermissionWizardActivity
import com.lorrevan.ubm.ui.web.UbmWebActivity
import com.yanzhenjie.permission.bridge.BridgeService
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

/**
 * The system's part for the permission library the SDK asks through: its bridge service, which a
 * phone binds from the library's manifest, runs here in this process.
 */
fun bindPermissionBridge(app: Application) {
    val intent = Intent(app, BridgeService::class.java)
    val binder = Robolectric.setupService(BridgeService::class.java).onBind(intent)
    shadowOf(app).setComponentNameAndServiceForBindService(intent.component, binder)
}

fun openWebPage(app: Application, pageUrl: String) {
    bindPermissionBridge(app)
    UbmWebActivity.SETTING_URL = pageUrl
    val web = Robolectric.buildActivity(UbmWebActivity::class.java, UbmWebActivity.makeWebIntent(app))
        .setup().get()
    val webView = shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view_ubm))
    println("host: web page loaded ${webView.lastLoadedUrl}")
    web.getUser("onUser")
    ShadowLooper.idleMainLooper()
    println("host: bridge answered ${webView.lastEvaluatedJavascript}")
}
