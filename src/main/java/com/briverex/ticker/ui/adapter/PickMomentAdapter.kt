/*
 * Lists moments for picking and keeps the picked ones in the public moments list, in single- or
 * multi-select mode. Tapping a row calls toggleSelection, which edits that list and redraws every
 * row so convert can show or hide each check mark. convert and the multi-select branch test
 * membership by id, so a different object with the same id counts as picked.
 */
package com.briverex.ticker.ui.adapter

import android.view.View
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.ItemPickMomentBinding
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.helpers.makeVisible
import com.briverex.ticker.util.transformation.BlurTransformation

class PickMomentAdapter :
    BaseQuickAdapter<Moment, BaseDataBindingHolder<ItemPickMomentBinding>>(R.layout.item_pick_moment) {
    /**
     * Picked moments, in the order they were added.
     */
    val moments = mutableListOf<Moment>()

    private var multiSelect = true

    fun isMultiSelect(): Boolean {
        return multiSelect
    }

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    private fun toggleSelection(moment: Moment, view: View) {
        if (!multiSelect) {
            // Tapping the one moment already picked does nothing, so single-select never
            // deselects; e.g. picked [A], tap B gives [B], tap B again keeps [B].
            if (moments.size == 1 && moments.contains(moment)) {
                return
            }
            moments.clear()
            moments.add(moment)
        } else {
            // Multi-select toggles by id: picked [A], tap B gives [A, B], then tap A gives [B].
            if (moments.any { it.id == moment.id }) {
                moments.removeAll { it.id == moment.id }
            } else {
                moments.add(moment)
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseDataBindingHolder<ItemPickMomentBinding>, item: Moment) {
        val binding = holder.dataBinding as ItemPickMomentBinding
        Glide.with(Utils.getApp()).asBitmap()
            .load(item.getMomentImage(context))
            .override(100, 50)
            .transform(BlurTransformation(5))
            .into(binding.momentImage)
        val textBuilder = MomentTextBuilder(context).setMoment(item)
            .setTimeBold(true)
            .setPrefixSize(12)
            .setTimeSize(14)
            .setTimeUnitSize(12)
            .setSimplifyPeriod(true)
        binding.nameText.text = item.name
        binding.daysText.text = textBuilder.buildText()
        if (moments.any { it.id == item.id }) {
            binding.checkImage.makeVisible()
        } else {
            binding.checkImage.makeGone()
        }
        // The listener is reset on every bind, so a recycled row toggles the moment it now shows.
        binding.rootLayout.setOnClickListener {
            toggleSelection(item, it)
        }
    }
}
