/*
 * Shows a web page inside a WebFragment under a themed toolbar. The page and toolbar title come
 * from two intent extras, which start() fills. When either one is missing or empty, onCreate falls
 * back to the help page URL and the help title. The WebView is looked up by id from the activity,
 * so it must be inside the fragment's attached view. Back steps through the WebView history before
 * closing, and a menu item hands the current page to an external browser.
 */
package com.briverex.ticker.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.briverex.ticker.R
import com.briverex.ticker.service.core.ThemeColors
import com.briverex.ticker.ui.fragment.WebFragment

class WebActivity : TickerActivity() {

    companion object {
        /**
         * The extra keys that start() writes and onCreate reads.
         */
        val titleKey: String = "title"
        val urlKey: String = "url"

        /** The same two extras under the names AboutFragment uses. */
        val EXTRA_TITLE: String get() = titleKey
        val EXTRA_URL: String get() = urlKey

        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(titleKey, title)
            intent.putExtra(urlKey, url)
            context.startActivity(intent)
        }
    }

    private var webFragment: WebFragment? = null
    var pageUrl: String? = ""
    var pageTitle: String? = ""

    override fun onBackPressed() {
        // Goes back one page at a time in WebView history; the activity only finishes once there
        // is no history left.
        if (findViewById<WebView>(R.id.mWebView).canGoBack()) {
            findViewById<WebView>(R.id.mWebView).goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        pageUrl = intent.getStringExtra(urlKey)
        // Covers both a missing extra and an empty string, falling back to the help page.
        if (pageUrl.isNullOrEmpty()) {
            pageUrl = getString(R.string.url_help)
        }
        pageTitle = intent.getStringExtra(titleKey)
        // TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = getString(R.string.help_and_feedback)
        }

        findViewById<Toolbar>(R.id.toolbar).title = pageTitle
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(ContextCompat.getColor(this,R.color.white))
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ThemeColors.C0)
        initSystemBar(this, ThemeColors.C0)
        // The toolbar is styled first and then installed as the action bar, so menu_web is
        // inflated into it.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The non-nullable cast throws if the layout has no fragment with this id.
        webFragment = supportFragmentManager.findFragmentById(R.id.fragment_web) as WebFragment
        // The fallback above guarantees a URL here, so the !! holds.
        webFragment?.url = pageUrl!!
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_web, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Before super: destroying the activity takes the fragment's view, and its WebView, away.
        findViewById<WebView>(R.id.mWebView).stopLoading()
        super.onDestroy()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_open_in_browser) {
            val intent = Intent(Intent.ACTION_VIEW)
            // Uses the WebView's current URL, which may differ from pageUrl after the user has
            // followed links.
            intent.data = Uri.parse(findViewById<WebView>(R.id.mWebView).url)
            startActivity(intent)
        }
        // Every item, including this one, is still passed to the base handling.
        return super.onOptionsItemSelected(item)
    }
}
