/*
 * Shows a moment's background picture in a Ken Burns view and redraws it when the observed moment
 * list changes or the device rotates. Both triggers end in updateBackground. With no picture path,
 * it clears the image and paints the moment's primary color. Otherwise it builds a Glide bitmap
 * request sized to the screen, halved and blurred when the stored settings ask for it and rotated
 * by the current angle. The blocking load runs on the IO dispatcher inside lifecycleScope, and any
 * exception falls back to a bundled default drawable. Lifecycle callbacks pause and resume the
 * panning and reread the settings to switch animation on or off.
 */
package com.briverex.ticker.ui.anniversary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.flaviofaria.kenburnsview.RandomTransitionGenerator
import com.briverex.ticker.R
import com.briverex.ticker.bean.DetailSettings
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.FragmentBgPictureBinding
import com.briverex.ticker.db.repository.DetailSettingsRepository
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.transformation.BlurTransformation
import com.briverex.ticker.util.transformation.RotationTransformation
import com.briverex.ticker.util.getBackgroundPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureBackgroundFragment : BaseMenuFragment(), View.OnClickListener {
    /**
     * Loaded when the fragment is constructed and refreshed in every onResume; updateBackground
     * reads its OLED flag.
     */
    private var detailSettings: DetailSettings = DetailSettingsRepository.findFirst()
    private lateinit var binding: FragmentBgPictureBinding
    private fun updateBackground(angle: Float) {

        val path = moment.bgPicturePath

        // A null or empty path shows the moment's primary color with no bitmap.
        if (path.isNullOrEmpty()) {
            if (orientationListener?.isLandscape == true || detailSettings.isOledMode) {
                binding.kenBurnsView.setImageBitmap(null)
                binding.kenBurnsView.setBackgroundColor(moment.imagePrimaryColor)
            } else {
                binding.kenBurnsView.setImageBitmap(null)
                binding.kenBurnsView.setBackgroundColor(moment.imagePrimaryColor)
            }
        } else {
            // The blur flag is read from a fresh repository query here, not from the cached
            // detailSettings field.
            val settings = DetailSettingsRepository.findFirst()

            // Collected here and applied together by transform below, blur first and rotation
            // second when both are present.
            val requestOptions = mutableListOf<BitmapTransformation>()
            val picture = moment.getBackgroundPath(requireContext())

            val width = ScreenUtils.getScreenWidth()
            val height = ScreenUtils.getScreenHeight()
            var builder = GlideHelper.withContext(requireContext())
                .asBitmap()
                .override(width, height)
                .load(picture)
            // On a 1080x1920 screen, blurring loads at 540x960; this later override replaces the
            // full-screen size set above.
            if (settings.isBlurBackgroundPicture) {
                builder = builder.override(width / 2, height / 2)
                requestOptions.add(BlurTransformation(50))
            }
            // onChanged passes 0f, so a list change draws the picture unrotated until the next
            // rotation callback.
            if (angle != 0f) {
                requestOptions.add(RotationTransformation(angle))
            }
            lifecycleScope.launch {
                // submit().get() blocks until Glide finishes, which is why it runs off the main
                // thread.
                val bitmap = withContext(Dispatchers.IO) {
                    try {
                        builder.transform(*requestOptions.toTypedArray()).submit().get()
                    } catch (e: Exception) {
                        ToastUtils.showLong(getString(R.string.error_load_failed))
                        GlideHelper.withContext(requireContext())
                            .asBitmap()
                            .override(width, height)
                            .load(R.drawable.default_picture)
                            .submit()
                            .get()
                    }
                }
                // Each pan lasts 20000 ms at constant speed; a new generator is set for every
                // loaded bitmap.
                val generators = RandomTransitionGenerator(20000, LinearInterpolator())
                binding.kenBurnsView.setTransitionGenerator(generators)
                binding.kenBurnsView.setImageBitmap(bitmap)
                // If the view is paused, it waits 500 ms, then resumes and pauses again, so the
                // view is still paused after the new bitmap is set.
                if (binding.kenBurnsView.isPaused) {
                    delay(500L)
                    binding.kenBurnsView.resume()
                    binding.kenBurnsView.pause()
                }
            }
        }
    }

    /**
     * Redraws with no rotation whenever the observed moment list changes.
     */
    override fun onChanged(t: List<Moment>) {
        super.onChanged(t)
        updateBackground(0f)
    }

    override fun onReady() {
    }

    /**
     * Redraws using the angle the base class supplies, which feeds the rotation transformation.
     */
    override fun onRotationChanged(rotation: Int, currentAngle: Float) {
        super.onRotationChanged(rotation, currentAngle)

        updateBackground(currentAngle)
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    companion object {
        private const val TAG = "PictureBackgroundFragment"
        fun tag(): String {
            return TAG
        }

        /**
         * Stores the moment id under the "id" argument key; nothing in this class reads it
         * directly.
         */
        fun newInstance(id: Long): PictureBackgroundFragment {
            val bundle = Bundle()
            bundle.putLong("id", id)
            val fragment = PictureBackgroundFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, and the root is returned for the fragment to attach.
        binding = FragmentBgPictureBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onPause() {
        super.onPause()
        binding.kenBurnsView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.kenBurnsView.resume()
        // Rereading the settings here lets changes made while the fragment was hidden apply to
        // animation and OLED mode.
        detailSettings = DetailSettingsRepository.findFirst()
        binding.kenBurnsView.setAnimation(detailSettings.isAnimateBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started only after the view exists, because rotation callbacks redraw through binding.
        startOrientationListener()
    }
}
