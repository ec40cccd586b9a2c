/*
 * Data binding adapters that turn a Moment or a plain value into view state: visibility from
 * booleans or text, countdown and day-count text through MomentTextBuilder, and the moment picture
 * loaded through GlideHelper in four forms (KenBurns background, cross-faded, circular with
 * placeholder, small blurred bitmap). Each adapter is a top-level function with no state of its
 * own, called by generated binding code whenever its bound expression changes. The two "moment"
 * adapters share one attribute name and are told apart only by the view type, CountdownView or
 * KenBurnsView. setExpandedCardTitle measures the name itself to decide where a long title breaks.
 */
@file:JvmName("BindingAdapters")

package com.briverex.ticker.util.binding

import android.content.res.ColorStateList
import android.text.TextPaint
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.flaviofaria.kenburnsview.KenBurnsView
import com.flaviofaria.kenburnsview.RandomTransitionGenerator
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.ui.MomentFunctionButton
import com.briverex.ticker.ui.text.CountdownView
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ScreenUtil
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.transformation.BlurTransformation
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.helpers.makeInvisible
import com.briverex.ticker.util.helpers.makeVisible

//界面元素可见性绑定。
@BindingAdapter("boolean2Visibility")
/**
 * 通过boolean 来确定界面元素的可见性。
 *
 * @param view    View.
 * @param visible visibility.
 * If is true, set View VISIBLE.
 * Else set View INVISIBLE.
 */
fun setVisibilityByBoolean(view: View, visible: Boolean) {
    when (visible) {
        true -> view.makeVisible()
        else -> view.makeInvisible()
    }
}

@BindingAdapter("boolean2Gone")
/**
 * 通过boolean 来确定界面元素的可见性。
 *
 * @param view    View.
 * @param visible visibility.
 * If is true, set View VISIBLE.
 * Else set View GONE.
 */
fun setGoneByBoolean(view: View, visible: Boolean) {
    when (visible) {
        true -> view.makeVisible()
        else -> view.makeGone()
    }
}


//Moment绑定
@BindingAdapter("moment")
/**
 * 卡片状态下的纪念日详情的绑定方法。
 *
 * [CountdownView]
 *
 * @param countdownView 实际执行绑定动作的控件。
 * *
 *
 * @param moment 执行绑定动作的来源数据。
 */
fun bindCountdownMoment(countdownView: CountdownView, moment: Moment) {
    countdownView.moment = moment
}

@BindingAdapter("moment")
/**
 * KenBirns效果背景的绑定方法。
 *
 * [KenBurnsView]
 *
 * @param kenBurnsView 实际执行绑定动作的空间。
 * @param moment 动作执行所需要的来源数据。
 */
fun bindKenBurnsMoment(kenBurnsView: KenBurnsView, moment: Moment) {
    // Each KenBurns transition lasts 30000 ms and moves at constant speed through the
    // LinearInterpolator, and a new generator is set on every bind; the picture is then decoded as
    // a bitmap at 800 x 500 px.
    kenBurnsView.setTransitionGenerator(RandomTransitionGenerator(30000, LinearInterpolator()))
    //激活Kin-Burns效果
    GlideHelper.withView(kenBurnsView)
            //禁用默认CrossFade效果
            .asBitmap()
            .load(moment.getMomentImage(kenBurnsView.context))
            .override(800, 500)
            .into(kenBurnsView)
}

@BindingAdapter("momentImage")
/**
 * 普通的纪念日图片的绑定方法。
 *
 * [ImageView]
 *
 * @param imageView 实际执行绑定动作的空间。
 * @param moment 动作执行所需要的来源数据。
 */
fun loadMomentImage(imageView: ImageView, moment: Moment) {
    // This load stays a Drawable request, which DrawableTransitionOptions needs for the
    // cross-fade, unlike the KenBurns and blur adapters that call asBitmap.
    GlideHelper
            .withView(imageView)
            .load(moment.getMomentImage(imageView.context))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
}

@BindingAdapter("momentCircleImage")
/**
 * 将当前的纪念日详情绑定为圆形图片。
 *
 * [ImageView]
 *
 * @param imageView 实际执行绑定动作的空间。
 * @param moment 动作执行所需要的数据源。
 */
fun loadMomentCircleImage(imageView: ImageView, moment: Moment) {
    // default_picture_200 shows while the request is pending, and circleCrop cuts the loaded
    // picture to a circle.
    GlideHelper.withView(imageView)
            .load(moment.getMomentImage(imageView.context))
            .placeholder(R.drawable.default_picture_200)
            .circleCrop()
            .into(imageView)
}

