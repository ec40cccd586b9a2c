/*
 * Turns raw sensor degrees into one of four screen rotations and tells a single listener only when
 * the rotation changes. Each rotation carries the angle views should turn to stay upright.
 * Readings between the bands keep the previous rotation, so small tilts near a boundary don't flip
 * it back and forth.
 */
package com.briverex.ticker.ui.anniversary

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener

class OrientationListener(context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    /** 0: 竖直正，1: 横向左正，2: 竖直反，3: 横向右正 */
    private var currentRotation: Int = 0
    private var currentAngle: Float = 0f

    val isLandscape: Boolean
    get() = currentRotation == 1 || currentRotation == 3

    fun interface OnRotationListener {
        fun onRotationChanged(rotation: Int, currentAngle: Float)
    }

    private var listener: OnRotationListener? = null

    fun getOnRotationListener(): OnRotationListener? {
        return listener
    }

    fun setOnRotationListener(listener: OnRotationListener?) {
        this.listener = listener
    }

    /**
     * Example: 90 degrees gives rotation 1 with angle 270, 45 falls in no band and keeps the last
     * rotation, and 340 counts as rotation 0. Unknown readings are ignored.
     */
    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return
        }
        val lastRotation = currentRotation
        val nextRotation = when (degrees) {
            !in 30 until 330 -> {
                currentAngle = 0f
                0
            }
            in 60..119 -> {
                currentAngle = 270f
                1
            }
            in 150..209 -> {
                currentAngle = 180f
                2
            }
            in 240..299 -> {
                currentAngle = 90f
                3
            }
            else -> lastRotation
        }

        if (lastRotation != nextRotation) {
            currentRotation = nextRotation
            listener?.onRotationChanged(currentRotation, currentAngle)
        }
    }
}
