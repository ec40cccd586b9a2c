/*
 * Single-line text view whose text changes play an evaporate animation; drawing, progress and
 * listener calls are all handed to an EvaporateController created during construction. It follows
 * the shared typeface, starting with the FontManager's current one and listening for changes only
 * while attached. loopTexts runs a coroutine on the main thread that steps through a list, and
 * detaching cancels it.
 */
package com.briverex.ticker.ui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import com.hanks.htextview.base.AnimationListener
import com.hanks.htextview.base.HTextView
import com.briverex.ticker.util.FontManager
import com.briverex.ticker.util.FontManager.FontListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EvaporateTextView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : HTextView(context, attrs, defStyleAttr), FontListener {

    /**
     * Set in initView, and every use of !! below depends on that having run.
     */
    private var evaporator: EvaporateController? = null


    init {
        initView(attrs, defStyleAttr)
    }

    private fun initView(attrs: AttributeSet?, defStyleAttr: Int) {
        evaporator = EvaporateController().apply {
            init(this@EvaporateTextView, attrs, defStyleAttr)
        }
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        typeface = FontManager.getInstance().currentTypeface
    }


    override fun onTypefaceChanged(typeface: Typeface) {
        setTypeface(typeface)
    }

    override fun animateText(text: CharSequence) {
        evaporator!!.animateText(text)
    }


    private var animationJob: Job? = null

    /**
     * Plays the list once, in order, after cancelling any earlier loop so that two never
     * interleave. With interval 1000 and three texts, they start at 0, 1000 and 2000 ms, and the
     * job ends at 3000 ms.
     */
    fun loopTexts(interval: Long, text: List<CharSequence>) {
        animationJob?.cancel()
        animationJob = GlobalScope.launch(Dispatchers.Main) {
            text.forEach {
                evaporator!!.animateText(it)
                delay(interval)
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FontManager.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FontManager.getInstance().removeListener(this)
        animationJob?.cancel()
    }


    override fun onDraw(canvas: Canvas) {
        evaporator!!.onDraw(canvas)
    }

    override fun setAnimationListener(listener: AnimationListener) {
        evaporator!!.setAnimationListener(listener)
    }

    override fun setProgress(progress: Float) {
        evaporator!!.applyProgress(progress)
    }

}
