/*
 * Shows a list of numeral typefaces and applies the one the user taps. An item marked free is
 * applied at once, and so is any item when SessionManager reports a premium user. Any other item
 * goes through checkFontUpgrade, which runs the apply step once the name is already unlocked in
 * defaultPreferences, or else after the dialog and then the UtilsTransActivity flow. Applying sets
 * FontManager's current typeface, and saveTypeface then stores the choice and marks that name
 * unlocked, so later taps on it skip the gate.
 */
package com.briverex.ticker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.databinding.FragmentFontsBinding
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.ui.adapter.FontAdapter
import com.briverex.ticker.ui.adapter.FontAdapter.FontItem
import com.briverex.ticker.ui.dialog.FontUpgradeDialog
import com.briverex.ticker.util.FontManager
import com.briverex.ticker.util.ad.UtilsTransActivity

class FontFragment : BaseFragment() {
    private lateinit var mBinding: FragmentFontsBinding

    val fontAdapter = FontAdapter()

    /**
     * The typeface name is its own unlock key, so true means the action runs directly. Otherwise
     * the shared flag, which defaults to true, picks the step: confirming the dialog clears the
     * flag and recurses into the else branch. Example: a first locked tap goes dialog, then
     * confirm, then flag false, then UtilsTransActivity.show, then onADClose, then action. Later
     * locked taps on other names skip the dialog, because the shown code never sets the flag back
     * to true.
     */
    private fun checkFontUpgrade(typefaceName: String, action: () -> Unit) {
        if (defaultPreferences.getBoolean(typefaceName, false)) {
            action()
        } else {
            if (defaultPreferences.getBoolean("Tiev5eem6doo", true)) {
                val fontUpgradeDialog = FontUpgradeDialog(requireContext())
                fontUpgradeDialog.setConfirmButton(getString(R.string.ignore_and_continue)) {
                    fontUpgradeDialog.dismiss()
                    defaultPreferences.edit().putBoolean("Tiev5eem6doo", false).apply()
                    checkFontUpgrade(typefaceName, action)
                }.show()
            } else {
                // The action runs only from onADClose, so if that callback is never called the
                // font is not applied.
                UtilsTransActivity.show(requireActivity(), null, object : UtilsTransActivity.AdCloseCallback() {
                    override fun onADClose() {
                        super.onADClose()
                        action()
                    }
                })
            }
        }
    }

    /**
     * Both values go in one edit, and the per-name true is what checkFontUpgrade reads, so a saved
     * font is never gated again.
     */
    private fun saveTypeface(typefaceName: String) {
        defaultPreferences.edit {
            putString("Ab0kiphi", typefaceName)
            putBoolean(typefaceName, true)
        }
        val params: HashMap<String, String> = HashMap()
        params["typeface"] = typefaceName
        MobclickAgent.onEvent(requireContext(), "CHANGE_NUMERALS_TYPEFACE", params)
        // Every row is rebound, because the stored choice changed.
        fontAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mBinding is lateinit and is set only here, so onViewCreated must run after this.
        mBinding = FragmentFontsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FontManager.getInstance().preloadFonts()
        val fonts = mutableListOf<FontItem>()
        // The first seven entries, up to orbitron, are free. Every later one needs premium or the
        // unlock gate.
        fonts.add(FontItem("-1", 0, true))
        fonts.add(FontItem("fonts/futura_book.ttf", 1, true))
        fonts.add(FontItem("fonts/zcool_kuaile.ttf", 2, true))
        fonts.add(FontItem("fonts/shadows_into_light.ttf", 3, true))
        fonts.add(FontItem("fonts/shadows_into_light_two.ttf", 4, true))
        fonts.add(FontItem("fonts/nixie_one.ttf", 5, true))
        fonts.add(FontItem("fonts/orbitron.ttf", 6, true))
        fonts.add(FontItem("fonts/digital_7_mono.ttf", 7, false))
        fonts.add(FontItem("fonts/fried_churros.ttf", 8, false))
        fonts.add(FontItem("fonts/major_mono_display.ttf", 8, false))
        fonts.add(FontItem("fonts/faster_one.ttf", 9, false))
        fonts.add(FontItem("fonts/permanent_marker.ttf", 10, false))
        fonts.add(FontItem("fonts/zilla_slab_highlight.ttf", 11, false))
        fonts.add(FontItem("fonts/vibes.ttf", 12, false))
        fonts.add(FontItem("fonts/balsamiq_sans.ttf", 13, false))
        fonts.add(FontItem("fonts/ribeye_marrow.ttf", 14, false))
        fonts.add(FontItem("fonts/vast_shadow.ttf", 15, false))
        fonts.add(FontItem("fonts/monoton.ttf", 17, false))
        fonts.add(FontItem("fonts/monofett.ttf", 18, false))
        fonts.add(FontItem("fonts/oldenburg.ttf", 19, false))
        fonts.add(FontItem("fonts/timeburner_bold.ttf", 20, false))
        mBinding.fontList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.fontList.adapter = fontAdapter
        // fontAdapter is a fragment field that outlives the view, so without clearing, a recreated
        // view would append the list a second time.
        fontAdapter.data.clear()
        fontAdapter.addData(fonts)
        // Position indexes the local fonts list, which matches the adapter data because the data
        // was just cleared and filled from it.
        fontAdapter.setOnItemClickListener { adapter, view, position ->
            val item = fonts[position]
            // This path gives no toast. Only the gated path confirms with showToastById.
            if (item.free || SessionManager.getInstance().isPremium()) {
                FontManager.getInstance().currentTypeface = item.typeface
                saveTypeface(item.name)
            } else {
                checkFontUpgrade(item.name) {
                    FontManager.getInstance().currentTypeface = item.typeface
                    saveTypeface(item.name)
                    showToastById(R.string.setting_succeed)
                }
            }
        }
    }

    override fun onReady() {

    }
}
