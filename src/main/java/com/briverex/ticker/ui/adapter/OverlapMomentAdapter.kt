/*
 * Shows each moment the repository reports as active, as a card with a blurred background image
 * and a simplified period text.
 */
package com.briverex.ticker.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.OverlapMomentItemBinding
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.transformation.BlurTransformation

class OverlapMomentAdapter
    : BaseQuickAdapter<Moment, BaseDataBindingHolder<OverlapMomentItemBinding>>(
        R.layout.item_overlap_moment
    ) {

    init {
        // Filled once at construction, before any view observes the adapter; nothing in this class
        // reloads it.
        data.addAll(MomentRepository.findActive())
    }

    override fun convert(holder: BaseDataBindingHolder<OverlapMomentItemBinding>, item: Moment) {
        holder.dataBinding?.apply {
            moment = item
            val textBuilder = MomentTextBuilder(context).setMoment(item).setSimplifyPeriod(true)
            Glide.with(context)
                    .asBitmap()
                    .load(item.getMomentImage(context))
                    .override(100, 50)
                    .transform(BlurTransformation(5))
                    .into(ivMoment)
            tvDays.text = textBuilder.buildText()
        }
    }
}
