/*
 * Shows a preview list of home-screen widgets, each with its own binding type. getItemViewType
 * maps a widget to a view-type code, onCreateViewHolder inflates the matching binding for that
 * code, and onBindViewHolder casts the holder's binding back by the same code before filling it.
 * Blur, banner and normal styles are filled by WidgetViewHelper, while both mini styles build
 * their days text here. Every item is then sized to the widget, shrunk to fit the screen, and
 * wired to the optional click listener.
 */
package com.briverex.ticker.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.databinding.WidgetBannerBinding
import com.briverex.ticker.databinding.WidgetBlurBinding
import com.briverex.ticker.databinding.WidgetMiniBinding
import com.briverex.ticker.databinding.WidgetMiniTransparentBinding
import com.briverex.ticker.databinding.WidgetNormalBinding
import com.briverex.ticker.ui.RoundRectSpec
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ScreenUtil
import com.briverex.ticker.util.helpers.withAlpha
import com.briverex.ticker.widget.WidgetViewHelper

class WidgetAdapter(
    private val context: Context,
    val widgets: MutableList<Widget>,
    val listener: OnWidgetClickListener? = null
) : RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder>() {
    interface OnWidgetClickListener {
        fun onWidgetClick(widget: Widget)
    }

    private val layoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private fun onItemClick(widget: Widget, view: View) {
        listener?.onWidgetClick(widget)
    }

    /**
     * Each branch of the when must cast to the binding that onCreateViewHolder inflated for the
     * same code, or the cast fails.
     */
    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val widget = widgets[position]
        val moment = widget.realMoment
        val binding = when (holder.itemViewType) {
            // blur
            1 -> {
                (holder.binding as WidgetBlurBinding).also {
                    WidgetViewHelper.updateBlurWidget(context, it, widget)
                }
            }

            // banner
            2 -> {
                (holder.binding as WidgetBannerBinding).also {
                    WidgetViewHelper.updateBannerWidget(context, it, widget)
                }
            }

            // mini
            11 -> {
                (holder.binding as WidgetMiniBinding).also { binding ->
                    binding.widget = widget
                    // Mini widgets require realMoment to be non-null; a null throws here.
                    val text = MomentTextBuilder(context)
                        .setMoment(moment!!)
                        .setSimplifyPeriod(true)
                        .setShortUnitLabels(true)
                        .buildText()

                    binding.tvDays.text = text

                    // The title strip is as wide as the widget and as tall as the title size plus
                    // 10dp.
                    val bgSpec = RoundRectSpec(
                        widget.width,
                        ScreenUtil.dpToPx(widget.titleSize + 10f)
                    )
                    // The radius scales with width but cannot exceed the strip height; e.g. width
                    // 300 and ratio 0.2 give 60, which a 40px strip clamps to 40.
                    var cornerRadius = widget.width * widget.bgRadiusRatio
                    if (cornerRadius > bgSpec.height) {
                        cornerRadius = bgSpec.height.toFloat()
                    }

                    // All corners are zeroed first so only the top corners of the title and the
                    // bottom corners of the days area are rounded, making the two pieces read as
                    // one card.
                    bgSpec.setCornerRadius(0f)
                    bgSpec.topLeftRadius = cornerRadius
                    bgSpec.topRightRadius = cornerRadius
                    bgSpec.color = widget.bgColor

                    val daysSpec = RoundRectSpec(widget.width, widget.height)
                    daysSpec.setCornerRadius(0f)
                    daysSpec.bottomRightRadius = cornerRadius
                    daysSpec.bottomLeftRadius = cornerRadius
                    daysSpec.width = widget.width
                    daysSpec.height = widget.height
                    // The days area is white with the inverse of the background's alpha; e.g. a
                    // bgColor alpha of 200 gives white at alpha 55.
                    daysSpec.color = Color.WHITE.withAlpha(255 - Color.alpha(widget.bgColor))

                    binding.tvTitle.background = bgSpec.toDrawable()
                    binding.tvDays.background = daysSpec.toDrawable()
                }
            }

            // mini with transparent background
            12 -> {
                (holder.binding as WidgetMiniTransparentBinding).also { binding ->
                    binding.widget = widget

                    val text = MomentTextBuilder(context)
                        .setMoment(moment!!)
                        .setSimplifyPeriod(true)
                        .setShortUnitLabels(true)
                        .buildText()
                    binding.tvDays.text = text

                }
            }

            else -> {
                (holder.binding as WidgetNormalBinding)
                    .also {
                        WidgetViewHelper.updateNormalWidget(context, it, widget)
                    }
            }
        }
        // The 16dp margin is added to the height before scaling, so the scaled height includes it.
        val margin = ScreenUtil.dpToPx(16f)
        val maxWidth = ScreenUtil.screenWidth - ScreenUtil.dpToPx(80f)
        var width = widget.width
        var height = widget.height + margin
        // Wide widgets are shrunk to the screen width minus 80dp, keeping the aspect ratio; e.g.
        // width 1200 with a 900 limit gives ratio 0.75, so a height of 400 becomes 300.
        if (widget.width > maxWidth) {
            val ratio = maxWidth.toFloat() / widget.width
            width = maxWidth
            height = (height * ratio).toInt()
        }

        val layoutParams = RecyclerView.LayoutParams(width, height)
        // Margins go on the left, top and right only, so consecutive items are spaced by the top
        // margin alone.
        layoutParams.setMargins(margin, margin, margin, 0)
        binding.root.setLayoutParams(layoutParams)
        // The listener is set again on every bind so it always captures the widget now at this
        // position.
        holder.itemView.setOnClickListener { view ->
            onItemClick(widget, view)
        }
    }

    override fun getItemCount(): Int {
        return widgets.size
    }

    /**
     * Mini widgets get code 12 with a transparent background and 11 otherwise; all others use
     * their own layoutType, where 1 is blur, 2 is banner and any other value falls to the normal
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val widget = widgets[position]
        return if (widget.type == WidgetType.MINI) {
            if (widget.isBgTransparent) {
                12
            } else {
                11
            }
        } else widget.layoutType
    }

    /**
     * The codes here must match those from getItemViewType; any unknown code inflates the normal
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        return when (viewType) {
            2 -> WidgetViewHolder(
                WidgetBannerBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            1 -> WidgetViewHolder(
                WidgetBlurBinding.inflate(LayoutInflater.from(context), parent, false)
            )

            11 -> WidgetViewHolder(
                WidgetMiniBinding.inflate(LayoutInflater.from(context), parent, false)
            )

            12 -> WidgetViewHolder(
                WidgetMiniTransparentBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            else -> WidgetViewHolder(
                WidgetNormalBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }
    }

    /**
     * The holder keeps the generic binding so onBindViewHolder can cast it to the concrete type.
     */
    open class WidgetViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
