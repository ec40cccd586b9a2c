/*
 * Shows the top menu over a moment's detail screen and routes each button tap to another screen or
 * to the shared view model. All five buttons go through onClick. The background button opens a
 * media picker through an activity-result launcher, and handleResult then writes the chosen
 * picture or video into the moment, saves it with MomentService and reopens MomentActivity for
 * that id. The moment, the preferences and the orientation callbacks come from BaseMenuFragment.
 * onChanged either hides the background button or starts the rotation listening that
 * onRotationChanged uses to turn the buttons, and a tap-target hint points at the share button
 * until it is dismissed.
 */
package com.briverex.ticker.ui.anniversary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.briverex.ticker.R
import com.briverex.ticker.activity.AddActivity
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.MediaPickerActivity
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.activity.ShareMomentActivity
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.dao.MomentService
import com.briverex.ticker.databinding.FragmentTopMenuBinding
import com.briverex.ticker.service.core.CoreActions
import com.briverex.ticker.ui.ActionPopup
import com.briverex.ticker.util.helpers.animateRotation
import com.briverex.ticker.util.helpers.makeGone
import org.koin.android.ext.android.inject

class MenuGroupFragment : BaseMenuFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentTopMenuBinding
    private val premiumModel: PremiumModel by inject()

    /**
     * activityViewModels scopes this BirthdayViewModel to the host activity, so toggle() here
     * changes the same instance the activity's other fragments observe.
     */
    private val viewModel: BirthdayViewModel by activityViewModels()

    /**
     * Result launchers must be registered before the fragment is started, so this is done in the
     * field initializer rather than inside the click handler that launches it.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleResult)

    /**
     * Only RESULT_OK results update the moment. Setting one path clears the other to an empty
     * string, so only one background kind is stored. For example, type PICTURE with url "a" gives
     * bgPicturePath "a" and bgVideoPath "", and any other MediaType goes to the video path
     * instead.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.apply {
            val url = getStringExtra("url")
            val type = MediaType.valueOf(getStringExtra("type")!!)
            if (type == MediaType.PICTURE) {
                moment.bgPicturePath = url
                moment.bgVideoPath = ""
            } else {
                moment.bgVideoPath = url
                moment.bgPicturePath = ""
            }
            MomentService.put(moment)
        }

        // Starts a fresh MomentActivity for the same id and finishes the current activity,
        // replacing this screen rather than stacking a second copy on it.
        MomentActivity.start(moment.id.toLong(), requireContext())
        requireActivity().finish()
    }

    private fun openEditor() {
        val intent = Intent(requireContext(), AddActivity::class.java)
        // The id goes in as a Long under "id", the same key the share and picker intents use.
        intent.putExtra("id", moment.id.toLong())
        startActivity(intent)
    }

    /**
     * super runs first, and moment is read only after it returns. Anniversary moments lose the
     * background button, and all other moments start the orientation listener.
     */
    override fun onChanged(t: List<Moment>) {
        super.onChanged(t)
        if (moment.isAnniversary) {
            mBinding.btnBg.makeGone()
        } else {
            startOrientationListener()
        }
    }

    override fun onRotationChanged(rotation: Int, currentAngle: Float) {
        super.onRotationChanged(rotation, currentAngle)
        // All five buttons turn to the same currentAngle, so they rotate together as the device
        // turns.
        mBinding.btnBack.animateRotation(currentAngle)
        mBinding.btnBg.animateRotation(currentAngle)
        mBinding.btnShare.animateRotation(currentAngle)
        mBinding.btnEdit.animateRotation(currentAngle)
        mBinding.btnFullscreen.animateRotation(currentAngle)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                requireActivity().finish()
                openActivity(MainActivity::class.java)
            }

            R.id.btn_share -> {
                val intent = Intent(requireContext(), ShareMomentActivity::class.java)
                intent.putExtra("id", moment.id.toLong())
                startActivity(intent)
            }

            // The picker is given the current background: the picture path if it is non-empty,
            // otherwise the video path. For example, picture "" and video "v" sends url "v".
            R.id.btn_bg -> {
                val intent = Intent(requireContext(), MediaPickerActivity::class.java)
                intent.putExtra("id", moment.id.toLong())
                if (moment.bgPicturePath.isNullOrEmpty()) {
                    intent.putExtra("url", moment.bgVideoPath)
                } else {
                    intent.putExtra("url", moment.bgPicturePath)
                }
                launcher.launch(intent)
            }

            R.id.btn_edit -> {
                // The editor opens only when the popup's action fires, not on the tap itself.
                ActionPopup.show(requireActivity(), mBinding.btnEdit)
                    .setColor(CoreActions.ThemeColors.C0)
                    .onAction { openEditor() }
            }

            R.id.btn_fullscreen -> {
                viewModel.toggle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentTopMenuBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These binding variables give the layout's expressions access to the premium model and
        // the view model.
        mBinding.premiumModel = premiumModel
        mBinding.viewModel = viewModel
        mBinding.btnBack.setOnClickListener(this)
        mBinding.btnBg.setOnClickListener(this)
        mBinding.btnEdit.setOnClickListener(this)
        mBinding.btnFullscreen.setOnClickListener(this)
        mBinding.btnShare.setOnClickListener(this)

        // show tutorial
        val isFirst = defaultPreferences.getBoolean("we5Gaegh", true)
        // The flag reads true when it has never been written, and only dismissal stores false, so
        // the hint reappears each time the view is created until the user dismisses it once.
        if (isFirst) {
            TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    mBinding.btnShare,
                    getString(R.string.image_text_share),
                    getString(R.string.share_this_moment_to_your_friends)
                )
                    .outerCircleColor(R.color.material_blue)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(R.color.white)
                    .dimColor(R.color.black)
                    .drawShadow(true)
                    .cancelable(true)
                    .transparentTarget(false)
                    .icon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_share_white_24dp))
                    .targetRadius(30),
                object : TapTargetView.Listener() {
                    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                        super.onTargetDismissed(view, userInitiated)
                        // Any dismissal clears the flag, whether the user caused it or not,
                        // because userInitiated is not checked.
                        defaultPreferences.edit().putBoolean("we5Gaegh", false).apply()
                    }
                }
            )
        }
    }

    override fun onReady() {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        private val TAG = "MenuGroupFragment"

        fun tag(): String {
            return TAG
        }

        /**
         * The id is kept in the fragment's arguments under "id", which survive when the system
         * recreates the fragment.
         */
        fun newInstance(id: Long): MenuGroupFragment {
            val args = Bundle().apply {
                putLong("id", id)
            }
            return MenuGroupFragment().apply {
                arguments = args
            }
        }
    }
}
