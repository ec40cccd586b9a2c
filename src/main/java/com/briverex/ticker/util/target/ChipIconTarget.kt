/*
 * Glide target that sends every image state to the chip's icon: the loaded drawable on success,
 * the error drawable on failure and the placeholder when the request is cleared.
 */
package com.briverex.ticker.util.target

import android.graphics.drawable.Drawable

import com.google.android.material.chip.Chip
import com.bumptech.glide.request.target.CustomViewTarget

class ChipIconTarget(val chip: Chip) : CustomViewTarget<Chip, Drawable>(chip) {

    private fun setChipIcon(resource: Drawable?) {
        chip.chipIcon = resource
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        setChipIcon(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        setChipIcon(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
        setChipIcon(resource)
    }
}
