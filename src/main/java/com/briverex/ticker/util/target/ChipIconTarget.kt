package com.briverex.ticker.util.target

import android.graphics.drawable.Drawable

import com.google.android.material.chip.Chip
import com.bumptech.glide.s.m.f_2

class ChipIconTarget(val chip: Chip) : f_2<Chip, Drawable>(chip) {

    /**
     * Every drawable this target receives becomes the chip icon, so a null placeholder or error
     * drawable clears it.
     */
    private fun setChipIcon(resource: Drawable?) {
        chip.chipIcon = resource
    }

    override fun h(placeholder: Drawable?) {
        setChipIcon(placeholder)
    }

    override fun j(errorDrawable: Drawable?) {
        setChipIcon(errorDrawable)
    }

    override fun b(resource: Drawable, transition: com.bumptech.glide.s.n.f_2<in Drawable>?) {
        setChipIcon(resource)
    }
}
