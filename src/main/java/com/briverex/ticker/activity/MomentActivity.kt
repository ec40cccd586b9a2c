/*
 * Shows one moment's detail screen, picked by the "id" extra, and finishes at once if that moment
 * is not active. Otherwise it adds a functions fragment, a menu fragment and a card fragment
 * chosen by moment type; other types also get a video or picture background. MomentModel's live
 * list keeps `moment` current and can close the screen. BirthdayViewModel's toggle state switches
 * full screen, where taps on the root view show or hide the two control fragments. Back leaves
 * full screen before it leaves the screen.
 */
package com.briverex.ticker.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.model.MomentModel
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.ActivityDetailBinding
import com.briverex.ticker.db.repository.DetailSettingsRepository
import com.briverex.ticker.ui.anniversary.AnniversaryFragment
import com.briverex.ticker.ui.anniversary.BirthdayFragment
import com.briverex.ticker.ui.anniversary.BirthdayViewModel
import com.briverex.ticker.ui.anniversary.MenuGroupFragment
import com.briverex.ticker.ui.anniversary.MomentFragment
import com.briverex.ticker.ui.anniversary.MomentFunctionsFragment
import com.briverex.ticker.ui.anniversary.OrientationListener
import com.briverex.ticker.ui.anniversary.PictureBackgroundFragment
import com.briverex.ticker.ui.anniversary.VideoBackgroundFragment
import com.briverex.ticker.util.C
import com.briverex.ticker.widget.WidgetTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MomentActivity : TickerActivity(), View.OnClickListener, OrientationListener.OnRotationListener, Runnable {
    private var orientationListener: OrientationListener? = null
    /**
     * Filled from the repository in onCreate, or a default Moment() if the lookup gives null, then
     * replaced by the first entry of every non-empty live-data emission.
     */
    private lateinit var moment: Moment
    private var fullScreen: Boolean = false

    private lateinit var binding: ActivityDetailBinding
    /**
     * Stays -1 when the intent has no "id" extra, and existsActiveById then decides whether the
     * screen may open.
     */
    private var momentId: Long = -1

    /**
     * Holds the pending auto-hide coroutine, so a later show or leaving full screen can cancel it
     * before it fires.
     */
    private var autoHideJob: Job? = null
    private var controlsVisible = false

    private val momentModel by viewModels<MomentModel>()
    private val detailViewModel by viewModels<BirthdayViewModel>()
    /**
     * Each fragment is built once, on first use, with momentId; onCreate touches them only after
     * reading the extra, so none captures the -1 default.
     */
    private val birthdayFragment by lazy { BirthdayFragment.newInstance(momentId) }
    private val videoBackgroundFragment by lazy { VideoBackgroundFragment.newInstance(momentId) }
    private val pictureBackgroundFragment by lazy { PictureBackgroundFragment.newInstance(momentId) }
    private val anniversaryFragment by lazy { AnniversaryFragment.newInstance(momentId) }
    private val cardFragment by lazy { MomentFragment.newInstance(momentId) }
    private val functionsFragment by lazy { MomentFunctionsFragment.newInstance(momentId) }
    private val menuFragment by lazy { MenuGroupFragment.newInstance(momentId) }
    private val handler = Handler()
    /**
     * Read lazily, on the first live-data emission, to check OLED mode.
     */
    private val detailSettings by lazy { DetailSettingsRepository.findFirst() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exit if the app signature does not match the expected one
        lifecycleScope.launch(Dispatchers.IO) {
            val signatureMd5 = AppUtils.getAppPackageName()
            val obj = Base64.encodeToString(EncryptUtils.encryptMD5ToString(signatureMd5).toByteArray(), Base64.DEFAULT)
            if (C().s() != obj) {
                System.exit(0)
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail)
        momentId = intent.getLongExtra("id", -1)
        // This returns before any fragment or listener is set up, after refreshing all widgets, so
        // nothing below runs for a missing or inactive moment.
        if (!MomentRepository.existsActiveById(momentId)) {
            Toast.makeText(this, getString(R.string.moment_does_not_exists), Toast.LENGTH_SHORT).show()
            WidgetTools.updateAllWidget(this)
            finish()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        moment = MomentRepository.findById(momentId) ?: Moment()
        binding.rootDetail.setOnClickListener(this)
        // All fragments go in one transaction. Only types other than birthday and anniversary get
        // a background, and a video path wins over a picture path when both are set.
        supportFragmentManager.beginTransaction()
                .add(R.id.functions_container, functionsFragment, MomentFunctionsFragment.tag())
                .add(R.id.container_menu, menuFragment, MenuGroupFragment.tag())
                .apply {
                    when (moment.type) {
                        MomentType.BIRTHDAY -> {
                            add(R.id.card_container, birthdayFragment, BirthdayFragment.tag())
                        }
                        MomentType.ANNIVERSARY -> {
                            add(R.id.card_container, anniversaryFragment, AnniversaryFragment.tag())
                        }
                        else -> {
                            add(R.id.card_container, cardFragment, MomentFragment.tag())
                            if (moment.bgVideoPath.isNullOrEmpty().not()) {
                                replace(R.id.container_bg, videoBackgroundFragment, VideoBackgroundFragment.tag())
                            } else if (moment.bgPicturePath.isNullOrEmpty().not()) {
                                replace(R.id.container_bg, pictureBackgroundFragment, PictureBackgroundFragment.tag())
                            }
                        }
                    }
                }
                .commit()

        // Birthday gets white and a fixed theme colour and no orientation listener; every other
        // type gets black and white and a rotation callback.
        if (moment.type == MomentType.BIRTHDAY) {
            detailViewModel.setColor(Color.WHITE)
            detailViewModel.setSelectedIndex(ContextCompat.getColor(this, R.color.black_space_shuttle_2))
        } else {
            detailViewModel.setColor(Color.BLACK)
            detailViewModel.setSelectedIndex(Color.WHITE)
            orientationListener = OrientationListener(this@MomentActivity)
            orientationListener!!.setOnRotationListener(this)
        }

        if (moment.isAnniversary.not()) orientationListener!!.enable()
        // This runs on every emission. An empty list finishes the screen but keeps the old
        // `moment`, so the OLED check below still runs once more with that value.
        momentModel.getMomentLiveData(momentId).observe(this) { list ->
            if (list.isEmpty()) {
                finish()
            } else {
                moment = list[0]
            }
            // In OLED mode, both background fragments are removed and the root view turns black;
            // this repeats on every later emission.
            if (!moment.isAnniversary && detailSettings.isOledMode) {
                removeBackgroundFragments()
                binding.rootDetail.setBackgroundColor(Color.BLACK)
            }
        }
        detailViewModel.getToggleState().observe(this) { setFullScreen(it) }
        // Runs after both observers are registered. It uses the `moment` loaded above, not a
        // live-data value.
        applyBackgroundColor()
    }

    private fun applyBackgroundColor() {
        when (moment.type) {
            // The Long literal 0xFFFF807A becomes an Int ARGB value with full alpha.
            MomentType.BIRTHDAY -> binding.rootDetail.setBackgroundColor(0xFFFF807A.toInt())
            else -> binding.rootDetail.setBackgroundColor(moment.imagePrimaryColor)
        }
    }

    /**
     * Removes both background fragments whichever one was added; touching the lazy properties
     * creates any that were never used.
     */
    private fun removeBackgroundFragments() {
        supportFragmentManager.beginTransaction()
                .remove(pictureBackgroundFragment)
                .remove(videoBackgroundFragment)
                .commit()
    }

    /**
     * Entering full screen hides the system bars and the controls. Leaving restores only the
     * layout-fullscreen flag, shows the controls with no auto hide and cancels any pending hide,
     * so the controls stay up.
     */
    private fun setFullScreen(value: Boolean) {
        fullScreen = value
        if (value) {
            binding.rootDetail.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE)
            hideControls()
        } else {
            binding.rootDetail.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            showControls(false)
            cancelAutoHide()
        }
    }

    private fun showControls(autoHide: Boolean) {
        fragmentTransaction
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .show(functionsFragment)
                .show(menuFragment)
                .commit()
        // Drops any run() callback queued on the handler.
        handler.removeCallbacks(this)
        controlsVisible = true
        // A new timer first cancels any earlier one, so only the latest show schedules a hide.
        if (autoHide) {
            cancelAutoHide()
            autoHideJob = lifecycleScope.launch(Dispatchers.Main) {
                // 5 × 1000 = 5000 ms, so the controls fade out five seconds after a tap shows
                // them.
                delay(5 * 1000)
                hideControls()
            }
        }
    }

    private fun hideControls() {
        fragmentTransaction
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .hide(functionsFragment)
                .hide(menuFragment)
                .commit()
        controlsVisible = false
    }

    /**
     * Only reached from onClick in full screen, so tap-shown controls always get the five-second
     * auto hide.
     */
    private fun toggleControls() {
        if (controlsVisible) {
            hideControls()
        } else {
            showControls(true)
        }
    }

    /**
     * Checks isActive first, so a job that has already finished or been cancelled is left as it
     * is.
     */
    private fun cancelAutoHide() {
        if (autoHideJob?.isActive == true) {
            autoHideJob?.cancel()
        }
    }

    /**
     * In landscape the card is square, the screen height on both sides. In portrait only the width
     * changes, to the screen width.
     */
    override fun onRotationChanged(rotation: Int, currentAngle: Float) {
        // In landscape, if getScreenHeight gives 1080, the card is set to 1080 × 1080. In portrait
        // the width takes the screen width and the height stays the screen height.
        if (orientationListener?.isLandscape == true) {
            binding.cardContainer.layoutParams.width = ScreenUtils.getScreenHeight()
            binding.cardContainer.layoutParams.height = ScreenUtils.getScreenHeight()
        } else {
            binding.cardContainer.layoutParams.width = ScreenUtils.getScreenWidth()
            binding.cardContainer.layoutParams.height = ScreenUtils.getScreenHeight()
        }
    }

    override fun run() {

    }

    /**
     * In full screen, the first back press only leaves full screen; the next one goes to the
     * default handling.
     */
    override fun onBackPressed() {
        if (fullScreen) {
            setFullScreen(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clears handler callbacks and stops orientation events; the listener is null for birthday
     * moments, hence the safe call.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(this)
        orientationListener?.disable()
    }

    override fun onClick(v: View?) {
        // Taps outside full screen do nothing, so the controls stay as setFullScreen(false) left
        // them.
        if (v?.id == R.id.root_detail && fullScreen) {
            toggleControls()
        }
    }

    companion object {
        /**
         * Puts momentId under the same "id" key that onCreate reads.
         */
        fun start(momentId: Long, context: Context) {
            context.startActivity(Intent(context, MomentActivity::class.java).also { it.putExtra("id", momentId) })
        }

        /** The same as start, under the name the moment helpers (MomentUtilsKt) call. */
        fun open(momentId: Long, context: Context) = start(momentId, context)
    }
}
