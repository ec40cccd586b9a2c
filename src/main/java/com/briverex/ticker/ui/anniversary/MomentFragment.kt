/*
 * Shows one moment on a detail screen with a typed summary sentence, a date label that cycles
 * between two formats, and a live countdown whose layout follows device orientation. The binding
 * is inflated with an empty Moment. onViewCreated then starts the countdown and wires click and
 * expiry handling. Each onChanged call rebinds everything from `moment` and resizes the countdown.
 * onResume and onStop resume and pause the countdown. onRotationChanged switches between a
 * landscape layout and the portrait sizing picked by adjustCountdownLayout.
 */
package com.briverex.ticker.ui.anniversary

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.FragmentMomentBinding
import com.briverex.ticker.db.repository.DetailSettingsRepository
import com.briverex.ticker.ui.dialog.CountdownFormatDialog
import com.briverex.ticker.ui.text.CountdownView
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.helpers.animateRotation
import com.briverex.ticker.util.helpers.formatDate

class MomentFragment : BaseMenuFragment(), View.OnClickListener {

    companion object {
        private val TAG = "MomentFragment"

        fun tag(): String = TAG

        /**
         * The id goes into the fragment arguments under the key "id", so it survives re-creation
         * of the fragment.
         */
        fun newInstance(id: Long): MomentFragment {
            val args = Bundle()
            args.putLong("id", id)
            val fragment = MomentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: FragmentMomentBinding

    /**
     * Lazy, so the dialog is built once, on the first countdown click, from the moment current at
     * that time. Later onChanged calls do not rebuild it.
     */
    private val alertDialog: AlertDialog by lazy {
        CountdownFormatDialog.showCountdownFormatDialog(moment, requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentMomentBinding.inflate(layoutInflater)
        mBinding.moment = Moment()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The countdown resumes here but pauses in onStop rather than onPause, so it keeps ticking
        // while the fragment is visible but partly covered.
        mBinding.countdownView.onResume()
    }

    override fun onStop() {
        super.onStop()
        mBinding.countdownView.onPause()
    }

    override fun onReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.countdownView.initCountdown()
        mBinding.countdownView.setOnClickListener(this)
        mBinding.detailSettings = DetailSettingsRepository.findFirst()
        mBinding.countdownVisible = true
        // Any other expiryAction value leaves the screen open. For 1 and 2 this listener itself
        // only shows a toast and finishes the hosting activity.
        mBinding.countdownView.onExpiredListener = (object : CountdownView.OnExpiredListener {
            override fun onExpired() {
                // 1: archive on expiry, 2: remove on expiry
                when (moment.expiryAction) {
                    1 -> {
                        ToastUtils.showShort(R.string.archived_automatically)
                        requireActivity().finish()
                    }
                    2 -> {
                        ToastUtils.showShort(R.string.removed_automatically)
                        requireActivity().finish()
                    }
                }
            }
        })
        startOrientationListener()
    }

    override fun onChanged(t: List<Moment>) {
        super.onChanged(t)
        mBinding.moment = moment
        // Builds the name, then the comma string, then the period text, then ".\n" and the note if
        // one is set. For example, name "Trip" with note "Pack" gives "Trip" + comma + period text
        // + ".\nPack".
        val builder: SpannableStringBuilder = MomentTextBuilder(requireContext())
            .setMoment(moment).setSimplifyPeriod(true).buildText()
        builder.insert(0, moment.name + getString(R.string.comma))
        if (!moment.note.isNullOrEmpty()) {
            builder.append(".\n").append(moment.note)
        }
        mBinding.typedTextView.setTypedText(builder.toString())
        mBinding.countdownView.moment = moment
        mBinding.countdownView.showPrefix = true
        val date1 = moment.formatDate(useSolarCalendar = false)
        val date2 = moment.formatDate(useSolarCalendar = true)
        // Cycles through the non-solar and solar formatted dates, passing 5000 as the interval.
        mBinding.tvDate.loopTexts(5000, arrayListOf(date1, date2, date1))
        // The date is shown only when neither a background video path nor a background picture
        // path is set.
        mBinding.dateVisible = moment.bgVideoPath.isNullOrEmpty() && moment.bgPicturePath.isNullOrEmpty()
        adjustCountdownLayout()
    }

    /**
     * Portrait-only sizing; landscape returns early because onRotationChanged applies its own
     * sizes. A periodCount of 1–4 uses gap with sizes 32/14, 5 uses gap with 30/14, and 0 or 6+
     * uses radius with 28/14.
     */
    private fun adjustCountdownLayout() {
        if (orientationListener?.isLandscape == true) {
            return
        } else {
            when (mBinding.countdownView.periodCount) {
                in 1..4 -> {
                    mBinding.countdownView.setMargin(gap)
                    mBinding.countdownView.setTextSizes(32F, 14F)
                }
                5 -> {
                    mBinding.countdownView.setMargin(gap)
                    mBinding.countdownView.setTextSizes(30F, 14F)
                }
                else -> {
                    mBinding.countdownView.setMargin(radius)
                    mBinding.countdownView.setTextSizes(28F, 14F)
                }
            }
        }
    }

    override fun onRotationChanged(rotation: Int, currentAngle: Float) {
        super.onRotationChanged(rotation, currentAngle)
        mBinding.linearCountdown.animateRotation(currentAngle)
        val flag = orientationListener?.isLandscape == true
        mBinding.countdownVisible = !flag
        if (flag) {
            mBinding.countdownView.setMargin(margin)
            // Text sizes are set before measureContentWidth, so the width is measured at the
            // landscape sizes. The row is then that width plus sheetHeight.
            mBinding.countdownView.setTextSizes(42F, 16F)
            mBinding.linearCountdown.setPadding(0, padding, 0, sheetHeight)
            mBinding.linearCountdown.layoutParams.width =
                mBinding.countdownView.measureContentWidth().toInt() + sheetHeight
        } else {
            adjustCountdownLayout()
            // In portrait the row spans the screen width minus sheetHeight, with gap as horizontal
            // padding.
            mBinding.linearCountdown.layoutParams.width = ScreenUtils.getScreenWidth() - sheetHeight
            mBinding.linearCountdown.setPadding(gap, padding, gap, padding)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            // Only the countdown view is handled; clicks from any other view are ignored.
            mBinding.countdownView -> alertDialog.show()
        }
    }

}
