/*
 * Settings screen for one time-progress mini widget: it reads the widget id from the launching
 * intent, loads its stored TimeProgressMiniWidget or starts a new one, and lets the user pick a
 * type from a list dialog. OK stores the record, has TimeProgressMiniWidgetProvider redraw it,
 * reports the type and returns RESULT_OK; close returns RESULT_CANCELED.
 */
package com.briverex.ticker.widget

import android.app.Activity
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.bean.TimeProgressMiniWidget
import com.briverex.ticker.databinding.TimeProgressMiniSettingsBinding
import com.briverex.ticker.db.repository.MiniTimeProgressWidgetRepository
import com.briverex.ticker.util.AnalyticsReporter

open class TimeProgressMiniWidgetConfigure : TickerActivity() {
    /**
     * Null until initData finds or creates a record; the dialog and the OK button skip their
     * widget work while it is null.
     */
    private var widget: TimeProgressMiniWidget? = null
    private var widgetId: Int = 0

    private val mTypesString by lazy {
        resources.getStringArray(R.array.time_progress_type)
    }
    /**
     * Built on the first click, after onCreate has set mBinding; the picked index becomes the
     * widget type and also indexes the title array.
     */
    private val mCategoryDialog by lazy {
        AlertDialog.Builder(this)
            .setItems(mTypesString) { _, which ->
                widget?.also {
                    it.type = which
                }

                mBinding.title = mTypesString[which]
            }.create()
    }

    /**
     * Both outcomes return the widget id so the host can match the result to its widget.
     */
    private fun getResultValue(widgetId: Int): Intent {
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return resultValue
    }

    private fun initData() {
        val intent = intent
        val bundle = intent?.extras
        widgetId = bundle?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Without a valid id there is nothing to configure, so the activity closes.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return
        }

        widget = MiniTimeProgressWidgetRepository.get(widgetId.toLong())

        if (widget == null) {
            widget = TimeProgressMiniWidget().apply {
                id = widgetId.toLong()
            }
        }

        mBinding.title = mTypesString[widget?.type ?: 0]
    }

    private lateinit var mBinding: TimeProgressMiniSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_widget_time_progress_mini_settings
        )
        // The layout must be inflated before this call, because initData writes mBinding.title.
        initData()

        mBinding.layoutCategory.setOnClickListener {
            mCategoryDialog.show()
        }

        mBinding.btnOk.setOnClickListener {
            widget?.let {
                MiniTimeProgressWidgetRepository.put(it)
                TimeProgressMiniWidgetProvider.update(this, widgetId)
                val params = HashMap<String, String>().apply {
                    put("category", it.type.toString())
                }
                AnalyticsReporter.reportWidgetUsed(this, "TIME_PROGRESS_MINI", params = params)
            }
            setResult(Activity.RESULT_OK, getResultValue(widgetId))
            finish()
        }
        mBinding.imgClose.setOnClickListener {
            setResult(Activity.RESULT_CANCELED, getResultValue(widgetId))
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent first makes initData read the newly delivered widget id.
        setIntent(intent)

        initData()
    }
}
