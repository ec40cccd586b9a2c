/*
 * Shows one birthday moment as a countdown, a round photo, a text summary, the birth year and
 * date, and a zodiac emoji. onCreateView inflates the binding with an empty Moment, and
 * onViewCreated sets up the countdown and the tap handlers. Each onChanged call runs
 * super.onChanged and then fills the views from `moment`. The countdown runs from onResume to
 * onStop. Taps play the balloon animation, flip and save anniversaryMode, or toast the sign stored
 * in the zodiac view's tag.
 */
package com.briverex.ticker.ui.anniversary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.FragmentBirthdayBinding
import com.briverex.ticker.ui.text.CountdownView
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.formatShortDate
import com.briverex.ticker.util.helpers.getTargetDateTime
import com.briverex.ticker.util.helpers.playIfNotPlaying
import com.briverex.ticker.util.helpers.toLunar
import com.briverex.ticker.util.helpers.toSolar
import com.briverex.ticker.util.isToday
import com.nlf.calendar.util.SolarUtil

/**
 * 纪念日界面：生日
 *
 */
class BirthdayFragment : BaseMenuFragment(), View.OnClickListener {

    companion object {
        val TAG: String = "BirthdayFragment"

        fun tag(): String = TAG
        /**
         * The id is stored under the key "id", so any code reading it back from the arguments must
         * use that exact key.
         */
        fun newInstance(id: Long): BirthdayFragment {
            val fragment = BirthdayFragment()
            val args = Bundle()
            args.putLong("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: FragmentBirthdayBinding

    override fun onReady() {
    }

    override fun onChanged(t: List<Moment>) {
        super.onChanged(t)
        mBinding.countdownView.moment = moment
        mBinding.countdownView.showPrefix = true
        mBinding.moment = moment
        val imagePath = moment.getMomentImage(requireContext())
        GlideHelper.withSupportFragment(this)
            .load(imagePath)
            .circleCrop()
            .into(mBinding.momentImage)
        // The text is built as name, then R.string.comma, then the built period text. If the note
        // is not null or empty, ".\n" and the note are appended after it.
        val builder = MomentTextBuilder(requireContext())
            .setMoment(moment)
            .setSimplifyPeriod(true)
            .buildText()
            .insert(0, moment.name + getString(R.string.comma))
        if (!moment.note.isNullOrEmpty()) {
            builder.append(".\n").append(moment.note)
        }

        val dateOfBirth = moment.sourceSolarDate

        val dateOfToday = moment.getTargetDateTime()
        // The animation starts here only when the target date is today. The countdown's expiry
        // listener starts it when the countdown runs out while the screen is open.
        if (dateOfToday.isToday()) {
            mBinding.lottie.playIfNotPlaying()
        }

        // 生日可选的类型是公历和农历
        if (moment.dateType == 1) {
            // For dateType 1 the birth date is shown the lunar way: the year in GanZhi, and the
            // month and day in Chinese joined by "月". dateText gets the target date, and the tag
            // keeps the ShengXiao name for the toast.
            val dob = dateOfBirth.toLunar()
            mBinding.yearOfBirthText.text = dob.yearInGanZhi
            mBinding.dateOfBirthText.text = "${dob.monthInChinese}月${dob.dayInChinese}"
            mBinding.dateText.text = dateOfToday.toString(getString(R.string.format_mm_dd))
            val emojis = resources.getStringArray(R.array.emoji_zodiac_cn)
            // emoji_zodiac_cn is indexed by yearZhiIndex, so its entries must follow the library's
            // order of year branch indexes.
            mBinding.zodiacText.text = emojis[dob.yearZhiIndex]
            mBinding.zodiacText.tag = dob.yearShengXiao
        } else {
            // For any other dateType the numeric birth year and a short solar date are shown, and
            // dateText is left unchanged.
            mBinding.yearOfBirthText.text = dateOfBirth.year.toString()
            mBinding.dateOfBirthText.text = dateOfBirth.formatShortDate()
            val emojis=resources.getStringArray(R.array.emoji_zodiac)
            val zodiac = dateOfBirth.toSolar().xingZuo
            // The emoji array is indexed by the zodiac's position in SolarUtil.XINGZUO, so both must keep the
            // same order. A zodiac missing from SolarUtil.XINGZUO gives index -1 and the lookup throws.
            mBinding.zodiacText.text = emojis[SolarUtil.XINGZUO.indexOf(zodiac)]
            mBinding.zodiacText.tag = zodiac
        }
    }

    override fun onResume() {
        super.onResume()
        // The countdown resumes in onResume but pauses only in onStop, so it keeps ticking while
        // the fragment is visible but not focused.
        mBinding.countdownView.onResume()
    }

    override fun onStop() {
        super.onStop()
        mBinding.countdownView.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown is set up once for each created view, with an 8dp margin, a fixed colour
        // and text sizes of 28 and 12.
        mBinding.countdownView.initCountdown()
        mBinding.countdownView.setMargin(dpToPx(8))
        mBinding.countdownView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_space_shuttle_2))
        mBinding.countdownView.setTextSizes(28f, 12f)
        mBinding.countdownView.onExpiredListener = (object : CountdownView.OnExpiredListener {
            override fun onExpired() {
                mBinding.lottie.playIfNotPlaying()
            }
        })
        mBinding.zodiacLayout.setOnClickListener(this)
        mBinding.balloonImage.setOnClickListener(this)
        mBinding.switchAnimation.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_balloon -> {
                mBinding.lottie.playAnimation()
            }
            R.id.img_switch -> {
                mBinding.switchAnimation.playAnimation()
                // Any mode other than 1 becomes 1, and 1 becomes 0. The moment is saved on each
                // tap.
                if (moment.anniversaryMode == 1) {
                    moment.anniversaryMode = 0
                    MomentRepository.save(moment)
                } else {
                    moment.anniversaryMode = 1
                    MomentRepository.save(moment)
                }
            }
            R.id.linear_zodiac -> {
                showZodiac(mBinding.zodiacText.tag.toString())
            }
        }
    }

    /**
     * Names the sign whose emoji was tapped: the zodiac animal for a lunar birthday, the star
     * sign otherwise (both as the lunar library spells them).
     */
    private fun showZodiac(zodiac: String) {
        ToastUtils.showShort(zodiac)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A blank Moment is bound at once so that the layout's bindings have a non-null moment
        // before onChanged supplies the real one.
        mBinding = FragmentBirthdayBinding.inflate(layoutInflater)
        with(mBinding) {
            moment = Moment()
        }
        return mBinding.root
    }

}
