/*
 * Shows one moment as an anniversary screen with a countdown, a circle-cropped image and a summary
 * text, plus a switch that toggles the moment's anniversary mode. The base class observes the
 * moment whose id is in the arguments and calls onChanged with each update, and onChanged fills
 * the binding and the countdown from it. The countdown is configured once in onViewCreated,
 * resumed in onResume and paused in onStop. onClick saves mode changes through MomentRepository.
 */
package com.briverex.ticker.ui.anniversary

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.FragmentAnniversaryBinding
import com.briverex.ticker.ui.text.CountdownView
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.darken
import com.briverex.ticker.util.helpers.dpToPx

class AnniversaryFragment : BaseMenuFragment(), View.OnClickListener {
    private lateinit var binding: FragmentAnniversaryBinding

    private val viewModel: BirthdayViewModel by viewModels()

    override fun onReady() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An empty Moment is bound first so the layout has an object to read before the observed
        // data arrives in onChanged.
        binding = FragmentAnniversaryBinding.inflate(layoutInflater)
        binding.moment = Moment()
        binding.item = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Pairs with countdownView.onPause in onStop; the base class enables its orientation
        // listener in this same callback.
        binding.countdownView.onResume()
    }

    override fun onStop() {
        super.onStop()
        binding.countdownView.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up once per view; the moment it counts toward is only assigned later, in onChanged.
        binding.countdownView.initCountdown()
        binding.countdownView.setMargin(dpToPx(8))
        binding.countdownView.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.black_space_shuttle_2))
        binding.countdownView.setTextSizes(28f, 12f)
        binding.countdownView.onExpiredListener = (object : CountdownView.OnExpiredListener {
            override fun onExpired() {

            }
        })

        binding.imgSwitch.setOnClickListener(this)
    }

    override fun onChanged(list: List<Moment>) {
        // Must come first, because the base class sets moment to the list's first element; reading
        // moment before any such call throws UninitializedPropertyAccessException.
        super.onChanged(list)
        binding.moment = moment
        binding.countdownView.moment = moment
        binding.countdownView.showPrefix = true
        val imagePath = moment.getMomentImage(requireContext())
        GlideHelper.withSupportFragment(this)
            .load(imagePath)
            .circleCrop().into(binding.imgMoment)
        // Builds the period text for the moment with simplified periods; the lines below prefix it
        // with the name and append the note.
        val builder: SpannableStringBuilder = MomentTextBuilder(requireContext())
            .setMoment(moment)
            .setSimplifyPeriod(true)
            .buildText()
        // For example, a moment named "Trip" gives "Trip", then the comma resource, then the built
        // text.
        builder.insert(0, moment.name + getString(R.string.comma))
        // Add note at last.
        if (moment.note.isNullOrEmpty().not()) {
            // The period and newline put the note on its own line after the text; a null or empty
            // note adds nothing.
            builder.append(".\n")
                .append(moment.note)
        }
        binding.position = moment.imagePrimaryColor.darken(2f)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.img_switch) {
            val moment = try { this.moment } catch (e: UninitializedPropertyAccessException) { return }
            binding.imgSwitch.playAnimation()
            binding.imgSwitch.playAnimation()
            // Any mode other than 1 becomes 1; 1 becomes 0. Either way the moment is saved.
            // A tap before onChanged has set moment does nothing.
            if (moment.anniversaryMode == 1) {
                moment.anniversaryMode = 0
                MomentRepository.saveMoment(moment)
            } else {
                moment.anniversaryMode = 1
                MomentRepository.saveMoment(moment)
            }
        }
    }

    companion object {
        fun tag(): String = TAG
        private const val TAG = "AnniversaryFragment"

        /**
         * Stores the id under "id", the key BaseMenuFragment.onViewCreated reads, with default -1,
         * to choose which moment to observe. A fragment created without these arguments fails in
         * requireArguments.
         */
        fun newInstance(momentId: Long): AnniversaryFragment {
            val args = Bundle().apply {
                putLong("id", momentId)
            }
            val fragment = AnniversaryFragment().apply {
                arguments = args
            }
            return fragment
        }
    }

}
