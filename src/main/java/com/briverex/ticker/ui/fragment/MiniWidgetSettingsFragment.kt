/*
 * Lets the user configure one mini home-screen widget and save it. The user picks a moment from a
 * chip strip and tunes the background colour, alpha and corner radius, the text colour and the
 * title and description sizes, with each change shown live in a preview. onViewCreated first
 * attaches listeners to the seek bars, the checkbox and the chip group, then calls
 * loadWidgetSettings. loadWidgetSettings loads the stored Widget or a fresh one, builds the chips
 * and pushes the stored values into the controls. The listeners and the save handler share widget,
 * moments, selectedMoment and the two RoundRectSpec fields. On save, every value is read back from
 * the views, not from the loaded Widget, and then stored through WidgetService.
 */
package com.briverex.ticker.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.rtugeek.android.colorseekbar.ColorSeekBar
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.activity.AddActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.service.core.ThemeColors
import com.briverex.ticker.ui.RoundRectSpec
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ScreenUtil
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.withAlpha
import com.briverex.ticker.util.transformation.RoundedCornersTransformation
import com.briverex.ticker.util.sortMomentsByPreference
import com.briverex.ticker.util.target.ChipIconTarget
import com.briverex.ticker.widget.WidgetTools

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MiniWidgetSettingsFragment : BaseFragment() {
    /**
     * -1 means no id was given, so loadWidgetSettings skips the lookup and starts from a new
     * Widget. Once setWidgetId runs, the value is always 1 or more.
     */
    private var widgetId = -1
    /**
     * Holds the moment that the preview and the save use. The chip listener and the fallback in
     * loadWidgetSettings set it. It stays null only when there are no active moments and the
     * widget has none stored.
     */
    private var selectedMoment: Moment? = null

    /**
     * Receives every chip created in loadWidgetSettings, in the sorted moment order.
     */
    private val chips = arrayListOf<Chip>()
    /**
     * -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
     */
    private val whiteColor = -0x1
    /**
     * Maps the size seek bars to dp sizes. Position 0..20 becomes 10..30 dp, so a stored titleSize
     * of 16 sets position 6, and position 6 later gives 16 dp.
     */
    private val textSizeOffset = 10
    private lateinit var widget: Widget
    /**
     * Active moments, one chip each. The list is sorted by preference before the chips are
     * created.
     */
    private lateinit var moments: MutableList<Moment>

    /**
     * 将纪念日选择栏背景设为当前主题色
     */
    private fun clearScrollBackground() {
        // Reads ThemeColors.currentColor on each call, so calling it again (as the StatusCode
        // handler does) repaints both the chip group and its scroll container.
        requireView().findViewById<ChipGroup>(R.id.chip_group).setBackgroundColor(ThemeColors.currentColor)
        requireView().findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view).setBackgroundColor(ThemeColors.currentColor)
    }

    /**
     * panelBackground shapes the tv_days panel and titleBackground shapes imgTitleBg. Both are
     * sized to the widget and assigned in loadWidgetSettings, before the seek bars are first
     * positioned, because the listeners read them.
     */
    private lateinit var panelBackground: RoundRectSpec
    private lateinit var titleBackground: RoundRectSpec

    /**
     * Fills the whole screen from stored data. It runs once, after onViewCreated has attached the
     * listeners, and brackets the work with showLoading2 and hideLoading.
     */
    private fun loadWidgetSettings() {
        showLoading2()
        // A null result from WidgetService.get, or the -1 sentinel, falls back to a default
        // Widget().
        val findWidget = if (widgetId == -1) null else WidgetService.get(widgetId)
        widget = findWidget ?: Widget()
        moments = MomentRepository.findActive().toMutableList()
        panelBackground = RoundRectSpec(widget.width, widget.height)
        titleBackground = RoundRectSpec(widget.width, widget.height)
        // The radius can go up to a quarter of the widget width. For example, a width of 400 gives
        // a maximum radius of 100, and the stored bgRadius is placed within that range.
        requireView().findViewById<ColorSeekBar>(R.id.radiusSeeker).setMaxPosition((titleBackground.width / 4))
        requireView().findViewById<ColorSeekBar>(R.id.radiusSeeker).setColorBarPosition(widget.bgRadius)
        selectedMoment = widget.moment.target
        // A missing or deleted stored moment is replaced by the first active moment. This happens
        // before sorting, so it is the first in findActive order, not in the sorted order.
        if (moments.isNotEmpty() && (selectedMoment == null || selectedMoment!!.isDeleted)) {
            selectedMoment = moments[0]
        }
        sortMomentsByPreference(moments, requireContext())

        // Each chip id is the moment id cut to Int and its tag is the Moment. The chip group
        // listener finds the chip by this id and reads the moment from the tag.
        for (moment in moments) {
            val chip = Chip(context)
            chip.id = moment.id.toInt()
            chip.tag = moment
            chip.text = moment.name
            chip.checkedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_white_24dp)
            chip.isCheckedIconVisible = true
            chip.isCheckable = true
            // Loads the moment image as the chip icon at a 50 px override. The default picture is
            // used both while loading and on error.
            GlideHelper.withSupportFragment(this).asDrawable()
                .load(moment.getMomentImage(requireActivity()))
                .placeholder(R.drawable.default_picture)
                .error(R.drawable.default_picture)
                .override(50)
                .transform(RoundedCornersTransformation(0))
                .into(ChipIconTarget(chip))
            requireView().findViewById<ChipGroup>(R.id.chip_group).addView(chip)
            chips.add(chip)
            // The loop body only runs when moments is non-empty, and in that case the fallback
            // above has set selectedMoment to a non-null value.
            if (moment.id == selectedMoment!!.id) chip.isChecked = true

        }
        requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).setColorBarPosition(widget.bgColorPosition!!.toInt())
        // The alpha bar position is stored inverted as 255 minus alpha, so an opaque colour (alpha
        // 255) sits at position 0 and alpha 128 sits at 127.
        requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).setAlphaBarPosition(255 - Color.alpha(widget.bgColor.toInt()))
        requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).setColor(widget.textColor!!)

        requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).setAlphaBarPosition(255 - Color.alpha(widget.textColor!!))
        // The preview starts in the opaque-background look: white title and dark description. The
        // stored textColor only reaches the text colour seek bar.
        requireView().findViewById<TextView>(R.id.tvTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP, widget.titleSize!!.toFloat())

        requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(whiteColor)

        requireView().findViewById<TextView>(R.id.tv_days).setTextSize(TypedValue.COMPLEX_UNIT_DIP, widget.descriptionSize!!.toFloat())
        requireView().findViewById<TextView>(R.id.tv_days).setTextColor(ContextCompat.getColor(requireContext(), R.color.black_space_shuttle_2))

        // Sizes the preview root to the widget's pixel size plus 20 px of height and centres it.
        // The cast requires the root's parent to be a FrameLayout.
        val params = requireView().findViewById<RelativeLayout>(R.id.rltMiniWidgetRoot).layoutParams as FrameLayout.LayoutParams
        params.width = widget.width
        params.height = widget.height + 20
        params.gravity = Gravity.CENTER

        requireView().findViewById<RelativeLayout>(R.id.rltMiniWidgetRoot).layoutParams = params
        clearScrollBackground()
        val activity = requireActivity()
        // show tip
        if (ShareIntentHelper.isSystemApp(activity)) {
            showToast(getString(R.string.move_itime_to_inner_ram))

        } else if (MomentRepository.findActive().isEmpty()) {
            Snackbar.make(requireView(), R.string.to_create_new_project, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok) { startActivity(Intent(activity, AddActivity::class.java)) }
                .show()
        }
        val color = ContextCompat.getColor(requireContext(), R.color.black_space_shuttle)
        // Two identical seeds make the radius and size bars one solid colour, so they serve as
        // plain sliders.
        val seeds = intArrayOf(color, color)
        requireView().findViewById<ColorSeekBar>(R.id.radiusSeeker).setColorSeeds(seeds)
        requireView().findViewById<ColorSeekBar>(R.id.noteSizeSeeker).setColorSeeds(seeds)
        requireView().findViewById<ColorSeekBar>(R.id.titleSizeSeeker).setColorSeeds(seeds)
        // The title bar is positioned before its listener is attached, so this first placement
        // does not go through the listener.
        requireView().findViewById<ColorSeekBar>(R.id.titleSizeSeeker).setColorBarPosition(widget.titleSize!! - textSizeOffset)
        requireView().findViewById<ColorSeekBar>(R.id.titleSizeSeeker).setMaxPosition(20)
        requireView().findViewById<ColorSeekBar>(R.id.titleSizeSeeker).setOnColorChangeListener { position, _, _ ->
            requireView().findViewById<TextView>(R.id.tvTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textSizeOffset + position).toFloat())
        }
        requireView().findViewById<ColorSeekBar>(R.id.noteSizeSeeker).setColorBarPosition(widget.descriptionSize!! - textSizeOffset)
        requireView().findViewById<ColorSeekBar>(R.id.noteSizeSeeker).setMaxPosition(20)
        // Also rebuilds the preview text, because updatePreviewText takes its sizes from the
        // current tv_days text size.
        requireView().findViewById<ColorSeekBar>(R.id.noteSizeSeeker).setOnColorChangeListener { position, _, _ ->
            requireView().findViewById<TextView>(R.id.tv_days).setTextSize(TypedValue.COMPLEX_UNIT_DIP, (textSizeOffset + position).toFloat())
            updatePreviewText()
        }
        // Set after the checkbox listener is attached. A CompoundButton only calls that listener
        // when the state changes, so only a stored true switches the layout to transparent mode. A
        // stored false leaves the opaque setup made above.
        requireView().findViewById<MaterialCheckBox>(R.id.chkTransparentBg).isChecked = widget.isBgTransparent
        hideLoading()
    }

    /**
     * 更新预览文本内容
     */
    private fun updatePreviewText() {
        // Sizes come from tv_days in dp, and unit and prefix labels use half that size. For
        // example, 20 dp digits get 10 dp labels.
        val timeTextSize = ScreenUtil.pxToDp(requireView().findViewById<TextView>(R.id.tv_days).textSize)
        val timeUnitTextSize = timeTextSize / 2

        // With no moment selected, the user only gets a toast and the preview text stays as it
        // was.
        if (selectedMoment == null) {
            ToastUtils.showShort(R.string.please_choose_moment)
        } else {
            requireView().findViewById<TextView>(R.id.tv_days).text = MomentTextBuilder(requireContext())
                .setMoment(selectedMoment!!)
                .setShortUnitLabels(true)
                .setSimplifyPeriod(true)
                .setShowPrefix(false)
                .setPrefixSize(timeUnitTextSize)
                .setTimeUnitSize(timeUnitTextSize)
                .setTimeSize(timeTextSize)
                .buildText()
        }
    }

    fun setWidgetId(widgetId: Int) {
        // Values below 1 become 1, so setWidgetId(0) stores 1. The id must be set before
        // onViewCreated, because loadWidgetSettings reads it there.
        this.widgetId = if (widgetId < 1) 1 else widgetId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) // 需要主动调用这个方法才会生成菜单
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mini_widget_settings, container, false)
    }

    /**
     * Delivered on the main thread. Only code 40 repaints the chip strip, and every other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StatusCode) {
        if (event.code == 40) {
            clearScrollBackground()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // With no active moments, nothing is saved and the activity stays open.
            if (moments.size > 0) {

                widget.isBgTransparent = requireView().findViewById<MaterialCheckBox>(R.id.chkTransparentBg).isChecked
                // The text colour is taken from the title's current colour. That is the seek bar
                // colour in transparent mode and white otherwise.
                widget.textColor = requireView().findViewById<TextView>(R.id.tvTitle).currentTextColor
                widget.bgColor = requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).color
                widget.bgRadius = requireView().findViewById<ColorSeekBar>(R.id.radiusSeeker).colorBarPosition
                // The ratio is the radius divided by the title's laid-out width in pixels, so a
                // radius of 30 on a 300 px title gives 0.1.
                widget.bgRadiusRatio = requireView().findViewById<ColorSeekBar>(R.id.radiusSeeker).colorBarPosition.toFloat() / requireView().findViewById<TextView>(R.id.tvTitle).width
                // Text sizes are converted from pixels back to dp, which is the unit
                // loadWidgetSettings applies with COMPLEX_UNIT_DIP.
                widget.titleSize = ScreenUtil.pxToDp(requireView().findViewById<TextView>(R.id.tvTitle).textSize)
                widget.descriptionSize = ScreenUtil.pxToDp(requireView().findViewById<TextView>(R.id.tv_days).textSize)
                widget.setMoment(selectedMoment)
                widget.setId(widgetId)
                widget.bgColorPosition = requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).colorBarValue
                widget.textAlphaPosition = requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).alphaBarPosition.toFloat()
                widget.textColorPosition = requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).colorBarPosition.toFloat()
                WidgetService.put(widget)
                // The id is read after put, and the home-screen widget with that id is then
                // refreshed.
                WidgetTools.update(requireContext(), widget.id!!.toInt())
                AnalyticsReporter.reportWidgetEdited(requireContext(), widget)
                showToast(getString(R.string.save_succeed))
                requireActivity().finish()
            }
        }
        // Returns the superclass result for every item, including after a save.
        return super.onOptionsItemSelected(item)
    }

    override fun onReady() {
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume under the same page name, so the analytics page time
        // is closed on each pause.
        MobclickAgent.onPageEnd("WIDGET_FRAGMENT")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("WIDGET_FRAGMENT")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setNestedScrollingEnabled(findViewOf(R.id.nested_view), false)

        // setCornerRadius sets all four corners first, and then two are zeroed. The panel keeps
        // square top corners and the title background keeps square bottom corners. Reversing that
        // order would round all corners.
        requireView().findViewById<ColorSeekBar>(R.id.radiusSeeker).setOnColorChangeListener { colorBarPosition: Int, _: Int, _: Int ->
            val radii = colorBarPosition.toFloat()
            panelBackground.setCornerRadius(radii)
            panelBackground.topLeftRadius = 0f
            panelBackground.topRightRadius = 0f
            requireView().findViewById<TextView>(R.id.tv_days).background = panelBackground.toDrawable()

            titleBackground.setCornerRadius(radii)
            titleBackground.bottomRightRadius = 0f
            titleBackground.bottomLeftRadius = 0f

            requireView().findViewById<ImageView>(R.id.imgTitleBg).background =
                titleBackground.toDrawable()

        }
        // The panel stays white and only takes the seek bar's alpha, while the title background
        // takes the full picked colour.
        requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).setOnColorChangeListener { _: Int, _: Int, color: Int ->
            val alpha = requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).alphaValue
            requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).getColor(false)
            panelBackground.color = whiteColor.withAlpha(alpha)

            titleBackground.color = color
            requireView().findViewById<ImageView>(R.id.imgTitleBg).background =
                titleBackground.toDrawable()
            requireView().findViewById<TextView>(R.id.tv_days).background = panelBackground.toDrawable()
        }

        // The last two positions, for example 99 and 100 when maxValue is 100, swap the
        // transparent grid behind the preview for a grey, half-transparent backdrop.
        requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).setOnColorChangeListener { colorBarPosition: Int, _: Int, color: Int ->

            val maxValue = requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).maxValue - 2
            if (colorBarPosition > maxValue) {
                requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).setBackgroundColor(0x2f7f7f7f)
                requireView().findViewById<FrameLayout>(R.id.frame_preview).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.half_transparent))
            } else {
                requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).setBackgroundColor(0)
                requireView().findViewById<FrameLayout>(R.id.frame_preview).background = ContextCompat.getDrawable(requireActivity(), R.drawable.transparent_grid)
            }

            // Text is recoloured only while the seek bar is visible, which happens only in
            // transparent mode.
            if (requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).isVisible) {
                requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(color)
                requireView().findViewById<TextView>(R.id.tv_days).setTextColor(color)
            }
        }
        // Transparent mode hides the background and radius controls, shows the text colour
        // control, clears both text backgrounds and top-aligns the description. Unchecking
        // restores the white title, the dark description and both shape drawables.
        requireView().findViewById<MaterialCheckBox>(R.id.chkTransparentBg).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).visibility = View.GONE
                requireView().findViewById<ColorSeekBar>(R.id.radiusSeeker).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvBgColor).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvRadius).visibility = View.GONE
                requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvColor).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvTitle).setBackgroundColor(0)
                requireView().findViewById<TextView>(R.id.tv_days).setBackgroundColor(0)
                requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).color)
                requireView().findViewById<TextView>(R.id.tv_days).setTextColor(requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).color)
                requireView().findViewById<TextView>(R.id.tv_days).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            } else {
                requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).visibility = View.VISIBLE
                requireView().findViewById<ColorSeekBar>(R.id.radiusSeeker).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvRadius).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvBgColor).visibility = View.VISIBLE
                requireView().findViewById<ColorSeekBar>(R.id.textColorSeeker).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvColor).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(whiteColor)
                requireView().findViewById<TextView>(R.id.tvTitle).setBackgroundColor(requireView().findViewById<ColorSeekBar>(R.id.backgroundColorSeeker).color)
                requireView().findViewById<TextView>(R.id.tv_days).setTextColor(ContextCompat.getColor(requireActivity(), R.color.black_space_shuttle_2))
                requireView().findViewById<TextView>(R.id.tv_days).background = panelBackground.toDrawable()
                requireView().findViewById<ImageView>(R.id.imgTitleBg).background = titleBackground.toDrawable()

                requireView().findViewById<TextView>(R.id.tv_days).gravity = Gravity.CENTER
            }
        }

        // When nothing is checked, checkedId matches no chip, so nothing changes and
        // selectedMoment keeps its previous value. Otherwise the other chips are unchecked in
        // code, so only one stays checked.
        requireView().findViewById<ChipGroup>(R.id.chip_group).findViewById<ChipGroup>(R.id.chip_group).setOnCheckedChangeListener { group: ChipGroup, checkedId: Int ->
            val find = group.children.firstOrNull { (it as Chip).id == checkedId }
            if (find != null) {
                selectedMoment = find.tag as Moment
                requireView().findViewById<TextView>(R.id.tvTitle).text = selectedMoment!!.name
                updatePreviewText()
                for (i in group.children) {
                    val chipTemp = i as Chip
                    if (chipTemp.id != checkedId) chipTemp.isChecked = false
                }
            }
        }
        // Runs last so that every listener exists before the stored values are pushed into the
        // controls.
        loadWidgetSettings()
    }

}
