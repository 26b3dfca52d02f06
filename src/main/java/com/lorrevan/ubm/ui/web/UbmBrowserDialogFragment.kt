/*
 * Shows a web page in a dialog with a title and one button that closes it. The show overload that
 * takes title, url and button stores them in the arguments before showing, and onViewCreated reads
 * them back into the views and loads the page, so the fragment must be shown through that
 * overload. onStart sizes the window each time the fragment starts. The show and dismiss overrides
 * share allowStateLoss for the case where a normal commit fails.
 */
package com.lorrevan.ubm.ui.web

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.blankj.utilcode.util.ScreenUtils
import com.lorrevan.ubm.databinding.UbmFragmentBrowserDialogBinding

class UbmBrowserDialogFragment : DialogFragment() {

    // Kept in the arguments, so a fragment that the system restores shows the same page.
    private val title: String get() = requireArguments().getString("title")!!
    /**
     * Like title, these throw if the fragment was shown without the overload that fills the
     * arguments.
     */
    private val url: String get() = requireArguments().getString("url")!!
    private val button: String get() = requireArguments().getString("button")!!
    private lateinit var binding: UbmFragmentBrowserDialogBinding

    /**
     * Set only when show had to fall back to a state-loss commit; dismiss reads it.
     */
    private var allowStateLoss: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Returning false lets this WebView load every link itself, so no link is handed to
        // another app.
        binding.webViewDialog.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return false
            }
        }
        binding.webViewDialog.settings.domStorageEnabled = true
        binding.webViewDialog.isVerticalScrollBarEnabled = false
        binding.webViewDialog.loadUrl(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UbmFragmentBrowserDialogBinding.inflate(inflater, container, false)
        binding.onButtonClickListener = View.OnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleDialog.text = title
        binding.buttonDialog.text = button
        setupWebView()
    }

    fun show(manager: FragmentManager, title: String, url: String, button: String) {
        arguments = Bundle().apply {
            putString("title", title)
            putString("url", url)
            putString("button", button)
        }
        show(manager, UbmBrowserDialogFragment::class.java.simpleName)
    }

    /**
     * False both before a dialog exists and once it is no longer shown.
     */
    val isShowing: Boolean
        get() = dialog?.isShowing ?: false

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val wlp = window?.attributes
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full width, and 70% of the app screen height: a 2000 px screen gives a 1400 px tall
        // dialog.
        wlp?.height = (ScreenUtils.getAppScreenHeight() * 0.7).toInt()
        dialog?.window?.attributes = wlp
        // Clears the window background so only the inflated layout is drawn.
        dialog?.window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            allowStateLoss = true
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    override fun dismiss() {
        // Takes the state-loss path only when the fallback show was used and the fragment is below
        // STARTED, where a normal dismiss could throw.
        if (allowStateLoss && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dismissAllowingStateLoss()
        } else {
            super.dismiss()
        }
    }
}
