/*
 * Lets the user switch detail-screen display options and reset a moment's background to the
 * default picture. The preference entries come from an XML resource, and onViewCreated finds the
 * five switches and the reset entry by string keys and attaches listeners to them. Each switch
 * change is copied into a lazily loaded DetailSettings object, logged through EventLogger and
 * saved with DetailSettingsRepository, and it sets the host activity's result to RESULT_OK.
 */
package com.briverex.ticker.ui.anniversary

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.DetailSettings
import com.briverex.ticker.dao.MomentDao
import com.briverex.ticker.db.repository.DetailSettingsRepository
import com.briverex.ticker.util.EventLogger

class MomentDetailPreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    private lateinit var mAutoRotationPicture: SwitchPreference
    private lateinit var mShowOverlap: SwitchPreference
    private lateinit var mPictureAnimation: SwitchPreference
    private lateinit var mPictureBlur: SwitchPreference
    private lateinit var mOledMode: SwitchPreference
    private lateinit var mUserDefaultPicture: Preference

    /**
     * Loaded on the first switch change, after which this same instance is changed and saved on
     * every later toggle.
     */
    private val detailSettings: DetailSettings by lazy { DetailSettingsRepository.findFirst() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.moment_detail_preferences)
    }

    /**
     * The cast is to Boolean because every listener registered here is on a SwitchPreference.
     * Matching is by the held references. Returning true lets the switch keep its new state. For
     * example, turning the OLED switch off sets isOledMode to false and logs "isOledMode" with
     * "false".
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val value = newValue as Boolean
        when (preference) {
            mPictureAnimation -> {
                detailSettings.isAnimateBackground = value
                EventLogger.log(requireContext(), "isAnimateBackground", value.toString())
            }

            mOledMode -> {
                detailSettings.isOledMode = value
                EventLogger.log(requireContext(), "isOledMode", value.toString())
            }

            mShowOverlap -> {
                detailSettings.isTransparentOverlap = value
                EventLogger.log(requireContext(), "isTransparentOverlap", value.toString())
            }

            mAutoRotationPicture -> {
                detailSettings.isAutoRotatePicture = value
                EventLogger.log(requireContext(), "isAutoRotatePicture", value.toString())
            }

            mPictureBlur -> {
                detailSettings.isBlurBackgroundPicture = value
                EventLogger.log(requireContext(), "isBlurBackgroundPicture", value.toString())
            }
        }
        // The result is set and the settings are saved after every change, even one that matched
        // no branch.
        requireActivity().setResult(Activity.RESULT_OK)
        DetailSettingsRepository.put(detailSettings)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each key must exist in moment_detail_preferences, or the non-null assertion throws when
        // the view is created.
        mAutoRotationPicture = findPreference<SwitchPreference>(getString(R.string.key_auto_rotation_picture))!!
        mShowOverlap = findPreference<SwitchPreference>(getString(R.string.key_show_overlap))!!
        mPictureAnimation = findPreference<SwitchPreference>(getString(R.string.key_picture_animation))!!
        mOledMode = findPreference<SwitchPreference>(getString(R.string.key_oled_mode))!!
        mPictureBlur = findPreference<SwitchPreference>(getString(R.string.key_picture_blur))!!
        mUserDefaultPicture = findPreference<Preference>(getString(R.string.key_use_default_picture))!!

        // The reset entry gets only the click listener below, not a change listener.
        mPictureAnimation.onPreferenceChangeListener = this
        mShowOverlap.onPreferenceChangeListener = this
        mAutoRotationPicture.onPreferenceChangeListener = this
        mOledMode.onPreferenceChangeListener = this
        mPictureBlur.onPreferenceChangeListener = this
        // Clears the moment's custom background so the default picture is used again
        mUserDefaultPicture.setOnPreferenceClickListener {
            // The id comes from the host activity's intent, with -1 when it is absent. In that
            // case nothing is cleared, but the result is still RESULT_OK and the toast still
            // shows.
            val id = requireActivity().intent.getLongExtra("id", -1L)
            if (id != -1L) {
                val moment = MomentDao.findById(id)
                if (moment != null) {
                    moment.bgPicturePath = null
                    moment.bgVideoPath = null
                    MomentDao.save(moment)
                }
            }
            requireActivity().setResult(Activity.RESULT_OK)
            ToastUtils.showLong(getString(R.string.reset))
            true
        }
    }

    /**
     * Returning false leaves the click to the preference's default handling.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        return false
    }
}
