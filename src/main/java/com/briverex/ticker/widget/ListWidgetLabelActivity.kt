/*
 * Shows a dialog that lists the preset labels followed by the stored ones. Choosing one saves its
 * id in preferences and asks the list widget to reload its moment list. The activity closes when
 * the dialog is dismissed.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.bean.Label
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.ui.label.LabelSettingsAdapter

class ListWidgetLabelActivity : TickerActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val labels = ArrayList<Label>().also {
      it.addAll(LabelSettingsAdapter.PRESET_LABELS)
      it.addAll(LabelDao.getAll())
    }

    val labelNames = labels.map { it.name }

    val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)

    with(AlertDialog.Builder(this, R.style.ListWidgetLabelDialogTheme)) {
      setTitle(getString(R.string.choose_label))
      // The index maps back into labels, whose order matches labelNames, so the saved id belongs
      // to the tapped name.
      setItems(labelNames.toTypedArray()) { _, which ->
        preferences.edit().putLong("yooLieb0Weid", labels[which].id).apply()
        val appWidgetManager = AppWidgetManager.getInstance(this@ListWidgetLabelActivity)
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.list_widget_moment)
      }
      val dialog = create()
      dialog.show()
      dialog.setOnDismissListener {
        finish()
      }
    }
  }
}
