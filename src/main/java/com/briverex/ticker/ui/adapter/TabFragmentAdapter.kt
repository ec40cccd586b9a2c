package com.briverex.ticker.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.briverex.ticker.ui.fragment.HomeFragment
import com.briverex.ticker.ui.fragment.SettingsFragment2

/**
 * Always two pages: position 0 is home, and any other position gets the settings page.
 */
class TabFragmentAdapter(private val fm: FragmentManager, lifeclycle: Lifecycle) :
    FragmentStateAdapter(fm, lifeclycle) {
    var firstFragment = HomeFragment.newInstance()

    var secondFragment = SettingsFragment2.newInstance()

    override fun createFragment(position: Int): Fragment =
        if (position == 0) firstFragment else secondFragment

    override fun getItemCount(): Int = 2

    /**
     * Returns the fragment the pager shows: after a restore that is the one it restored (tagged
     * "f" and the item id), else the instance that createFragment hands to the pager.
     */
    fun getFragment(position: Int): Fragment {
        return fm.findFragmentByTag("f$position") ?: if (position == 0)
            firstFragment
        else
            secondFragment
    }
}