@BindingAdapter("blurMomentImage")
/**
 * 在展开后的菜单上使用的背景模糊图片的绑定方法。
 *
 * [ImageView]
 *
 * @param imageView 实际执行绑定动作的空间。
 * @param moment 动作执行所需的数据。
 */
fun loadBlurredMomentImage(imageView: ImageView, moment: Moment) {
    // The picture is decoded at 50 x 50 px before BlurTransformation(5) runs, so the blur works on
    // a small bitmap.
    GlideHelper.withView(imageView)
            .asBitmap()
            .load(moment.getMomentImage(imageView.context))
            .override(50, 50)
            .transform(BlurTransformation(5))
            .into(imageView)
}

@BindingAdapter("momentDays")
fun setMomentDays(textView: TextView, moment: Moment) {
    // Sizes are passed as plain numbers, 14 for unit and prefix and 24 for the time value; both
    // day-count adapters set setSimplifyPeriod(true).
    val builder = MomentTextBuilder(textView.context)
            .setMoment(moment)
            .setTimeUnitSize(14)
            .setTimeSize(24)
            .setPrefixSize(14)
            .setSimplifyPeriod(true)

    // buildText is called here for the log and again below for the TextView, each time from the
    // same builder state.
    LogUtils.d(moment.name + builder.buildText())

    textView.text = builder.buildText()
}

@BindingAdapter("publicMomentDays")
fun setPublicMomentDays(textView: TextView, moment: Moment) {
    // Same chain as momentDays plus setPersistUpdates(false), and with no log line.
    val momentText = MomentTextBuilder(textView.context)
            .setMoment(moment)
            .setSimplifyPeriod(true)
            .setTimeUnitSize(14)
            .setTimeSize(24)
            .setPrefixSize(14)
            .setPersistUpdates(false)
            .buildText()

    textView.text = momentText
}

@BindingAdapter("expendedCardTitle")
/**
 * 展开后的菜单的标题绑定方法。
 *
 * @param textView 实际执行绑定动作的空间。
 * @param moment 绑定动作所需的数据源。
 */
fun setExpandedCardTitle(textView: TextView, moment: Moment) {
    // Widths come from a fresh TextPaint at 22 sp, not the TextView's own paint, so its typeface
    // and spacing do not enter the measurement.
    val textPaint = TextPaint()
    textPaint.textSize = ScreenUtil.spToPx(22f)
    val textWidth = textPaint.measureText(moment.name)
    // Available width is the screen width minus 88 dp twice; on a 1080 px screen where 88 dp is
    // 264 px, that gives 1080 - 264 - 264 = 552 px.
    val cardWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(88f) - ScreenUtil.dpToPx(88f)
    if (textWidth > cardWidth) {
        //需要换行，那文字都需要计算。
        //说明没法放，需要你人工加断行了。
        var str = StringBuilder(moment.name)
        // Removes one trailing char per pass until the remaining prefix measures no wider than
        // cardWidth; the loop is only reached when the full name is too wide.
        while (textPaint.measureText(str.toString()) > cardWidth) {
            str.deleteCharAt(str.length - 1)
        }
        //str现在就是当前所得到的最大长度的字符串了。
        str = StringBuilder(moment.name).insert(str.length, "\n")
        textView.text = str.toString()
    } else {
        textView.text = moment.name
    }
}

@BindingAdapter("app:momentFunctionButtonColor")
fun setFunctionButtonColor(button: MomentFunctionButton, @ColorInt newColor: Int) {
    button.color = newColor
}


/**
 * ColorStateList.valueOf gives one color for every state, so pressed or disabled states get the
 * same tint.
 */
@BindingAdapter("app:tint")
fun setImageTint(view:ImageView,color:Int){
    view.imageTintList = ColorStateList.valueOf(color);
}

/**
 * Applies when android:src is bound to an Int, which is passed to setImageResource as a drawable
 * resource id.
 */
@BindingAdapter("android:src")
fun setImageResourceId(view:ImageView,resource:Int){
    view.setImageResource(resource)
}


@BindingAdapter("textAndVisibility")
fun setTextOrHide(view: TextView, text: String?) {
    // Both null and "" hide the view; the previous text stays in the hidden TextView, since text
    // is only replaced on the visible branch.
    if (text.isNullOrEmpty()) {
        //使为gone而不是invisible.
        view.makeGone()
    } else {
        view.makeVisible()
        view.text = text
    }
}
@BindingAdapter("showOrGone")
fun setShowOrGone(view:View,isShow:Boolean){
    view.apply {
        // Uses View.GONE directly rather than makeGone, so a hidden view takes no layout space.
        setVisibility(if (isShow)View.VISIBLE else View.GONE)
    }
}
