/*
 * Hosts the web page at SETTING_URL and exposes this activity to its scripts as bridge. Each
 * bridge method takes a callback name sn, builds a result and hands it as JSON to executeJS, which
 * calls window[sn] with that JSON as a string; three of them send {"code": 1 or 0}. The
 * WebViewClient keeps navigation inside the page's own origin and sends other main-frame web links
 * to an external viewer. openSetting turns a JSON request into an explicit intent through
 * jumpToPage.
 */
package com.lorrevan.ubm.ui.web

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.RomUtils
import com.google.gson.Gson
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmActivityWebLayoutBinding
import com.lorrevan.ubm.ui.permission.PermissionWizard
import app.host.UbmTracking

/**
 * 浏览器打开界面
 */
class UbmWebActivity : AppCompatActivity() {

    private lateinit var binding: UbmActivityWebLayoutBinding

    private fun setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.ubm_activity_web_layout)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Returning false lets the WebView load the request; returning true cancels it here.
        binding.webViewUbm.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val uri = request?.url ?: return false
                if (isSettingOrigin(uri)) {
                    return false
                }
                // Other http or https links in the main frame go to an external app; other schemes
                // and subframe loads are simply cancelled.
                if (request.isForMainFrame &&
                    (uri.scheme.equals("http", true) || uri.scheme.equals("https", true))
                ) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }
        }
        binding.webViewUbm.settings.javaScriptEnabled = true
        binding.webViewUbm.settings.domStorageEnabled = true
        // Makes every @JavascriptInterface method below callable from the page as window.bridge.
        binding.webViewUbm.addJavascriptInterface(this, "bridge")
        binding.webViewUbm.isVerticalScrollBarEnabled = false
        binding.webViewUbm.loadUrl(SETTING_URL)
    }

    /**
     * Parses SETTING_URL afresh on each call, so a new value applies at the next navigation. Ports
     * must match exactly: the constant has no port, so its port is -1, and a link written with
     * :443 does not match.
     */
    private fun isSettingOrigin(uri: Uri): Boolean {
        val base = Uri.parse(SETTING_URL)
        return uri.scheme.equals(base.scheme, true) &&
                uri.host.equals(base.host, true) &&
                uri.port == base.port
    }

    /**
     * Returns 1 when an activity was started, else 0. The componentName value becomes the intent's
     * component, and every other key becomes a String extra. A missing componentName makes
     * asString throw on null, and a value that isn't a JSON primitive throws as well; both reach
     * the catch and give 0.
     */
    private fun jumpToPage(openSetting: OpenSetting?): Int {
        return openSetting?.par?.let { par ->
            try {
                val componentName = par.get(COMPONENT).asString
                if (componentName != null) {
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    for (key in par.keySet()) {
                        if (key == COMPONENT) {
                            intent.component = ComponentName.unflattenFromString(componentName)
                        } else {
                            val value: String? = par.get(key).asString
                            intent.putExtra(key, value)
                        }
                    }
                    // Only what any app may open: an exported activity that asks no permission.
                    val target = intent.resolveActivityInfo(packageManager, 0)
                    if (target == null || !target.exported || target.permission != null) return REQUEST_ERROR_CODE
                    startActivity(intent)
                    REQUEST_SUCCESS_CODE
                } else {
                    REQUEST_ERROR_CODE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                REQUEST_ERROR_CODE
            }
        } ?: REQUEST_ERROR_CODE
    }

    /**
     * Bridge methods run off the UI thread, so the call is posted to it. For methodName cb and
     * params {"code":1} the script calls cb('{"code":1}') only if window.cb exists; an empty name
     * sends nothing.
     */
    private fun executeJS(methodName: String, params: String) {
        if (methodName.isEmpty()) return
        runOnUiThread {
            binding.webViewUbm.evaluateJavascript("javascript:if(window.$methodName){$methodName('$params')}") {

            }
        }
    }

    private fun requestLocationPermission() {
        PermissionWizard.requestPermission(this)
    }

    /**
     * The binding must exist before setupWebView, which reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "白名单引导"
        setupBinding()
        setupWebView()
        requestLocationPermission()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @JavascriptInterface
    fun getSystemInfo(sn: String) {
        val brand = Build.BRAND
        val model = Build.MODEL
        val version = "1.0.0"
        val system = "Android_" + Build.VERSION.RELEASE
        // Falls back to "unknown" when no ROM info is returned; otherwise joins name and version
        // with a hyphen.
        val romVersion =
            RomUtils.getRomInfo()?.let { info -> "${info.name}-${info.version}" } ?: "unknown"
        val systemInfo = SystemInfo(brand, model, version, system, romVersion)
        try {
            executeJS(sn, Gson().toJson(systemInfo))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getAutoStatus(sn: String) {
        // Sends 1 if auto detection is on, 0 if it is off.
        val result = if (UbmTracking.isAutoDetectEnabled()) REQUEST_SUCCESS_CODE else REQUEST_ERROR_CODE
        executeJS(sn, Gson().toJson(mapOf("code" to result)))
    }

    @JavascriptInterface
    fun switchAuto(sn: String) {
        // Toggles auto detection, and turning it off also sets UbmTracking.enabled to false and
        // stops tracking. The state is then read again, so the reply 1 means it is now on.
        if (UbmTracking.isAutoDetectEnabled()) {
            val context = UbmTracking.context
            UbmTracking.enabled = false
            UbmTracking.saveAutoDetectEnabled(false)
            UbmTracking.stopTracking(context)
        } else {
            UbmTracking.enableAutoDetect(UbmTracking.context)
        }
        val result = if (UbmTracking.isAutoDetectEnabled()) REQUEST_SUCCESS_CODE else REQUEST_ERROR_CODE
        executeJS(sn, Gson().toJson(mapOf("code" to result)))
    }

    @JavascriptInterface
    fun openSetting(json: String?) {
        val openSettingModel: OpenSetting? = try {
            Gson().fromJson(json, OpenSetting::class.java)
        } catch (e: Exception) {
            null
        }
        val jumpCode = try {
            jumpToPage(openSettingModel)
        } catch (e: Exception) {
            e.printStackTrace()
            REQUEST_ERROR_CODE
        }
        openSettingModel?.sn?.let { sn ->
            executeJS(sn, Gson().toJson(mapOf("code" to jumpCode)))
        }
    }

    @JavascriptInterface
    fun getUser(sn: String) {
        val userEntity = UserEntity(UbmTracking.getUid())
        executeJS(sn, Gson().toJson(userEntity))
    }

    @Keep
    companion object {
        /**
         * Codes sent back to the page: 1 for success, 0 for failure.
         */
        private const val REQUEST_SUCCESS_CODE = 1
        private const val REQUEST_ERROR_CODE = 0

        /**
         * A var, so the page can be changed before the activity loads; isSettingOrigin also
         * rereads it on each navigation.
         */
        var SETTING_URL =
            "https://h5.webapp.example/channel/index.html#/act/driving/setting"

        private const val COMPONENT = "componentName"

        fun makeWebIntent(context: Context): Intent {
            return Intent(context, UbmWebActivity::class.java)
        }
    }
}
