/*
 * Hosts a single WebView whose page address and background color come from the arguments set by
 * create. onViewCreated configures the WebView settings and installs clients that show the
 * progress bar when a page starts and hide it when it finishes. It then loads the address through
 * the url property. Once the view exists, other code can change the page by assigning url or run
 * JavaScript through evaluateScript.
 */
package com.briverex.ticker.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.ContentLoadingProgressBar
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R

class WebFragment :BaseFragment() {

  companion object Factory{
    /**
     * bgColor defaults to 0, which as an Android color int is fully transparent.
     */
    fun create(url:String,bgColor: Int = 0):WebFragment{
      val args = Bundle()
      args.putString("url",url)
      args.putInt("backgroundColor",bgColor)

      val fragment = WebFragment()
      fragment.arguments = args
      return  fragment
    }
  }

  fun evaluateScript(script: String,callback:ValueCallback<String>){
    // When the view or the WebView is absent the call chain stops at null, so no script runs and
    // the callback is never invoked.
    view?.findViewById<WebView>(R.id.mWebView)?.evaluateJavascript(script, callback)
  }

  var url: String = ""
  set(value){
    // Before the view exists only the field is updated; onViewCreated loads from the arguments,
    // not from this field.
    if(view?.findViewById<WebView>(R.id.mWebView)!=null) {
      view?.findViewById<WebView>(R.id.mWebView)?.loadUrl(value)
    }
    field = value
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_web, container, false)
  }


  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<WebView>(R.id.mWebView)!!.settings.javaScriptEnabled = true
    requireView().findViewById<WebView>(R.id.mWebView)!!.settings.javaScriptCanOpenWindowsAutomatically = true
    requireView().findViewById<WebView>(R.id.mWebView)!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    requireView().findViewById<WebView>(R.id.mWebView)!!.settings.blockNetworkImage = false
    requireView().findViewById<WebView>(R.id.mWebView)!!.settings.allowFileAccess = true
    requireView().findViewById<WebView>(R.id.mWebView)!!.settings.domStorageEnabled = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      requireView().findViewById<WebView>(R.id.mWebView)!!.settings.forceDark = WebSettings.FORCE_DARK_AUTO
    }
    requireView().findViewById<WebView>(R.id.mWebView)!!.settings.pluginState = WebSettings.PluginState.ON
    requireView().findViewById<WebView>(R.id.mWebView)!!.webChromeClient = WebChromeClient()
    requireView().findViewById<WebView>(R.id.mWebView)!!.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The bar is looked up through the fragment's view rather than the WebView argument, so
        // once the fragment's view is gone the lookup yields null and nothing happens.
        val mProgressBar = this@WebFragment.view?.findViewById<ContentLoadingProgressBar>(R.id.mProgressBar)
        mProgressBar?.hide()
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        LogUtils.d("Loading url:$url")
        val mProgressBar = this@WebFragment.view?.findViewById<ContentLoadingProgressBar>(R.id.mProgressBar)
        mProgressBar?.show()
      }
    }
    var urls = ""
    val bundle = arguments
    if (bundle != null) {
      urls = bundle.getString("url", "")
      // A missing or empty url argument leaves the WebView without a page.
      if (urls.isNotEmpty()) {
        @Suppress("NAME_SHADOWING") val url = urls
        this.url = url
      }
      // Applied only when arguments exist; without them the background keeps the layout's value.
      requireView().findViewById<WebView>(R.id.mWebView)!!.setBackgroundColor(bundle.getInt("backgroundColor"))
    }
  }

  override fun onReady() {

  }
}
