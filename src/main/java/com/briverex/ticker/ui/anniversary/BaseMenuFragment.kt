/*
 * Loads one moment for subclass fragments and gives them dp-based sizes computed on first use.
 * onViewCreated observes the moment live data for the id in the arguments with this fragment as
 * observer, and onChanged keeps the first element in moment. startOrientationListener creates the
 * listener once and enables it, and the listener is then re-enabled in onResume and disabled in
 * onStop.
 */
package com.briverex.ticker.ui.anniversary

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.model.MomentModel
import com.briverex.ticker.ui.fragment.BaseFragment
import com.briverex.ticker.util.helpers.dpToPx

/**
 * Base fragment. Set data.
 */
open class BaseMenuFragment : BaseFragment(), Observer<List<Moment>>,
    OrientationListener.OnRotationListener {
    protected lateinit var moment: Moment
    protected var orientationListener: OrientationListener? = null
    protected val gap by lazy { dpToPx(8) }
    protected val padding by lazy { dpToPx(16) }
    protected val margin by lazy { dpToPx(16) }
    protected val sheetHeight by lazy { dpToPx(32) }
    protected val radius by lazy { dpToPx(6) }

    override fun onReady() {

    }

    protected fun startOrientationListener() {
        if (orientationListener == null) {
            orientationListener = OrientationListener(requireContext())
        }
        orientationListener!!.setOnRotationListener(this)
        orientationListener!!.enable()
    }

    override fun onChanged(t: List<Moment>) {
        // An empty list throws IndexOutOfBoundsException here.
        moment = t[0]
    }

    override fun onRotationChanged(rotation: Int, currentAngle: Float) {
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationListener?.disable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and each
        // onViewCreated registers again.
        ViewModelProvider(this).get(MomentModel::class.java)
            .getMomentLiveData(requireArguments().getLong("id", -1))
            .observe(viewLifecycleOwner, this)
    }
}
