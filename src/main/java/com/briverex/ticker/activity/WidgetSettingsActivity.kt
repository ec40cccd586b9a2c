/*
 * Hosts the settings screen for one widget and picks the mini or normal settings fragment from the
 * stored widget's type. The widget id comes from the "id" long extra, both on creation and on each
 * new intent. Both fragments are single lazy instances that share one container. They are added
 * once and then shown or hidden instead of replaced, so switching between widgets reuses them. A
 * missing id shows a toast and closes the screen. In the background, a signature string is
 * compared with C().s(), and a mismatch ends the process.
 */
package com.briverex.ticker.activity

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.dao.WidgetRepository
import com.briverex.ticker.ui.fragment.MiniWidgetSettingsFragment
import com.briverex.ticker.ui.fragment.WidgetSettingsFragment
import com.blankj.utilcode.util.AppUtils
import com.briverex.ticker.util.C
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WidgetSettingsActivity : CommonFragmentActivity() {

    /**
     * One instance per activity; the isAdded checks below keep it from being added twice.
     */
    val miniFragment by lazy {
        MiniWidgetSettingsFragment()
    }
    private val normalFragment by lazy { WidgetSettingsFragment() }
    private fun handleIntent(intent: Intent) {

        // -1 is the default, used when the extra is absent.
        val id = intent.getLongExtra("id", -1)
        LogUtils.d(id)
        if (id != -1L) {

            // If no stored widget has this id, no transaction is made and the screen stays as it
            // is.
            WidgetRepository.findById(id)?.let {
                val transaction = fragmentTransaction

                if (it.type == WidgetType.MINI) {
                    // toInt keeps only the low 32 bits of the Long id.
                    miniFragment.setWidgetId(id.toInt())
                    if (!miniFragment.isAdded)
                        transaction.add(R.id.fragment_container, miniFragment)
                    transaction.hide(normalFragment)
                    transaction.show(miniFragment)
                } else if (it.type == WidgetType.NORMAL) {
                    normalFragment.setWidgetId(id.toInt())
                    if (!normalFragment.isAdded)
                        transaction.add(R.id.fragment_container, normalFragment)
                    transaction.hide(miniFragment)
                    transaction.show(normalFragment)
                }
                // A widget type other than MINI or NORMAL commits an empty transaction.
                transaction.commit()
            }
        } else {
            ToastUtils.showLong( getString(R.string.invalid_widget))
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base screen adds the about page when EXTRA_TYPE is missing; this screen holds only
        // its own settings fragment, so it asks the base for none.
        intent.putExtra(TYPE_EXTRA_KEY, 0)
        super.onCreate(savedInstanceState)
        // Exit when the app signature does not match the expected one
        lifecycleScope.launch(Dispatchers.IO) {
            // Takes the MD5 hex string of the package name, encodes its bytes as Base64 and
            // compares the result with C().s().
            val signature = Base64.encodeToString(
                EncryptUtils.encryptMD5ToString(AppUtils.getAppPackageName()).toByteArray(),
                Base64.DEFAULT
            )
            if (C().s() != signature) {
                // System.exit ends the whole process, not just this activity.
                System.exit(0)
            }
        }
        // Runs at once on the main thread and does not wait for the background check.
        handleIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_widget_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new extras.
        setIntent(intent)
        handleIntent(intent)
        LogUtils.d("onNewIntent")
    }
}
