package com.briverex.ticker.ui.anniversary

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BirthdayViewModel : ViewModel() {

    private val toggleState = MutableLiveData(false)
    fun getToggleState(): LiveData<Boolean> {
        return toggleState
    }
    fun toggle() {
        // Starts as false and only toggle() writes it. Setting value must happen on the main
        // thread.
        toggleState.value = !toggleState.value!!
    }

    private var color: Int = Color.BLACK
    fun getColor(): Int {
        return color
    }
    fun setColor(color: Int) {
        this.color = color
    }

    /**
     * The colour for icons drawn over [getColor]: white on a dark colour, black on a light one,
     * so the menu stays readable on any moment colour.
     */
    fun getTintColor(): Int =
        if (ColorUtils.calculateLuminance(color) < 0.5) Color.WHITE else Color.BLACK

    /**
     * Stays -1 until setSelectedIndex is called.
     */
    private var selectedIndex: Int = -1
    fun getSelectedIndex(): Int {
        return selectedIndex
    }
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }
}
