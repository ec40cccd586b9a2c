/*
 * Shows a modal agreement dialog that can only be closed with its agree or disagree button, each
 * reporting the choice through AgreeCallback before dismissing. The user-policy and privacy texts
 * open WebActivity with a URL and title taken from string resources. Links embedded in the license
 * text stay clickable but are drawn without underlines.
 */
package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.briverex.ticker.R
import com.briverex.ticker.activity.WebActivity

class AgreeLicenseDialog(context: Context, val listener: AgreeCallback?) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_agree_license, null))
        // With back and outside taps disabled, the callback is reached only through the two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val tvLicense = findViewById<TextView>(R.id.txt_view_license)
        replaceUrlSpans(tvLicense)

        findViewById<MaterialButton>(R.id.btn_agree).setOnClickListener(::onAgreeClick)
        findViewById<MaterialButton>(R.id.btn_disagree).setOnClickListener(::onDisagreeClick)
        findViewById<TextView>(R.id.tv_user_policy).setOnClickListener(::onUserPolicyClick)
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(::onPrivacyClick)
    }

    /**
     * Copies the text into a SpannableString and swaps each URLSpan for one that keeps the same
     * URL and range.
     */
    private fun replaceUrlSpans(
        textView: TextView
    ) {
        val text: CharSequence = textView.text
        val string = SpannableString(text)
        // getSpans returns an array snapshot, so removing spans inside the loop does not disturb
        // iteration.
        for (span in string.getSpans(0, string.length, URLSpan::class.java)) {
            val start = string.getSpanStart(span)
            val end = string.getSpanEnd(span)
            string.removeSpan(span)
            val span2 = URLSpanNoUnderline(span.url)
            string.setSpan(span2, start, end, 0)
        }
        textView.text = string
    }

    /**
     * The choice is reported before dismiss, so the listener runs while the dialog is still
     * attached.
     */
    private fun onAgreeClick(view: View) {
        listener?.onAgreed(true)
        dismiss()
    }

    private fun onDisagreeClick(view: View) {
        listener?.onAgreed(false)
        dismiss()
    }

    private fun onUserPolicyClick(view: View) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra(WebActivity.urlKey, context.getString(R.string.url_agreement))
        intent.putExtra(WebActivity.titleKey, context.getString(R.string.user_policy))
        context.startActivity(intent)
    }

    private fun onPrivacyClick(view: View) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra(WebActivity.urlKey, context.getString(R.string.url_privacy))
        intent.putExtra(WebActivity.titleKey, context.getString(R.string.privacy))
        context.startActivity(intent)
    }

    /**
     * super applies the normal link color first, and only the underline is then switched off.
     */
    private inner class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    interface AgreeCallback {
        fun onAgreed(agreed: Boolean)
    }
}
