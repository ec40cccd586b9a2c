/*
 * Shows font previews in a RecyclerView, drawing each row in its own typeface and choosing a
 * corner label for it. The current font gets a current label. A free font, a premium session or a
 * set preference flag under the font's name leaves the row unlabelled, and any other row gets a
 * gold AD label.
 */
package com.briverex.ticker.ui.adapter

import android.content.SharedPreferences
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briverex.ticker.R
import com.briverex.ticker.databinding.ItemFontBinding
import com.briverex.ticker.service.core.SessionManager
import com.briverex.ticker.service.core.ThemeColors
import com.briverex.ticker.util.FontManager

/**
 * The layout id 0 is never used for inflation, because onCreateViewHolder builds every row from
 * ItemFontBinding itself.
 */
class FontAdapter : BaseQuickAdapter<FontAdapter.FontItem, FontAdapter.DefaultViewHolder>(0) {

    val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    override fun convert(holder: DefaultViewHolder, fontWrapper: FontItem) {
        // The cast holds because onCreateViewHolder only creates holders that wrap
        // ItemFontBinding.
        val binding = holder.binding as ItemFontBinding
        binding.tvPreview.typeface = fontWrapper.typeface
        // The current-font check comes first, so it wins even for a locked font. For example, a
        // non-free font whose flag is false shows AD only when the session is not premium and it
        // is not the current font.
        if (fontWrapper.typeface == FontManager.instance.currentTypeface) {
            binding.tvPreview.setLabelEnable(true)
            binding.tvPreview.setLabelText(context.getString(R.string.current))
            binding.tvPreview.setLabelBackgroundColor(ThemeColors.CURRENT_LABEL_COLOR)
        } else if (fontWrapper.free || SessionManager.getInstance().isPremium()) {
            binding.tvPreview.setLabelEnable(false)
        } else {
            if (preferences.getBoolean(fontWrapper.name, false)) {
                binding.tvPreview.setLabelEnable(false)
            } else {
                binding.tvPreview.setLabelEnable(true)
                binding.tvPreview.setLabelText("AD")
                binding.tvPreview.setLabelBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.premium_gold
                    )
                )
            }
        }
        // Registers the item click listener again on every bind.
        super.bindViewClickListener(holder, 0)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DefaultViewHolder {
        val binding =
            ItemFontBinding.inflate(LayoutInflater.from(context), parent, false)
        return DefaultViewHolder(binding)
    }

    inner class DefaultViewHolder(val binding: ViewBinding) : BaseViewHolder(binding.root)

    open class FontItem(val name: String, val order: Int, val free: Boolean) {
        /**
         * The typeface is loaded once, when the item is constructed, and convert compares it with
         * the current typeface.
         */
        val typeface: Typeface? = FontManager.instance.loadTypeface(name)
    }
}
