/*
 * Shows purchasable plans as cards with a formatted price, highlighting the one whose id matches
 * selectedPlan. Setting selectedPlan redraws every card so convert can recolor both the old and
 * the new selection.
 */
package com.briverex.ticker.ui.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.R
import com.briverex.ticker.api.result.PremiumPlan
import com.briverex.ticker.databinding.ItemPremiumPlanBinding

class PremiumPlanAdapter
    : BaseQuickAdapter<PremiumPlan, BaseDataBindingHolder<ItemPremiumPlanBinding>>(
    R.layout.item_premium_plan
) {
    private var _selectedPlan: PremiumPlan = PremiumPlan()

    var selectedPlan: PremiumPlan
        get() = _selectedPlan
        set(value) {
            _selectedPlan = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseDataBindingHolder<ItemPremiumPlanBinding>, item: PremiumPlan) {
        holder.dataBinding!!.apply {
            premiumPlan = item
            val start = ""
            val spannable = SpannableStringBuilder(start)

            // feeInFen holds hundredths: 1990 gives integer 19 and remainder 90, shown as 19.90,
            // while 2000 shows as 20 with no decimals.
            val remainder = item.feeInFen % 100
            val integer = item.feeInFen / 100
            if (remainder == 0) {
                spannable.append(integer.toString(), AbsoluteSizeSpan(24, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // padStart keeps two decimal digits, so 1905 shows as 19.05 rather than 19.5.
                spannable.append("$integer.${remainder.toString().padStart(2, '0')}", AbsoluteSizeSpan(24, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The number is drawn at 24 and the currency sign after it at 12; the true flag makes
            // both sizes dp.
            spannable.append("¥", AbsoluteSizeSpan(12, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            feeText.text = spannable

            // Both branches set the background and both text colors, since a recycled card would
            // otherwise keep its previous look.
            if (item.id == _selectedPlan.id) {
                cardRoot.setBackgroundResource(R.drawable.bg_premium_plan_checked)
                val textColor = ContextCompat.getColor(context, R.color.premium_gold)
                feeText.setTextColor(textColor)
                durationText.setTextColor(textColor)
            } else {
                cardRoot.setBackgroundResource(R.drawable.bg_premium_plan)
                val textColor = ContextCompat.getColor(context, R.color.black_space_shuttle)
                feeText.setTextColor(textColor)
                durationText.setTextColor(textColor)
            }
        }
    }
}
