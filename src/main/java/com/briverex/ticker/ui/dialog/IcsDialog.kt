package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.Result
import com.briverex.ticker.api.service.ICalendarTokenApi
import com.briverex.ticker.databinding.IcsDialogBinding
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The ICS feed link of the signed-in user's moments (dialog_ics), which a calendar app can
 * subscribe to. The link is fetched when the dialog opens (GET moments/ics); refresh asks the server
 * for a new token (POST moments/ics), so the old link stops working; copy puts the link on the
 * clipboard. The premium screen opens it for premium users.
 */
class IcsDialog(private val activity: AppCompatActivity) : Dialog(activity), KoinComponent {

    private val api: ICalendarTokenApi by inject()
    private val binding = IcsDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        binding.imgClose.setOnClickListener { dismiss() }
        binding.btnRefresh.setOnClickListener { load { api.refreshToken() } }
        binding.btnCopy.setOnClickListener { copyLink() }
        load { api.getToken() }
    }

    /**
     * Shows the link of the token the call answers with; a failed call (no network, not signed in)
     * leaves the shown link as it was and says why.
     */
    private fun load(call: suspend () -> Result<String>) {
        activity.lifecycleScope.launch {
            val result = try {
                call()
            } catch (e: Exception) {
                null
            }
            val token = result?.takeIf { it.isOK }?.data?.firstOrNull()
            if (token == null) {
                Toast.makeText(activity, result?.message ?: activity.getString(R.string.check_your_connection), Toast.LENGTH_SHORT).show()
            } else {
                binding.inputUrl.setText(activity.getString(R.string.url_ics, Api.HOST, token))
            }
        }
    }

    private fun copyLink() {
        val link = binding.inputUrl.text.toString()
        if (link.isEmpty()) return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("ics", link))
        Toast.makeText(activity, R.string.ics_link_copied, Toast.LENGTH_SHORT).show()
    }
}
