package com.briverex.ticker.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.R
import com.briverex.ticker.databinding.ItemImageBinding
import com.briverex.ticker.util.GlideHelper

class ImageAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemImageBinding>>(R.layout.item_image) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemImageBinding>,
        item: String
    ) {
        // The binding may be null; the item is then skipped without loading.
        holder.dataBinding?.apply {
            // default_picture is passed along with the view, so a failed or empty load leaves a
            // placeholder.
            GlideHelper.withView(img)
                .load(item)
                .x(R.drawable.default_picture)
                .into(img)
        }
    }
}
