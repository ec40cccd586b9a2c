/*
 * Fills the view with a swatch color taken from an image and shows the circle-cropped image in a
 * square at the right edge, blended in by a gradient. Setting url looks up a stored swatch and
 * loads the bitmap in a coroutine. When no swatch was found, it builds one from the bitmap and
 * stores it. It then requests a redraw on the main thread, and onDraw paints whatever bitmap and
 * swatch are current.
 */
package com.briverex.ticker.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.briverex.ticker.R
import com.briverex.ticker.bean.ImageSwatch
import com.briverex.ticker.db.repository.ImageSwatchRepository
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.helpers.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaStyleBackground : View {

    private var bitmap: Bitmap? = null
    private var swatch: ImageSwatch? = null

    private val bitmapPaint: Paint by lazy {
        Paint().apply { isAntiAlias = true }
    }

    private val gradientPaint: Paint by lazy {
        Paint().apply { isAntiAlias = true }
    }

    private val srcRect = Rect()
    private val dstRect = Rect()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    var url: String = ""
        set(value) {
            field = value
            // A repository hit lets onDraw show the stored colors before the image arrives. A null
            // result means a swatch is built after loading.
            swatch = ImageSwatchRepository.find(value)
            // Load the image off the main thread and build a swatch from it when none is cached
            GlobalScope.launch {

                withContext(Dispatchers.IO) {
                    val bitmap = try {
                        // submit().get() blocks until Glide finishes, which is why this runs on
                        // the IO dispatcher. The image is scaled to 500×500 and cropped to a
                        // circle.
                        GlideHelper.withView(this@MediaStyleBackground).asBitmap().load(value).override(500, 500).circleCrop().submit().get()
                    } catch (e: Exception) {
                        // Any load failure falls back to the bundled default picture, loaded
                        // without the resize or crop.
                        GlideHelper.withView(this@MediaStyleBackground).asBitmap().load(R.drawable.default_picture_200).submit().get()
                    }
                    // The result is dropped when url was set again during the load, so a slower
                    // earlier request cannot overwrite a newer image.
                    if (value != url) return@withContext
                    this@MediaStyleBackground.bitmap = bitmap
                    srcRect.set(0, 0, bitmap.width, bitmap.height)
                    if (swatch == null) {
                        swatch = ImageSwatch()
                        // Only the three colors read from this object are kept. The swatch is
                        // stored under the image url, so a later setter call with the same url
                        // finds it.
                        val s = e.a.MediaNotificationProcessor(context, bitmap)
                        swatch?.let {
                            it.image = value
                            it.backgroundColor = s.backgroundColor
                            it.primaryTextColor = s.primaryTextColor
                            it.secondaryTextColor = s.secondaryTextColor
                            ImageSwatchRepository.put(it)
                        }

                    }
                }
                withContext(Dispatchers.Main) {
                    // This runs even after the stale-result return above, because that return only
                    // leaves the IO block.
                    invalidate()
                }
            }

        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until a swatch exists.
        swatch?.let {
            canvas.drawColor(it.backgroundColor)
            // The image fills a square whose side is the view height, flush right. A 1080 × 300
            // view gets dstRect from x 780 to 1080.
            val left = measuredWidth - height
            dstRect.set(left, 0, measuredWidth, height)
            bitmap?.let { bitmap ->
                canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint)
            }

            // Fade from the background color into the image along its left edge
            val gradient = LinearGradient(left.toFloat(), height / 2F, left + dpToPx(160).toFloat(), height / 2F, it.backgroundColor, 0x00000000, Shader.TileMode.CLAMP)
            gradientPaint.shader = gradient
            canvas.drawRect(left.toFloat(), 0F, left + dpToPx(160).toFloat(), height.toFloat(), gradientPaint)

        }

    }

    fun release() {

    }

}
