/*
 * Shows a list of image strings, each loaded by Glide into the one image view of its row.
 */
package com.briverex.ticker.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.R
import com.briverex.ticker.databinding.ImageItemBinding
import com.briverex.ticker.util.GlideHelper

class ImageAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ImageItemBinding>>(R.layout.item_image) {

    override fun convert(
        holder: BaseDataBindingHolder<ImageItemBinding>,
        item: String
    ) {
        // When dataBinding is null nothing is bound; a failed load shows the default picture
        // instead.
        holder.dataBinding?.apply {
            GlideHelper.withView(image)
                .load(item)
                .error(R.drawable.default_picture)
                .into(image)
        }
    }
}
