/*
 * Shows a bottom sheet with a three-column grid of template image URLs. The grid starts from a
 * bundled string array and is then replaced by a network fetch. After the fetch, the URLs of
 * remote images already used by active non-birthday moments come first, followed by the fetched
 * URLs that are not already present. Tapping a tile logs an analytics event and passes its URL to
 * the listener, while the gallery button starts an image pick and dismisses. The fetch job is
 * launched at construction, cancelled in `onStop`, and launched again in `onStart` only if it was
 * cancelled.
 */
package com.briverex.ticker.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MediaRatio
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.api.service.MediaApi
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.DialogPickImageBinding
import com.briverex.ticker.service.core.SessionManager
import com.briverex.ticker.ui.GridSpacingDecoration
import com.briverex.ticker.ui.adapter.ImageAdapter
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.helpers.dpToPx
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplatePickerDialog(
    val activity: Activity,
    pictureSelectedListener: TemplatePickedListener? = null
) :
    com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    interface TemplatePickedListener {
        fun onTemplatePicked(url: String)
    }

    /**
     * Mutable so a caller can attach the listener after construction.
     */
    var listener: TemplatePickedListener? = pictureSelectedListener

    val binding = DialogPickImageBinding.inflate(LayoutInflater.from(activity))

    /**
     * Kept as a mutable copy because `fetchTemplates` rewrites it in place, and click positions
     * index into it, so it must mirror the adapter's list.
     */
    val templateImages = activity.resources.getStringArray(R.array.template_images)
        .toMutableList()

    val mediaApi: MediaApi by org.koin.java.KoinJavaComponent.inject(MediaApi::class.java)

    // Remote images already used by active moments, listed before the fetched templates
    private var selectedUrls: Set<String> = MomentRepository.findActive()
        .filter { !it.image.isNullOrEmpty() && it.image!!.startsWith("http") && it.type != MomentType.BIRTHDAY }
        .map { it.image }.toSet()

    val templateAdapter = ImageAdapter()

    /**
     * Holds the running fetch so `onStop` can cancel it and `onStart` can tell whether to
     * relaunch.
     */
    private var fetchJob: Job? = null

    init {

        val gridLayoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        templateAdapter.addData(templateImages)
        binding.recyclerView.adapter = templateAdapter
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(3, 8.dpToPx(), false))
        setContentView(binding.root)
        binding.btnPickFromGallery.setOnClickListener(this::onCameraClick)

        templateAdapter.setOnItemClickListener { adapter, view, position ->
            onTemplateItemClick(adapter, view, position)
        }
        // The first fetch starts at construction, before the sheet is shown.
        fetchJob = GlobalScope.launch {
            fetchTemplates()
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a cancelled job is relaunched; a finished or still-running fetch is left alone, so
        // the first `onStart` after `init` does not start a second request.
        if (fetchJob?.isCancelled == true) {
            fetchJob = GlobalScope.launch {
                fetchTemplates()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        fetchJob?.cancel()
    }

    private fun onCameraClick(view: View) {
        MobclickAgent.onEvent(activity, "PICK_MOMENT_IMAGE")
        ShareIntentHelper.pickImage(activity)
        // The listener is not called on this path; the sheet closes right after the pick is
        // started.
        dismiss()
    }

    private fun onTemplateItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // `position` indexes `templateImages`, which holds because `setList(templateImages)` keeps
        // the adapter in the same order.
        val templateAt = templateImages[position]
        val params = HashMap<String, String>().also {
            it["url"] = templateAt
            it["index"] = position.toString()
            // Sends the literal "null" as the user value when there is no session user.
            it["user"] = "${SessionManager.getUser()?.id ?: "null"}"
        }
        MobclickAgent.onEvent(activity, "PICK_TEMPLATE_IMAGE", params)
        LogUtils.d(position)
        listener?.onTemplatePicked(templateAt)
    }

    private suspend fun fetchTemplates() {
        withContext(Dispatchers.IO) {
            // `CancellationException` is rethrown so a cancel from `onStop` ends the coroutine
            // rather than being logged as an error; any other failure is logged and leaves the
            // current grid unchanged.
            val resp = try {
                mediaApi.getMedia(MediaType.PICTURE, MediaRatio.RATIO_8_5)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.e(e)
                return@withContext
            }
            // Only code 0 updates the grid; any other code keeps the bundled or earlier list.
            if (resp.code == 0) {
                val list = resp.data.map { it.url }
                withContext(Dispatchers.Main) {
                    // The bundled defaults are dropped here. For example, `selectedUrls` {a} with
                    // fetched [b, a, c] gives [a, b, c], since the duplicate a is skipped.
                    templateImages.clear()
                    templateImages.addAll(selectedUrls)
                    list.forEach {
                        if (!templateImages.contains(it)) {
                            templateImages.add(it)
                        }
                    }
                    // Runs on `Main` because the adapter and the click handler read
                    // `templateImages`.
                    templateAdapter.setList(templateImages)
                }
            }

        }
    }
}
