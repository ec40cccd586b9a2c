/*
 * Base screen for picking media: a three-column grid backed by a shared MediaAdapter. Subclasses
 * fill the grid through loadMedia, which fetches from MediaApi. They gate an action with
 * requirePremium and hand a chosen item back through returnMediaResult. returnMediaResult sets the
 * host activity's result to the URL and media type, then finishes it.
 */
package com.briverex.ticker.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.api.result.Media
import com.briverex.ticker.api.result.enums.MediaRatio
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.api.service.MediaApi
import com.briverex.ticker.ui.GridSpacingDecoration
import com.briverex.ticker.ui.adapter.MediaAdapter
import com.briverex.ticker.ui.dialog.PremiumTipDialog
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.ad.UtilsTransActivity
import com.briverex.ticker.util.helpers.dpToPx
import org.koin.android.ext.android.get

open class MediaFragment : BaseFragment() {
    /**
     * This lazy has no locking. It is read only inside lifecycleScope coroutines, which run on the
     * main thread.
     */
    private val mediaApi by lazy(LazyThreadSafetyMode.NONE) {
        this.get<MediaApi>()
    }
    /**
     * It is built on first use, so it needs the fragment to be attached for requireContext.
     */
    protected val premiumDialog by lazy {
        PremiumTipDialog(requireContext(), R.string.premium_motion_bg)
    }

    private var media: Media? = null
    protected val adapter: MediaAdapter by lazy { MediaAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here: the fragment manager adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_media, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        media?.let { outState.putString("url", it.url) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decoration below is given the same span of 3, so the two must change together.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            this.layoutManager = layoutManager
            adapter = this@MediaFragment.adapter
            addItemDecoration(GridSpacingDecoration(3, dpToPx(8), false))
        }
    }

    protected fun loadMedia(mediaType: MediaType) {
        // The request starts only once the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            // A request that fails (no network) leaves the list unchanged as well, rather than
            // ending the app from the main thread.
            val mediaResult = runCatching { mediaApi.getMedia(mediaType, MediaRatio.RATIO_9_16) }
                .getOrNull() ?: return@launchWhenStarted
            // Only code 0 adds items. Any other code, like a failed call, leaves the grid as it
            // was.
            if (mediaResult.code == 0) {
                mediaResult.data.forEach { media ->
                    if (SessionManager.getInstance().isPremium()) {
                        media.adRequired = false
                        media.premiumRequired = false
                    }
                    // Items are appended after whatever the subclass already put in the adapter.
                    adapter.addData(media)
                }
            }
        }
    }

    /**
     * This is the same gate as the font screen, with its own flag key. The first locked call shows
     * the tip dialog, and confirming clears the flag and recurses. From then on every locked call
     * goes straight to UtilsTransActivity and runs the action in onADClose.
     */
    protected fun requirePremium(mediaName: String, action: () -> Unit) {
        if (defaultPreferences.getBoolean(mediaName, false)) {
            action()
        } else {
            if (defaultPreferences.getBoolean("Daexieceij9o", true)) {
                val fontUpgradeDialog = PremiumTipDialog(
                    requireContext(),
                    R.string.premium_upgrade_tip_video
                )
                fontUpgradeDialog.setConfirmButton(getString(R.string.ignore_and_continue)) {
                    fontUpgradeDialog.dismiss()
                    defaultPreferences.edit().putBoolean("Daexieceij9o", false).apply()
                    requirePremium(mediaName, action)
                }.show()
            } else {
                UtilsTransActivity.show(requireActivity(), null, object : UtilsTransActivity.AdCloseCallback() {
                    override fun onADClose() {
                        super.onADClose()
                        action()
                    }
                })
            }
        }
    }

    override fun onReady() {
    }

    /**
     * Extras are "url" and the enum name under "type". finish only schedules closing, so
     * requireContext still works for the report that follows.
     */
    protected fun returnMediaResult(url: String, media: Media) {
        val data = Intent()
        data.putExtra("url", url)
        data.putExtra("type", media.type.name)
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
        AnalyticsReporter.reportMediaUsed(
            requireContext(),
            media,
            SessionManager.getUser()
        )
    }
}
