/*
 * Shows four progress bars for the day, week, month and year, each filled with the fraction of
 * that period still left. updateProgress computes the four fractions from the current time and
 * posts this Runnable to a handler. run then animates each bar from its last value to the new one
 * and records it. Updates happen when the view is attached or its window becomes visible, and
 * pending posts are cancelled on detach.
 */
package com.briverex.ticker.ui.fragment

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.briverex.ticker.databinding.ItemTimeProgressBinding
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

// 时间进度组件

class TimeProgressFragment : FrameLayout,Runnable{

  private lateinit var mBinding: ItemTimeProgressBinding

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    updateProgress()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    handler.removeCallbacks(this)
  }

  override fun onViewRemoved(child: View?) {
    super.onViewRemoved(child)
    handler.removeCallbacks(this)
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    super.onWindowVisibilityChanged(visibility)
    if(visibility==VISIBLE){
      updateProgress()
    }
  }
  constructor(context: Context):super(context){
    setUp(context)
  }

  constructor(context: Context, mAttributeSet: AttributeSet):super(context,mAttributeSet){
    setUp(context)
  }
  /**
   * PROTECTED 存放本地的进度信息
   */
  private  val handler= Handler()
  /**
   * All fractions start at 1.0, so the first animation runs down from a full bar.
   */
  private var dayProgress = 1.0
  private var weekProgress = 1.0
  private var monthProgress = 1.0
  private var yearProgress = 1.0

  private var lastDayProgress: Double = 1.0
  private var lastWeekProgress: Double = 1.0
  private var lastMonthProgress: Double = 1.0
  private var lastYearProgress: Double = 1.0
  private val secondsPerDay = 24.0 * 3600.0
  private val secondsPerWeek = 7.0 * secondsPerDay
  /**
   * FUNCTION 刷新数据并执行动画
   */
  fun updateProgress() {
    val todayDate = DateTime.now()
    val nextDayDate = LocalDate().plusDays(1).toDateTimeAtStartOfDay()
    // Seconds left until the next midnight, divided by a fixed 86400; at 18:00 that is 21600 /
    // 86400 = 0.25.
    dayProgress = Duration(todayDate, nextDayDate).toStandardSeconds().seconds.toDouble() / secondsPerDay

    // Joda numbers Monday as 1 through Sunday as 7, so adding 8 minus that lands on next Monday; a
    // Wednesday (3) moves ahead 5 days.
    @Suppress("NAME_SHADOWING") val todayDate_ = todayDate.plusDays(8 - todayDate.dayOfWeek).toLocalDate()
    @Suppress("NAME_SHADOWING") val nextDayDate_ = todayDate_.toDateTimeAtStartOfDay()
    weekProgress = Duration(todayDate, nextDayDate_).toStandardSeconds().seconds.toDouble() / secondsPerWeek

    val todayDate1 = DateTime(todayDate.year, todayDate.monthOfYear, 1, 0, 0)
    val nextDayDate1 = todayDate1.plusMonths(1)
    val thisMonthInterval = Duration(todayDate1, nextDayDate1)
    val temp = Duration(todayDate, nextDayDate1)
    // Remaining seconds to the first of next month, divided by the month's real length; at 00:00
    // on the 16th of a 30-day month that is 15 days / 30 days = 0.5.
    monthProgress = temp.toStandardSeconds().seconds.toDouble() / thisMonthInterval.toStandardSeconds().seconds.toDouble()

    val todayDate2 = DateTime(todayDate.year, 1, 1, 0, 0)
    val nextDayDate2 = todayDate2.plusYears(1)
    val thisYearInterval = Duration(todayDate2, nextDayDate2)
    val temp_ = Duration(todayDate, nextDayDate2)
    yearProgress = temp_.toStandardSeconds().seconds.toDouble() / thisYearInterval.toStandardSeconds().seconds.toDouble()
    // The first update waits 1500 ms before animating, and later ones run on the next loop pass;
    // removing callbacks first keeps at most one run pending when both attach and a visibility
    // change call in.
    if (firstRun) {
      handler.removeCallbacks(this)
      handler.postDelayed(this,1500)
      firstRun = false
    } else {
      handler .removeCallbacks(this)
      handler.post(this)
    }
  }

  private var firstRun = true

  override fun run() {
    // mBinding is inflated by setUp in both constructors, so it is set before any post can run.
    mBinding.progressToday.animateProgress(lastDayProgress, dayProgress)
    mBinding.progressWeek.animateProgress(lastWeekProgress, weekProgress)
    mBinding.progressMonth.animateProgress(lastMonthProgress, monthProgress)
    mBinding.progressYear.animateProgress(lastYearProgress, yearProgress)
    lastDayProgress = dayProgress
    lastWeekProgress = weekProgress
    lastMonthProgress = monthProgress
    lastYearProgress = yearProgress
  }

  fun setUp(context:Context){
    mBinding = ItemTimeProgressBinding.inflate(LayoutInflater.from(context),this,true)
  }

  fun reset(){

  }
}
