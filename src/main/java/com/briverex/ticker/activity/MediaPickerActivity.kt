package com.briverex.ticker.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.briverex.ticker.R
import com.briverex.ticker.ui.anniversary.MomentDetailPreferenceFragment
import com.briverex.ticker.ui.fragment.MediaPictureFragment
import com.briverex.ticker.ui.fragment.VideoMediaFragment

/**
 * Picks a moment's background: one tab of pictures, one of videos and one of the detail page's
 * background settings. The chosen media fragment sets the result itself ("url", and "type" as a
 * MediaType name) and finishes this screen; the settings tab sets RESULT_OK without data, so the
 * detail page reopens with the changed settings. The caller passes the moment "id" (which the
 * settings tab reads to reset the background) and the current background "url".
 */
class MediaPickerActivity : TickerActivity(), TabLayout.OnTabSelectedListener {

    private val pictureFragment by lazy {
        supportFragmentManager.findFragmentByTag(MediaPictureFragment::class.java.name) as? MediaPictureFragment
            ?: MediaPictureFragment()
    }
    private val videoFragment by lazy {
        supportFragmentManager.findFragmentByTag(VideoMediaFragment::class.java.name) as? VideoMediaFragment
            ?: VideoMediaFragment()
    }
    private val settingsFragment by lazy {
        supportFragmentManager.findFragmentByTag(MomentDetailPreferenceFragment::class.java.name) as? MomentDetailPreferenceFragment
            ?: MomentDetailPreferenceFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_picker)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val tabs = findViewById<TabLayout>(R.id.tab_layout)
        tabs.addTab(tabs.newTab().setText(R.string.media_pictures))
        tabs.addTab(tabs.newTab().setText(R.string.media_videos))
        tabs.addTab(tabs.newTab().setText(R.string.media_settings))
        tabs.addOnTabSelectedListener(this)
        // The picture tab opens first; after a restore the FragmentManager brings back its own.
        if (savedInstanceState == null) showTab(0)
    }

    /** Shows the tab's fragment and hides the others, so each keeps its loaded list. */
    private fun showTab(position: Int) {
        val tabs: List<Fragment> = listOf(pictureFragment, videoFragment, settingsFragment)
        val shown: Fragment = tabs[position]
        val ft = fragmentTransaction
        tabs.filter { it !== shown && it.isAdded }.forEach { ft.hide(it) }
        if (!shown.isAdded) ft.add(R.id.fragment_container, shown, shown.javaClass.name)
        ft.show(shown).commit()
    }

    override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
