/*
 * Hosts one of three fragments under a toolbar, chosen by an Int extra that start puts on the
 * launching intent. onCreate maps type 2 (also the default when the extra is missing), 3 and 4 to
 * the about, settings or font fragment, and any other value adds nothing. onSaveInstanceState
 * records attached fragments' class names so a recreated activity skips re-adding one the fragment
 * manager already restored. A background coroutine also compares a hash of the package name with a
 * stored value and ends the process on mismatch.
 */
package com.briverex.ticker.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Base64

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.AppUtils
import com.briverex.ticker.R
import com.briverex.ticker.service.core.CoreActions
import com.briverex.ticker.ui.fragment.AboutFragment
import com.briverex.ticker.ui.fragment.FontFragment
import com.briverex.ticker.ui.fragment.SettingsFragment
import com.briverex.ticker.util.C

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class CommonFragmentActivity : TickerActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // With exactly one attached fragment, back closes the activity directly; otherwise default
        // back handling runs.
        if (mFragmentManager.fragments.size == 1) {
            finish()
            return
        }
        super.onBackPressed()
    }

    /**
     * Fragments are built lazily, so only the one matching the requested type is instantiated.
     */
    private val defaultFragment: AboutFragment by lazy {
        AboutFragment()
    }
    private val thirdFragment: SettingsFragment by lazy {
        SettingsFragment()
    }

    private val typefaceFragment: FontFragment by lazy {
        FontFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_fragment)


        // Exits when the app signature does not match the expected value
        lifecycleScope.launch(Dispatchers.IO) {
            // Hashes the package name to an MD5 hex string and Base64-encodes its bytes; DEFAULT
            // appends a newline, so the compared value must include it. Runs on the IO dispatcher
            // in lifecycleScope, so it is cancelled if the activity is destroyed first.
            val signatureMd5 = AppUtils.getAppPackageName()
            val encrypted = EncryptUtils.encryptMD5ToString(signatureMd5)
            val encodeToString = Base64.encodeToString(encrypted.toByteArray(), Base64.DEFAULT)
            if (C().s() != encodeToString) {
                System.exit(0)
            }
        }
        initSystemBar(this, CoreActions.ThemeColors.C0)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        toolbar.setBackgroundColor(CoreActions.ThemeColors.C0)
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(toolbar)

        // Empty on a fresh start, so the chosen fragment is always added then.
        val list = savedInstanceState?.getStringArray("fragments") ?: emptyArray()


        when (intent.getIntExtra(TYPE_EXTRA_KEY, 2)) {
            2 -> {
                if (!list.contains(defaultFragment.javaClass.name)) {
                    replaceFragment(defaultFragment)
                }
            }
            3 -> {
                if (!list.contains(thirdFragment.javaClass.name)) {
                    replaceFragment(thirdFragment)
                }
            }
            4 -> {
                // Only type 4 sets a title; the other types keep the activity's default.
                title = getString(R.string.change_numerals_typeface)
                if (!list.contains(typefaceFragment.javaClass.name)) {
                    replaceFragment(typefaceFragment)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArray(
            "fragments",
            supportFragmentManager.fragments.map { it.javaClass.name }.toTypedArray()
        )
    }


    companion object {
        const val TYPE_EXTRA_KEY = "EXTRA_TYPE"
        fun start(context: Context, @FragmentType type: Int) {
            Intent(context, CommonFragmentActivity::class.java).apply {
                putExtra(TYPE_EXTRA_KEY, type)
                context.startActivity(this)
            }
        }
    }

}
