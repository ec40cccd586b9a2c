package com.briverex.ticker.util.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.palette.graphics.Palette

import com.bumptech.glide.request.target.CustomTarget
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.CoreActions.ThemeColors

class PaletteTarget(
    private val moment: Moment,
    private val updateMoment: Boolean = true
): CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        if (!updateMoment) return
        // generate is asynchronous. The moment is changed and saved in its callback after b
        // returns, on each successful load when updateMoment is set.
        Palette.from(resource)
            .generate { palette ->
                val primaryColor = palette!!.getDominantColor(ThemeColors.DEFAULT_COLOR)
                moment.imagePrimaryColor = primaryColor
                MomentRepository.saveMoment(moment)
            }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // can't load image, do nothing here
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // placeholder, do nothing here
    }
}
