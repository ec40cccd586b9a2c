package com.briverex.ticker.util.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.palette.graphics.Palette

import com.bumptech.glide.s.m.e_2
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.CoreActions.ThemeColors

class PaletteTarget(
    private val moment: Moment,
    private val updateMoment: Boolean = true
): e_2<Bitmap>() {

    override fun b(resource: Bitmap, transition: com.bumptech.glide.s.n.f_2<in Bitmap>?) {
        // generate is asynchronous. The moment is changed and saved in its callback after b
        // returns, on every successful load.
        Palette.from(resource)
            .generate { palette ->
                val primaryColor = palette!!.getDominantColor(ThemeColors.DEFAULT_COLOR)
                moment.imagePrimaryColor = primaryColor
                MomentRepository.saveMoment(moment)
            }
    }

    override fun j(errorDrawable: Drawable?) {
        // can't load image, do nothing here
    }

    override fun o(placeholder: Drawable?) {
        // placeholder, do nothing here
    }
}
