/*
 * Configuration screen for an image widget. initData takes the widget id from the launching intent
 * and stops when there are no active moments or no id. Otherwise it loads the stored widget into a
 * color picker and four seek bars, and onNewIntent runs it again. The seek-bar listeners only
 * change the in-memory widget, so WidgetRepository sees nothing until OK saves it, and closing
 * drops those edits with RESULT_CANCELED.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.button.MaterialButton
import com.rtugeek.android.colorseekbar.ColorSeekBar
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.dao.WidgetRepository
import com.briverex.ticker.ui.dialog.MomentPickerDialog
import com.briverex.ticker.util.AnalyticsReporter

open class ImageWidgetConfigure : TickerActivity() {

  private var widgetId: Int = 0
  private var widget: Widget? = null
  /**
   * The dialog is built on the first tap, so it is seeded with whichever moment is checked at that
   * moment; the picked moment's name is then shown and kept for saving.
   */
  private val pickMomentDialog by lazy {
    MomentPickerDialog(this, listOf(checkedMoment), true, object : MomentPickerDialog.OnMomentPickedListener {
      override fun onMomentPicked(moments: List<Moment>) {
        setCheckedMoment(moments[0])
      }
    })
  }

  /**
   * The launcher reads the widget id from the result intent, so both the OK path and the cancel
   * path return it.
   */
  private fun getResultValue(widgetId: Int): Intent {

    return Intent().also {
      it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    }
  }

  private fun initData() {
    widgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0

    // This runs before the id check, so with no active moments the result is RESULT_CANCELED even
    // for id 0. A missing id (0) then finishes without setting any result.
    if (MomentRepository.countActive() == 0L) {
      ToastUtils.showLong(getString(R.string.add_moment_first))
      setResult(RESULT_CANCELED, getResultValue(widgetId))
      finish()
      return
    }

    if (widgetId == 0) {
      finish()
      return
    }

    widget = WidgetRepository.findById(widgetId)
    widget?.let {
      val textColorSeekBar = findViewById<ColorSeekBar>(R.id.text_color_seeker)
      textColorSeekBar.setColor(it.textColor)
      // Falls back to the first active moment when the stored one is gone. The !! relies on the
      // active count checked above being non-zero.
      val moment = MomentRepository.findById(it.moment.targetId) ?: MomentRepository.findFirstActive()!!
      setCheckedMoment(moment)
    }
    // With no stored widget the controls show defaults: corner 20, extra height 0 with a maximum
    // of 220, blur 0 and transparency 0.
    val cornerSeeker = findViewById<AppCompatSeekBar>(R.id.corner_seeker)
    cornerSeeker.progress = widget?.bgRadius ?: 20

    val ySeeker = findViewById<AppCompatSeekBar>(R.id.height_seeker)
    ySeeker.max = widget?.height ?: 220
    ySeeker.progress = (widget?.bgAdditionalHeight ?: 0)

    val blurSeeker = findViewById<AppCompatSeekBar>(R.id.blur_seeker)
    blurSeeker.progress = (widget?.blurRadius ?: 0)

    // The seek bar shows transparency, the widget stores its inverse as alpha
    val alphaSeeker = findViewById<AppCompatSeekBar>(R.id.seekbar_bg_alpha)
    // For example, a stored alpha of 200 shows as 55, and the alpha listener turns a progress of
    // 55 back into 200.
    alphaSeeker.progress = 255 - (widget?.bgAlpha ?: 255)
  }

  /**
   * Holds an empty Moment until setCheckedMoment runs, which happens only when a widget record
   * exists or the user picks a moment.
   */
  private var checkedMoment: Moment = Moment()
  fun setCheckedMoment(value: Moment) {
    findViewById<TextView>(R.id.tv_moment_name).text = value.name
    checkedMoment = value
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_widget_settings)
    initData()
    findViewById<ConstraintLayout>(R.id.layout_moment).setOnClickListener {
      pickMomentDialog.show()
    }
    findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener {
      // Only an existing record is saved, but RESULT_OK and a redraw follow either way.
      widget?.let {
        it.textColor = findViewById<ColorSeekBar>(R.id.text_color_seeker).getColor(false)
        it.moment.target = checkedMoment
        WidgetRepository.saveWidget(it)
        AnalyticsReporter.reportWidgetEdited(this, it)
      }
      setResult(RESULT_OK, getResultValue(widgetId))
      WidgetTools.updateWidget(Utils.getApp(), widgetId, AppWidgetManager.getInstance(this))
      finish()
    }
    findViewById<AppCompatSeekBar>(R.id.corner_seeker).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        widget?.bgRadius = progress
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
    findViewById<AppCompatSeekBar>(R.id.height_seeker).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        widget?.bgAdditionalHeight = progress
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
    findViewById<AppCompatSeekBar>(R.id.seekbar_bg_alpha).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        widget?.bgAlpha = 255 - progress
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
    findViewById<AppCompatSeekBar>(R.id.blur_seeker).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        widget?.blurRadius = progress
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
    findViewById<ImageView>(R.id.img_close).setOnClickListener {
      setResult(RESULT_CANCELED, getResultValue(widgetId))
      finish()
    }
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // setIntent comes first so that initData reads the new extras. The listeners need no rebinding
    // because they read the widget property, which initData replaces.
    setIntent(intent)
    initData()
  }

  protected open fun initWidget(widgetId: Int) {
    LogUtils.i("initWidget:$widgetId")
    // An IMAGE widget is created through WidgetTools only when no record exists for this id.
    if (!WidgetRepository.existsById(widgetId.toLong())) {
      WidgetTools.initWidget(this, WidgetType.IMAGE, false)
    }
  }
}
