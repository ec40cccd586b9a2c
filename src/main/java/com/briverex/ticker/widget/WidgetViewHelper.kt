/*
 * Fills the data-binding layouts for the banner, blur and normal moment widgets. Each function
 * builds the moment's time text with MomentTextBuilder and assigns the Widget to binding.widget.
 * The banner and blur functions load the moment image through Glide with blur and rounded-corner
 * transforms. The normal function instead draws a plain rounded background bitmap from the
 * widget's color and radius.
 */
package com.briverex.ticker.widget

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.databinding.WidgetBannerBinding
import com.briverex.ticker.databinding.WidgetBlurBinding
import com.briverex.ticker.databinding.WidgetNormalBinding
import com.briverex.ticker.ui.RoundedBitmapBuilder
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.alphaOf
import com.briverex.ticker.util.transformation.BlurTransformation
import com.briverex.ticker.util.transformation.RoundedCornersTransformation

/**
 * 提供widget的实际更新操作
 */
object WidgetViewHelper {
    /**
     * The image is requested at a fixed 250x250, whatever the widget's size, with a blur of 5 and
     * a corner radius of 250.
     */
    fun updateBannerWidget(context: Context, binding: WidgetBannerBinding, widget: Widget) {
        val realMoment = widget.realMoment
        //set imageview
        GlideHelper.withContext(context)
            .asBitmap()
            .load(realMoment.getMomentImage(context))
            .override(250, 250)
            .centerCrop()
            .error(R.drawable.default_picture)
            .placeholder(R.drawable.default_picture)
            .transforms(BlurTransformation(5), RoundedCornersTransformation(250))
            .into(binding.imgMoment)

        //set content
        val time = MomentTextBuilder(context).setMoment(realMoment)
            .setSimplifyPeriod(true)
            .buildText()

        binding.widget = widget
        binding.tvDays.text = time
    }

    /**
     * Unlike the banner, the image here is sized by widget.width and widget.height, and its blur
     * comes from widget.blurRadius.
     */
    fun updateBlurWidget(context: Context, binding: WidgetBlurBinding, widget: Widget) {
        val realMoment = widget.realMoment

        // image view
        val request = GlideHelper.withContext(context)
            .asBitmap()
            .load(realMoment.getMomentImage(context))
            .override(widget.width, widget.height)
            .centerCrop()
            .error(R.drawable.default_picture)
            .placeholder(R.drawable.default_picture)
        // RoundedCornersTransformation(15, 0) is applied in both branches; only the blur step is optional.
        if (widget.blurRadius == 0) {
            // A blurRadius of 0 means the image is only rounded, not blurred.
            request.transform(RoundedCornersTransformation(15, 0)).into(binding.imgMoment)
        } else {
            request.transform(BlurTransformation(widget.blurRadius), RoundedCornersTransformation(15, 0))
                .into(binding.imgMoment)
        }
        // The image opacity follows the alpha byte of bgColor, e.g. an alpha of 0x80 gives
        // 128/255, about 0.5.
        binding.imgMoment.setAlpha(widget.bgColor.toInt().alphaOf().toFloat() / 255F)

        //set contents
        val time = MomentTextBuilder(context).setMoment(realMoment)
            .setSimplifyPeriod(true)
            .buildText()
        binding.widget = widget
        binding.tvDays.text = time
    }

    /**
     * One size, titleSize, sets the prefix, the time, the name and the time unit alike.
     */
    fun updateNormalWidget(context: Context, binding: WidgetNormalBinding, widget: Widget) {
        // text view
        val nameBuilder = MomentTextBuilder(context).setMoment(widget.realMoment)
            .setShowName(true)
            .setPrefixSize(widget.titleSize.toInt())
            .setTimeSize(widget.titleSize.toInt())
            .setNameSize(widget.titleSize.toInt())
            .setTimeUnitSize(widget.titleSize.toInt())
            .setSimplifyPeriod(true)
            .buildText()
        // TextUtils.isEmpty also treats null as empty, so the note line is added only when there
        // is note text.
        if (!TextUtils.isEmpty(widget.realMoment.note)) {
            nameBuilder.append("\n")
            val size = widget.descriptionSize.toInt()
            // The note gets its own dip size from descriptionSize, separate from titleSize.
            val sizeSpan = AbsoluteSizeSpan(size, true)
            nameBuilder.append(widget.realMoment.note, sizeSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // binding and update
        binding.widget = widget
        binding.tvName.text = nameBuilder

        //画背景
        val bitmap = RoundedBitmapBuilder(widget.width, widget.height)
            .apply {
                // The bitmap matches the widget's width and height and takes its corner radius and
                // fill color from the widget.
                setRadius(widget.bgRadius)
                setColor(widget.bgColor.toInt())
            }
            .build()

        binding.imgMoment.setImageBitmap(bitmap)
    }
}
