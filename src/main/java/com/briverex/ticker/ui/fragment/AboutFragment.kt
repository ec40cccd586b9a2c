/*
 * Builds an about screen from an AboutPage with four tappable rows: version, feedback email,
 * changelog and open-source license. The policy links are wired up once the host activity exists.
 * Three actions open WebActivity with a page address and a title from string resources, and the
 * changelog opens a dialog. The email row hands an intent to the page. The background is painted
 * from CoreActions.ThemeColors at start, and again whenever a StatusCode event with code 40
 * arrives on the main thread.
 */
package com.briverex.ticker.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.briverex.ticker.R
import com.briverex.ticker.activity.WebActivity
import com.briverex.ticker.service.core.CoreActions
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.about.AboutElement
import com.briverex.ticker.ui.about.AboutPage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AboutFragment: BaseFragment() {

  /**
   * Each handler takes a View only so that a method reference such as ::openUserPolicy fits the
   * click-listener signature; the argument itself is unused.
   */
  private fun openUserPolicy(v:View){
    val intent = Intent(context, WebActivity::class.java)
    intent.putExtra(WebActivity.urlKey,getString(R.string.url_agreement))
    intent.putExtra(WebActivity.titleKey,getString(R.string.user_policy))
    startActivity(intent)
  }

  private fun openPrivacyPolicy(v:View){
    val intent = Intent(context, WebActivity::class.java)
    intent.putExtra(WebActivity.urlKey,getString(R.string.url_privacy))
    intent.putExtra(WebActivity.titleKey,getString(R.string.privacy))
    startActivity(intent)
  }
  private fun showChangelog(v: View) {
    // The dialog needs baseActivity, which throws if the fragment is detached or hosted by
    // something other than TickerActivity; the confirm button has a null listener, so tapping it
    // just closes the dialog.
    AlertDialog.Builder(baseActivity).setTitle(R.string.changelog).setMessage(R.string.changelog_content).setPositiveButton(R.string.confirm,null).show()
  }

  private fun openLicense(v: View){
    val intent = Intent(context, WebActivity::class.java)
    intent.putExtra(WebActivity.urlKey,getString(R.string.url_license))
    intent.putExtra(WebActivity.titleKey,getString(R.string.open_source_license))
    startActivity(intent)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // This runs after onCreateView has returned the page, so view is set here; the color is read
    // now rather than stored, so later theme changes reach the screen only through
    // onEventMainThread.
    view!!.findViewById<View>(R.id.view_background)!!.setBackgroundColor(CoreActions.ThemeColors.backgroundColor)
    view?.apply {
      findViewOf<TextView>(R.id.txt_user_policy).setOnClickListener(::openUserPolicy)
      findViewOf<TextView>(R.id.txt_privacy).setOnClickListener(::openPrivacyPolicy)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val color = ContextCompat.getColor(baseActivity, R.color.icon)
    val versionElement = AboutElement()
    versionElement.setTitle("V 7.5.7")
    versionElement.setIcon(R.drawable.ic_information_outline)
    versionElement.setIconTint(color)

    val emailElement = AboutElement()
    emailElement.setTitle(getString(R.string.send_email_to_us))
    emailElement.setIcon(R.drawable.ic_email_outline)
    emailElement.setIconTint(color)

    val changelogElement = AboutElement()
    changelogElement.setTitle(getString(R.string.changelog))
    changelogElement.setIcon(R.drawable.ic_clipboard_text_outline)
    changelogElement.setIconTint(color)
    changelogElement.setOnClickListener (::showChangelog)

    val licenseElement = AboutElement()
    licenseElement.setTitle(getString(R.string.open_source_license))
    licenseElement.setIcon(R.drawable.ic_github_circle)
    licenseElement.setIconTint(color)
    licenseElement.setOnClickListener (::openLicense)

    // The message/rfc822 type asks for apps that handle mail messages, and EXTRA_EMAIL must be
    // given an array of recipients, even for one address.
    val sendIntent = Intent(Intent.ACTION_SEND)
    sendIntent.type = "message/rfc822"
    sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
    emailElement.setIntent(sendIntent)


    // The view built by create() becomes this fragment's root, so every findViewById in this
    // fragment searches inside this page.
    val aboutPage: View = AboutPage(context)
        .isRTL(false)
        .setImage(R.drawable.ic_launcher_shadow)
        .addItem(versionElement)
        .addItem(emailElement)
        .addItem(changelogElement)
        .addItem(licenseElement)
        .create()

    return aboutPage
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: StatusCode) {
    // Only code 40 triggers the repaint; all other StatusCode values are ignored here.
    if (event.code == 40) {
      view!!.findViewById<View>(R.id.view_background)!!.setBackgroundColor(CoreActions.ThemeColors.backgroundColor)
    }
  }

  override fun onReady() {

  }
}
