/*
 * Previews one widget in three layouts, one list row per layout. The data list holds the view
 * types themselves, so getItemViewType returns each item as its type, onCreateViewHolder inflates
 * the matching binding and convert fills it from the shared widget field. A new widget value shows
 * only after the rows are rebound.
 */
package com.briverex.ticker.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.databinding.WidgetBannerBinding
import com.briverex.ticker.databinding.WidgetBlurBinding
import com.briverex.ticker.databinding.WidgetNormalBinding
import com.briverex.ticker.util.ScreenUtil
import com.briverex.ticker.widget.WidgetViewHelper

class WidgetTypeAdapter(
    var widget: Widget
) : BaseQuickAdapter<Int, BaseViewHolder>(
    0, viewTypes.toMutableList()
) {

    companion object {
        // 1: blur widget, 2: banner widget, any other: normal widget
        private val viewTypes = listOf(2, 0, 1)

        fun getViewTypes(): List<Int> {
            return viewTypes
        }
    }

    protected fun bindWidget(holder: ViewHolder, item: Int) {
        // The overridden onCreateViewHolder skips the base adapter's click wiring, so it is done
        // here on each bind.
        bindViewClickListener(holder, holder.itemViewType)
        // Each binding cast holds only because onCreateViewHolder inflated the same binding class
        // for the same type number.
        when (holder.itemViewType) {
            1 -> WidgetViewHelper.updateBlurWidget(
                    context,
                    holder.viewDataBinding as WidgetBlurBinding,
                    this.widget
            )

            2 -> WidgetViewHelper.updateBannerWidget(
                    context,
                    holder.viewDataBinding as WidgetBannerBinding,
                    this.widget
            )

            else -> WidgetViewHelper.updateNormalWidget(
                    context,
                    holder.viewDataBinding as WidgetNormalBinding,
                    this.widget
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        // The cast holds because every holder comes from onCreateViewHolder below.
        bindWidget(holder as ViewHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = when (viewType) {
            1 -> WidgetBlurBinding.inflate(LayoutInflater.from(context), parent, false)
            2 -> WidgetBannerBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
            )
            else -> WidgetNormalBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
            )
        }
        return ViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 holds 2, so it gets the banner layout; position 2 holds 1 and gets the blur
        // layout.
        return data[position]
    }

    class ViewHolder(val viewDataBinding: ViewDataBinding) :
        BaseViewHolder(viewDataBinding.root) {

        init {
            val layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
            )
            // Side margins of 30 dp and top and bottom margins of 8 dp inset each full-size row.
            val horizontalMargin = ScreenUtil.dpToPx(30f)
            val verticalMargin = ScreenUtil.dpToPx(8f)
            layoutParams.setMargins(
                horizontalMargin,
                verticalMargin,
                horizontalMargin,
                verticalMargin
            )
            viewDataBinding.root.layoutParams = layoutParams
        }
    }
}
