/*
 * Binds media entries into fixed-height cells that show a picture or cover image, an error state
 * when no image address exists, and a progress view during downloads.
 */
package com.briverex.ticker.ui.adapter

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.BR
import com.briverex.ticker.R
import com.briverex.ticker.api.result.Media
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.databinding.ItemMediaBinding
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.helpers.makeVisible

class MediaAdapter :
    BaseQuickAdapter<Media, BaseDataBindingHolder<ItemMediaBinding>>(R.layout.item_media) {

    //根据屏幕宽度，保持item的宽高比为 14:9
    private val itemWidth = ScreenUtils.getScreenWidth() / 3
    /**
     * Integer arithmetic: a 1080 px wide screen gives width 360 and height 360 * 14 / 9 = 560.
     */
    private val itemHeight = itemWidth * 14 / 9

    init {
        // Registering these ids makes the base adapter route taps on them to its child click
        // listener.
        addChildClickViewIds(com.example.countdown.R.id.img_close, R.id.img_cover)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemMediaBinding>, item: Media) {
        holder.dataBinding?.apply {
            setVariable(BR.media, item)
            imgCover.layoutParams.height = itemHeight
            val coverUrl = if (item.type == MediaType.PICTURE) item.url else item.coverUrl
            if (coverUrl.isNullOrEmpty()) {
                setVariable(BR.isError, true)
                // Clearing the bitmap keeps a recycled row from showing the previous item's image.
                imgCover.setImageBitmap(null)
            } else {
                setVariable(BR.isError, false)
                GlideHelper.withView(imgCover)
                    .load(coverUrl)
                    .placeholder(R.drawable.default_picture)
                    .into(imgCover)
            }
            // A value of -1 or below hides the progress view; 0 and above shows it.
            if(item.downloadProgress > -1) {
                progress.makeVisible()
            } else {
                progress.makeGone()
            }
        }
    }
}
