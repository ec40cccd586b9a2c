/*
 * Shows share targets as rows, binding each ShareItem's title, icon and tint colour into an
 * ItemShareItemBinding. The layout id 0 passed to the base class is not inflated, because
 * onCreateViewHolder creates the binding itself and wraps it in DefaultViewHolder.
 */
package com.briverex.ticker.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.umeng.socialize.bean.SHARE_MEDIA
import com.briverex.ticker.databinding.ItemShareItemBinding

class ShareButtonAdapter :
        BaseQuickAdapter<ShareButtonAdapter.ShareItem, ShareButtonAdapter.DefaultViewHolder>(0) {

    override fun convert(holder: DefaultViewHolder, shareItem: ShareItem) {
        (holder.binding as ItemShareItemBinding).run {
            this.tvName.text = shareItem.title
            this.tvIcon.setImageResource(shareItem.iconRes)
            this.tvIcon.backgroundTintList = ColorStateList.valueOf(shareItem.backgroundColor)
        }

        // Wires the adapter's item and child click listeners to this row on each bind, passing 0
        // as the view type.
        super.bindViewClickListener(holder, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
        val binding = ItemShareItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return DefaultViewHolder(binding)
    }

    inner class DefaultViewHolder(val binding: ViewBinding) : BaseViewHolder(binding.root)

    /**
     * shareMedia defaults to null for items with no share target.
     */
    open class ShareItem(
            val title: String,
            @DrawableRes
            val iconRes: Int,
            @ColorInt
            val backgroundColor: Int,
            val shareMedia: SHARE_MEDIA? = null
    )
}
