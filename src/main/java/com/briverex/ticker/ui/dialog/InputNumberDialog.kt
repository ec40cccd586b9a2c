/*
 * Asks for a share code, fetches the shared moments for it from the server, and hands the
 * converted moments to MomentSelectDialog. Progress is shown on confirm and hidden on every exit:
 * a short code, a failure, or a result. The dialog stays open after errors or an empty result so
 * another code can be tried, and closes only once a selection dialog has been opened.
 */
package com.briverex.ticker.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.MomentApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.service.worker.sync.toMoment
import com.briverex.ticker.util.AnalyticsReporter

/**
 * 请输入数字弹框
 */
class InputNumberDialog(context: TickerActivity) :
    BaseInputDialog(context) {

    private val editText: EditText

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_input_number, null)
        editText = view.findViewById(R.id.et_number)
        setCustomView(view)
        setThemeColor(ContextCompat.getColor(context, R.color.summer_sky))
        setIcon(R.drawable.ic_cloud_download_outline)
        // Confirm runs the import; cancel gets no extra handler.
        setOnConfirmClickListener { importSharedMoments(context, it) }
        setOnCancelClickListener(null)
    }

    /**
     * 根据码值获取远程倒数日
     */
    private fun importSharedMoments(context: TickerActivity, view: View?) { //导入倒数日
        // Progress is shown before validation, so the early return below must hide it again.
        showProgress()
        val code = editText.text.toString()
        // Codes under four characters are rejected locally without a request.
        if (code.length < 4) {
            Toast.makeText(context, R.string.at_lease_four_digits, Toast.LENGTH_SHORT).show()
            hideProgress()
            return
        }
        MomentApi.getInstance().getShareMoments(context, code, object : Api.ResultsCallback<WebMoment> {
            // On failure the server's message is shown and the dialog stays open.
            override fun onFailure(error: ResultError) {
                hideProgress()
                Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(data: MutableList<WebMoment>) {
                hideProgress()
                AnalyticsReporter.reportMomentExchange(context, "IMPORT")
                // An empty result only shows a toast and keeps the dialog for another attempt.
                if (data.isEmpty()) {
                    Toast.makeText(context, R.string.content_is_empty, Toast.LENGTH_SHORT).show()
                } else {
                    val moments = data.map { it.toMoment() }
                    MomentSelectDialog(context, moments).showDialog()
                    // This dialog is dismissed only after the selection dialog has been shown.
                    dismissDialog()
                }
            }

        })
    }
}
