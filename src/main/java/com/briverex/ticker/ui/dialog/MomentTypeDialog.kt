/*
 * Shows a bottom sheet with five moment-type buttons and a close button. Tapping a type button
 * passes the matching MomentType to the optional listener and leaves the sheet open. On show, all
 * six buttons spring up from 80dp below their resting place, one after another. At the same time,
 * a background coroutine plays each illustration's vector animation in a shuffled order. dismiss
 * cancels both the springs and that coroutine, so show must have run first.
 */
package com.briverex.ticker.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.databinding.DialogMomentTypeBinding
import com.briverex.ticker.util.startVectorAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MomentTypeDialog(
    val activity: Activity,
    var typeSelectedListener: OnTypeSelectedListener? = null,
) : BottomSheetDialog(activity, R.style.TransparentBottomSheetDialog) {

    interface OnTypeSelectedListener {
        fun onMomentTypeSelected(type: MomentType)
    }

    val dataBinding = DialogMomentTypeBinding.inflate(LayoutInflater.from(activity))

    /**
     * The order here matters because each index pairs with the same index in springAnimations when
     * the starts are staggered.
     */
    private val clickableViews = ArrayList<View>()

    private val springAnimations = ArrayList<SpringAnimation>()

    /**
     * This is assigned only in show, so calling dismiss before show would throw
     * UninitializedPropertyAccessException when cancelAnimations reads it.
     */
    private lateinit var animationTasks: Job

    private val imageViews: MutableList<ImageView> = ArrayList()


    init {
        setContentView(dataBinding.root)
        dataBinding.btnClose.setOnClickListener { dismissOnClick(it) }
        dataBinding.btnCountdown.setOnClickListener { onCountdownClick(it) }
        dataBinding.btnCount.setOnClickListener { onCountClick(it) }
        dataBinding.btnBirthday.setOnClickListener { onBirthdayClick(it) }
        dataBinding.btnAnniversary.setOnClickListener { onAnniversaryClick(it) }
        dataBinding.btnTimeProgress.setOnClickListener { onTimeProgressClick(it) }

        clickableViews.add(dataBinding.btnCountdown)
        clickableViews.add(dataBinding.btnCount)
        clickableViews.add(dataBinding.btnBirthday)
        clickableViews.add(dataBinding.btnAnniversary)
        clickableViews.add(dataBinding.btnTimeProgress)
        clickableViews.add(dataBinding.btnClose)

        imageViews.add(dataBinding.imgCake)
        imageViews.add(dataBinding.imgCount)
        imageViews.add(dataBinding.imgAnniversary)
        imageViews.add(dataBinding.imgCountdown)
        imageViews.add(dataBinding.imgTimeProgress)
    }

    private fun startEntranceAnimations() {
        // This is 80dp in pixels, the distance each button starts below its resting place.
        val sizeInDp = SizeUtils.dp2px(80.0f).toFloat()
        // Clearing the list keeps its indices in step with clickableViews when show runs more than
        // once.
        springAnimations.clear()

        clickableViews.forEach { button ->
            button.translationY = sizeInDp
            // Each button springs back to translationY 0. A damping ratio of 0.5 is below 1, so it
            // overshoots and bounces before settling.
            SpringAnimation(button, DynamicAnimation.TRANSLATION_Y, 0.0f).apply {
                spring?.stiffness = 200.0f
                spring?.dampingRatio = 0.5F
            }.let { springAnimation ->
                springAnimation.setStartVelocity(20.0f)
                springAnimations.add(springAnimation)
            }
        }

        // Stagger the start of each button's spring animation
        clickableViews.forEachIndexed { index, _ ->
            dataBinding.root.postDelayed({
                // The button at index i starts after i * 50 ms, so the close button at index 5
                // starts 250 ms after the first.
                springAnimations[index].start()
            }, index * 50L)
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun onCountdownClick(view: View) {
        typeSelectedListener?.onMomentTypeSelected(MomentType.COUNTDOWN)
    }

    private fun onCountClick(view: View) {
        typeSelectedListener?.onMomentTypeSelected(MomentType.COUNT)
    }

    private fun onBirthdayClick(view: View) {
        typeSelectedListener?.onMomentTypeSelected(MomentType.BIRTHDAY)
    }

    private fun onAnniversaryClick(view: View) {
        typeSelectedListener?.onMomentTypeSelected(MomentType.ANNIVERSARY)
    }

    private fun onTimeProgressClick(view: View) {
        typeSelectedListener?.onMomentTypeSelected(MomentType.TIME_PROGRESS)
    }

    private fun cancelAnimations() {
        springAnimations.forEach {
            it.cancel()
        }
        // This stops the coroutine that is still stepping through the illustrations.
        animationTasks.cancel()
    }

    override fun dismiss() {
        cancelAnimations()
        super.dismiss()
    }

    override fun show() {
        super.show()
        // The shuffle gives the illustrations a new order on every show.
        imageViews.shuffle()
        animationTasks = GlobalScope.launch {
            imageViews.forEach { img ->
                withContext(Dispatchers.Main) {
                    // The coroutine switches to the main thread for each view animation. The delay
                    // between animations runs off the main thread.
                    img.startVectorAnimation()
                }
                // With five images, the last animation starts 6 seconds after the first.
                delay(1500)
            }
        }
        startEntranceAnimations()
    }
}
